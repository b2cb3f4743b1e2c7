/*
 * Handles clicks on StoreFragment's other-items button. It passes the fragment's etcType, which is
 * 3 unless changed, to MainActivity, so the cast requires MainActivity as host.
 */
package com.teldelio.app.fragment;

import android.view.View;

import com.teldelio.app.MainActivity;

class EtcClickListener implements View.OnClickListener {

	final StoreFragment fragment;

	EtcClickListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		((MainActivity) fragment.getActivity()).moveToETCActivity(fragment.etcType);
	}
}
