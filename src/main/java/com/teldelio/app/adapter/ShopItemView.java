/*
 * A product row that inflates the product cell layout and applies the bundled font to its name and
 * price. setData stores the position and shows the name with the price grouped by thousands. A tap
 * on the background button reports that position to the static listener.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.app.R;
import com.teldelio.app.classes.ShopItem;

import java.text.DecimalFormat;

public class ShopItemView extends RelativeLayout {
	
	Context context;
	int position;
	
	/**
	 * Shared by all rows and filled by ShopItemAdapter's first getView.
	 */
	public static ItemSelectedListener listener;
	
	TextView titleView;
	TextView pointView;
	Button button;
	
	public ShopItemView(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.tablecell_product, this, true );
		
		this.titleView = (TextView) findViewById(R.id.textCellTitle);
		this.pointView = (TextView) findViewById(R.id.textPoint);
		
		this.button = (Button) findViewById(R.id.btnCellBG);
		this.button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the position from the latest setData, which keeps recycled rows correct.
				listener.onSelectedItemBtn(position);
			}
		});
		
		// 텍스트에 bm.otf 폰트 적용
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
		this.titleView.setTypeface(typeFace);		
		this.pointView.setTypeface(typeFace);
	}
	
	public void setData(int _position, ShopItem _item) {
		position = _position;
		
		titleView.setText(_item.item_name);
		
		// The pattern groups digits in threes; for example, a price of 1234567 prints as
		// "1,234,567". The separator comes from the default locale.
		DecimalFormat formatter = new DecimalFormat("###,###");
		String removeText = formatter.format(_item.item_price);
		pointView.setText(removeText);
	}
}
