/*
 * Shows a review-guide popup with its texts in the bundled font and a confirm button handled by
 * ReviewCloseListener. Pressing back reports RESULT_CANCELED and finishes with the fade-out from
 * finish, so a caller that started it for a result can recognise a back press.
 */
package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

public class PopupReviewActivity extends Activity {

	TextView reviewTitleText;
	TextView reviewGuideTitleText;
	TextView reviewGuideText;
	Button confirmButton;

	/**
	 * This must follow setContentView in onCreate, since every view here comes from popup_review.
	 */
	private void initViews() {
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		reviewTitleText = (TextView) findViewById(R.id.textReviewTitle);
		reviewGuideText = (TextView) findViewById(R.id.textReviewGuide);
		reviewGuideTitleText = (TextView) findViewById(R.id.textReviewGuideTitle);

		Typeface typeFaceBMJua = Typeface.createFromAsset(getAssets(), "fonts/bm.otf");
		confirmButton.setTypeface(typeFaceBMJua);
		reviewTitleText.setTypeface(typeFaceBMJua);
		reviewGuideText.setTypeface(typeFaceBMJua);
		reviewGuideTitleText.setTypeface(typeFaceBMJua);
	}

	private void setListeners() {
		confirmButton.setOnClickListener(new ReviewCloseListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_review);

		initViews();
		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// setResult has to come before finish for the result to reach the caller.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
