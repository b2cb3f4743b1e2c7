/*
 * Shows the new-season popup layout and closes it with a fade-out on finish, including when back
 * is pressed.
 */
package com.teldelio.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class PopupNewSeason extends Activity {
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_newseason);
	}

	/**
	 * Back finishes this popup, unlike the lock popup, which ignores it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
