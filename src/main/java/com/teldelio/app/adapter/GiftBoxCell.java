/*
 * Renders one gift-box request row: the title, the request date and a status line. The status
 * line's text and color depend on the request state and on keywords in the item name. setData
 * records the position for the click handler and rewrites the views. The background button
 * forwards that position to the static GiftBoxCell.listener.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.ItemRequest;

public class GiftBoxCell extends RelativeLayout {

    TextView titleView, contentsView, requestDateView;

    /**
     * Updated by each setData call and read by GiftBoxClickListener at click time.
     */
    int position;
    /**
     * The ItemRequest.state values setData recognizes; any other value changes neither text nor
     * color.
     */
    int STATE_PENDING = 0;
    int STATE_COMPLETED = 1;
    int STATE_FAILED = 9;
    Context context;
    Button backgroundButton;

    public GiftBoxCell(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tablecell_giftbox, this, true);

        titleView = (TextView) findViewById(R.id.textCellTitle);
        contentsView = (TextView) findViewById(R.id.textItemContents);
        requestDateView = (TextView) findViewById(R.id.textItemRequestDate);

        backgroundButton = (Button) findViewById(R.id.btnCellBG);
        backgroundButton.setOnClickListener(new GiftBoxClickListener(this));

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");

        titleView.setTypeface(font);
        requestDateView.setTypeface(font);

        font = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");

        contentsView.setTypeface(font);
    }

    public void setData(int position, ItemRequest request) {
        this.position = position;

        titleView.setText(request.item_name);
        requestDateView.setText(request.item_request_date);

        // For a pending request, fixed text is chosen by the first keyword that item_name
        // contains, tested in order. If no keyword matches, the text is left unchanged and only
        // the color is set.
        if (request.state == STATE_PENDING) {
            if (request.item_name.contains("기프트카드")) {
                contentsView.setText("[처리중] 매주 일요일 신청분까지 수요일 발송");
            } else if (request.item_name.contains("현금")) {
                contentsView.setText("[처리중] 매주 일요일 신청분까지 수요일 발송");
            } else if (request.item_name.contains("문화상품권")) {
                contentsView.setText("[처리중] 3일 이내 발송예정");
            }

            contentsView.setTextColor(Color.rgb(155, 170, 27));
        } else if (request.state == STATE_COMPLETED) {
            // A completed cash request shows a fixed line; any other completed request shows its
            // item_info1 field.
            if (request.item_name.contains("현금")) {
                contentsView.setText("[완료] 입금처리 완료");
            } else {
                contentsView.setText(request.item_info1);
            }

            contentsView.setTextColor(Color.rgb(36, 183, 210));
        } else if (request.state == STATE_FAILED) {
            // A failed request shows one fixed line in red, whatever the item name.
            contentsView.setText("[오류] 입금정보 확인 후, 재신청");
            contentsView.setTextColor(Color.RED);
        }
    }

    public static ItemSelectedListener listener;
}
