/*
 * Click handler that sends the MainActivity hosting the given HelpFragment to the Q&A screen; the
 * fragment must be attached to a MainActivity.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class QnAClickListener implements View.OnClickListener {

	final HelpFragment settingsFragment;

	QnAClickListener(HelpFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) settingsFragment.getActivity()).moveToQnAMainActivity();
	}

}
