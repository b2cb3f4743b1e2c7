/*
 * Renders one shop item row: the title, the price with thousands grouping and a point icon.
 * setData stores the position that ShopItemClickListener reports and rewrites every view, so a
 * recycled cell shows its new item.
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
import com.teldelio.app.classes.ShopItem;

import java.text.DecimalFormat;

public class ShopItemCell extends RelativeLayout {

    TextView titleView;
    TextView priceView;
    ImageView cashIcon;

    /**
     * Updated by each setData call and read at click time by ShopItemClickListener.
     */
    int position;
    Context context;
    Button backgroundButton;

    public ShopItemCell(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tablecell_etc, this, true);

        titleView = (TextView) findViewById(R.id.textCellTitle);
        priceView = (TextView) findViewById(R.id.textPoint);
        cashIcon = (ImageView) findViewById(R.id.imgPoint);
        backgroundButton = (Button) findViewById(R.id.btnCellBG);

        backgroundButton.setOnClickListener(new ShopItemClickListener(this));

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");

        titleView.setTypeface(font);
        priceView.setTypeface(font);
    }

    public void setData(final int position, ShopItem item) {
        this.position = position;

        titleView.setText(item.item_name);

        // The pattern groups digits in thousands using the default locale's separator; for
        // example, 12500 prints as "12,500" in a locale that groups with commas.
        DecimalFormat formatter = new DecimalFormat("###,###");

        String formattedPrice = formatter.format(item.item_price);
        priceView.setText(formattedPrice);

        // The same icon is set for every item, whatever its price.
        cashIcon.setImageResource(R.drawable.main_home_cash_small);
    }

    public static ItemSelectedListener listener;
}
