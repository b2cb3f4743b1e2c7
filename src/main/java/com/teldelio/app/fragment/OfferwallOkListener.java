package com.teldelio.app.fragment;

import android.content.DialogInterface;

import com.teldelio.app.data.AppPreferences;

class OfferwallOkListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterOfferwallDialogListener owner;

	OfferwallOkListener(AdCenterOfferwallDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The title and the signed-in user ID are set before the offerwall is shown.
		com.solvatia.aoa_sdk.api.OfferwallSdk.SetTitle("적립센터");
		com.solvatia.aoa_sdk.api.OfferwallSdk.SetUserId(owner.owner.getActivity(), String.valueOf(AppPreferences.getInstance().getUserId()));
		com.solvatia.aoa_sdk.api.OfferwallSdk.ShowOfferwall(owner.owner.getActivity());
	}
}
