package com.teldelio.app.fragment;

import android.content.DialogInterface;

class OfferwallOkListener implements android.content.DialogInterface.OnClickListener {

	final AdCenterOfferwallDialogListener owner;

	OfferwallOkListener(AdCenterOfferwallDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The title is set before the offerwall is shown, and no user ID is passed here.
		com.solvatia.aoa_sdk.api.OfferwallSdk.SetTitle("적립센터");
		com.solvatia.aoa_sdk.api.OfferwallSdk.ShowOfferwall(owner.owner.getActivity());
	}
}
