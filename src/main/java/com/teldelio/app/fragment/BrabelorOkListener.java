/*
 * Handles OK for the dialog built by AdCenterDialogListener. It gives BrabelorSession the stored
 * user ID as a decimal string, then asks it to show its ad list over the fragment's activity.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

import com.brabelor.lib.BrabelorSession;
import com.teldelio.app.data.AppPreferences;

class BrabelorOkListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterDialogListener owner;

	BrabelorOkListener(AdCenterDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The ID is set first, so it is already in place when the list is requested on the next
		// line.
		BrabelorSession.setUserId(String.valueOf(AppPreferences.getInstance().getUserId()));
		// owner.owner reaches the AdFragment through the dialog listener that created this
		// handler.
		BrabelorSession.showAdsyncList(owner.owner.getActivity(), "적립 센터");
	}
}
