/*
 * Renders one ad row. The constructor inflates the row layout into the cell itself, caches the
 * child views and applies a font from assets to the three text views. setData stores the row
 * position and writes the title, the subtitle and either a point value or a fixed label chosen by
 * status. The full-cell background button reports the stored position through the static
 * AdCell.listener, which AdAdapter installs.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.AdPointInfo;

public class AdCell extends RelativeLayout {

    TextView titleView, rewardTypeView, cashView;
    ImageView thumbView;

    /**
     * Rewritten by every setData call, so a recycled cell reports the row it now shows, not the
     * row it was built for.
     */
    int position;
    Context context;
    Button backgroundButton;

    public AdCell(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, which is why the findViewById calls below work on the cell itself.
        inflater.inflate(R.layout.tablecell_housead, this, true);

        titleView = (TextView) findViewById(R.id.textGameTitle);
        rewardTypeView = (TextView) findViewById(R.id.textRewardType);
        thumbView = (ImageView) findViewById(R.id.imgGameIcon);
        cashView = (TextView) findViewById(R.id.textCash);

        backgroundButton = (Button) findViewById(R.id.btnCellBG);
        backgroundButton.setOnClickListener(new AdClickListener(this));

        // Loaded once per newly built cell; recycled cells keep the typeface they already have.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");

        titleView.setTypeface(font);
        rewardTypeView.setTypeface(font);
        cashView.setTypeface(font);
    }

    public ImageView getThumbView() {
        return thumbView;
    }

    public void setData(int position, AdPointInfo bannerInfo) {
        this.position = position;

        titleView.setText(bannerInfo.adTitle);
        rewardTypeView.setText(bannerInfo.adSubTitle);

        // Status 1 shows the point value, then a newline and a fixed label, so a point value of
        // 300 gives a first line of "300". Any other status shows a single fixed label instead.
        if (bannerInfo.status == 1) {
            cashView.setText(bannerInfo.point + "\n코인");
        } else {
            cashView.setText("참여중");
        }
    }

    /**
     * Static, so one handler serves every AdCell in the process.
     */
    public static ItemSelectedListener listener;
}
