/*
 * Click handler that sends the MainActivity hosting the given HelpFragment to the account screen;
 * the fragment must be attached to a MainActivity.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class AccountClickListener implements View.OnClickListener {

	final HelpFragment settingsFragment;

	AccountClickListener(HelpFragment settingsFragment) {
		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) settingsFragment.getActivity()).moveToAccountActivity();
	}

}
