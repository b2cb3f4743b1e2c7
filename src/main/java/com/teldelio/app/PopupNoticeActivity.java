/*
 * Displays a notice popup whose title and body come from the NoticeTitle and NoticeContent intent
 * extras, set in the bundled font, and closes it with a fade-out. Pressing back reports RESULT_OK
 * before finishing, and the confirm button is handled by NoticeCloseListener.
 */
package com.teldelio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

public class PopupNoticeActivity extends Activity {

	TextView titleText;
	TextView contentsText;
	Button confirmButton;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.textPopupTitle);
		contentsText = (TextView) findViewById(R.id.textContents);
		confirmButton = (Button) findViewById(R.id.btnConfirm);

		Typeface typeFaceBMJua = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");

		titleText.setTypeface(typeFaceBMJua);
		contentsText.setTypeface(typeFaceBMJua);
		confirmButton.setTypeface(typeFaceBMJua);
	}

	private void setListeners() {
		confirmButton.setOnClickListener(new NoticeCloseListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_notice);

		// The extras are read before initViews but applied after it, because the TextViews exist
		// only once the views are bound.
		Intent data = getIntent();

		String title = data.getStringExtra("NoticeTitle");
		String content = data.getStringExtra("NoticeContent");

		initViews();
		setListeners();

		titleText.setText(title);
		contentsText.setText(content);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back counts as a confirmation: RESULT_OK is set before finish so the caller receives it.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
