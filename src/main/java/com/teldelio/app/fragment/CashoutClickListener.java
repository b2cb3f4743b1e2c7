/*
 * Handles clicks on StoreFragment's cash-out button. It casts the fragment's activity to
 * MainActivity, so the fragment must be hosted there, and asks it to open the cash-out screen.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class CashoutClickListener implements View.OnClickListener {

	final StoreFragment fragment;

	CashoutClickListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		((MainActivity) fragment.getActivity()).moveToCashoutActivity();
	}
}
