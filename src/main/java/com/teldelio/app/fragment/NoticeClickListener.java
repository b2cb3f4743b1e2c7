/*
 * Handles clicks on HelpFragment's notice button. It casts the fragment's activity to
 * MainActivity, so that must be the host, and opens the notice screen.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class NoticeClickListener implements View.OnClickListener {
	final HelpFragment fragment;

	NoticeClickListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		((MainActivity) fragment.getActivity()).moveToNoticeActivity();
	}
}
