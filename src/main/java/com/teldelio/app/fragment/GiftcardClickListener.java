/*
 * Handles clicks on StoreFragment's gift-card button. It casts the fragment's activity to
 * MainActivity, so that must be the host, and asks it to open the gift-card screen.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class GiftcardClickListener implements View.OnClickListener {
	
	final StoreFragment fragment;

	GiftcardClickListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		((MainActivity) fragment.getActivity()).moveToGiftcardActivity();
	}
}
