package com.teldelio.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

/**
 * Two-button popup from the popup_level_reward layout. The close button goes to
 * PopupLevelRewardCancelListener and the move-to button to PopupLevelRewardConfirmListener, each
 * built with this activity. The back key cancels it.
 */
public class PopupLevelRewardActivity extends Activity {
	
	Button moveToButton; 

	Button closeButton;

	private void initViews() {
		closeButton = (Button) findViewById(R.id.btnPopupClose);
		moveToButton = (Button) findViewById(R.id.btnMoveTo);
		
		Typeface face = Typeface.createFromAsset(this.getAssets(),"fonts/bm.otf");
		
		moveToButton.setTypeface(face);
		
	}
	
	private void setListeners() {
		closeButton.setOnClickListener(new PopupLevelRewardCancelListener(this));
		moveToButton.setOnClickListener(new PopupLevelRewardConfirmListener(this));
	}
	
	@Override
	public void finish() {
		super.finish();
		// Every close through finish, the back key included, plays end_enter/end_exit.
		overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.popup_level_reward);
		initViews();
		setListeners();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			// 0 is Activity.RESULT_CANCELED, reported to any caller before finishing.
			setResult(0);
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
