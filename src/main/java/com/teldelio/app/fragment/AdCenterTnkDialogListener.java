/*
 * Each click shows an AlertDialog. OK goes to TnkOkListener, which opens the TnkSession ad list
 * for the stored user ID, and Cancel goes to TnkCancelListener, which only dismisses the dialog.
 */
package com.teldelio.app.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.teldelio.app.R;

class AdCenterTnkDialogListener implements View.OnClickListener {
	final AdFragment owner;

	AdCenterTnkDialogListener(AdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// A new builder is made on every click, tied to the owning fragment's activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
		builder.setPositiveButton(owner.getString(R.string.ok), new TnkOkListener(this));
		builder.setNegativeButton(owner.getString(R.string.cancel), new TnkCancelListener(this));

		builder.setTitle("적립센터 안내");
		builder.setMessage("적립센터에서 광고 항목을 선택하시면 구글 마켓으로 이동합니다.");

		builder.show();
	}
}
