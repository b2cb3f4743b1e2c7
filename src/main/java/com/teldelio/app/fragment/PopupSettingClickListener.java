/*
 * Handles clicks on HelpFragment's popup-settings button. It casts the fragment's activity to
 * MainActivity, so that must be the host, and opens the popup settings screen.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class PopupSettingClickListener implements View.OnClickListener {
	final HelpFragment fragment;

	PopupSettingClickListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		((MainActivity) fragment.getActivity()).moveToPopupSettingActivity();
	}
}
