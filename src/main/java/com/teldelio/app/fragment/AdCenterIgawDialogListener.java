/*
 * Each click builds and shows a new AlertDialog with a longer message than the other ad-center
 * dialogs. OK goes to IgawOkListener, which opens the Adpopcorn offerwall, and Cancel goes to
 * IgawCancelListener, which only dismisses the dialog. Both button listeners hold this object so
 * they can reach the owning AdFragment.
 */
package com.teldelio.app.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.teldelio.app.R;

class AdCenterIgawDialogListener implements View.OnClickListener {
	final AdFragment owner;

	AdCenterIgawDialogListener(AdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// The builder uses the owning fragment's activity, which is the window the dialog appears
		// over.
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
		builder.setPositiveButton(owner.getString(R.string.ok), new IgawOkListener(this));
		builder.setNegativeButton(owner.getString(R.string.cancel), new IgawCancelListener(this));

		builder.setTitle("[팁] 더 많이 벌기!");
		builder.setMessage("현재 선택하신 적립센터의 광고목록을 맨 아래까지 내리면 더 많은 광고들이 있습니다. 쭉~ 내려보세요!\n\n적립센터에서 광고 항목을 선택하시면 구글 마켓으로 이동합니다.");

		builder.show();
	}
}
