/*
 * Handles OK for AdCenterNasWallDialogListener's dialog. Unlike the other OK handlers, it has no
 * separate user-ID call and passes the stored ID straight to NASWall.open along with the
 * AdFragment's activity.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

import com.nextapps.naswall.NASWall;
import com.teldelio.app.data.AppPreferences;

class NasWallOkListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterNasWallDialogListener owner;

	NasWallOkListener(AdCenterNasWallDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NASWall.open(owner.owner.getActivity(), String.valueOf(AppPreferences.getInstance().getUserId()));
	}
}
