/*
 * A plain text row that reuses the question cell layout. It puts the bundled font on its single
 * text view and sends taps on the background button to the static listener, with the position
 * stored by the last setData.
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

public class TextListView extends RelativeLayout {
	
	Context context;
	int position;
	
	/**
	 * Shared by every row; TextListAdapter fills it on its first getView.
	 */
	public static ItemSelectedListener listener;
	
	TextView textView;
	Button button;
	
	public TextListView(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate( R.layout.tablecell_qna, this, true );
		
		this.textView = (TextView) findViewById(R.id.textCellTitle);
		
		this.button = (Button) findViewById(R.id.btnCellBG);
		this.button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position at click time, so a recycled row reports its current index.
				listener.onSelectedItemBtn(position);
			}
		});
		
		// 텍스트에 bm.otf 폰트 적용
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/bm.otf");
		this.textView.setTypeface(typeFace);		
	}
	
	public void setData(int _position, String _string) {
		position = _position;
		textView.setText(_string);		
	}
}
