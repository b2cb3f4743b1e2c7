/*
 * Handles OK for AdCenterIgawDialogListener's dialog. It gives IgawCommon the stored user ID as a
 * decimal string, then opens the Adpopcorn offerwall over the AdFragment's activity, which it
 * reaches through owner.owner.
 */
package com.teldelio.app.fragment;

import android.content.DialogInterface;

import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.teldelio.app.data.AppPreferences;

class IgawOkListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterIgawDialogListener owner;

	IgawOkListener(AdCenterIgawDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

        IgawCommon.setUserId(String.valueOf(AppPreferences.getInstance().getUserId()));
        IgawAdpopcorn.openOfferWall(owner.owner.getActivity());
	}
}
