/*
 * A list row with a single title. It inflates the question cell layout, puts the bundled font on
 * the title, and passes taps on its background button to the static listener, along with the
 * position from the last setData.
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
import com.teldelio.app.classes.MessageItem;

public class QnaView extends RelativeLayout {
	
	Context context;
	int position;
	
	/**
	 * Shared by every row; QnaAdapter fills it on its first getView.
	 */
	public static ItemSelectedListener listener;
	
	TextView titleView;
	Button button;
	
	public QnaView(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.tablecell_qna, this, true );
		
		this.titleView = (TextView) findViewById(R.id.textCellTitle);
		
		this.button = (Button) findViewById(R.id.btnCellBG);
		this.button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the click happens, so a recycled row reports its
				// current index.
				listener.onSelectedItemBtn(position);
			}
		});
		
		// 텍스트에 bm.otf 폰트 적용
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
		this.titleView.setTypeface(typeFace);		
	}
	
	public void setData(int _position, MessageItem _item) {
		position = _position;
		titleView.setText(_item.title);		
	}
}
