/*
 * Handles OK for AdCenterTnkDialogListener's dialog. It gives TnkSession the stored user ID as a
 * decimal string through setUserName, then shows the ad list, with both calls using the
 * AdFragment's activity reached through owner.owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

import com.tnkfactory.ad.TnkSession;
import com.teldelio.app.data.AppPreferences;

class TnkOkListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterTnkDialogListener owner;

	TnkOkListener(AdCenterTnkDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		TnkSession.setUserName(owner.owner.getActivity(), String.valueOf(AppPreferences.getInstance().getUserId()));
		TnkSession.showAdList(owner.owner.getActivity());
	}
}
