/*
 * Opens MainActivity's house-ad list only when the fragment's hasAds flag is true. Otherwise it
 * shows a short toast and stays on the current screen.
 */
package com.teldelio.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.teldelio.app.MainActivity;

class HouseAdListClickListener implements View.OnClickListener {

	final AdFragment owner;

	HouseAdListClickListener(AdFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// hasAds is read at the moment of each click, so the result follows whatever value the
		// fragment holds at that time.
		if (owner.hasAds == false) {
			Toast.makeText(owner.getActivity(),
					"현재 블루센터에 광고가 없습니다. 다음에 참여해주세요.", Toast.LENGTH_SHORT)
					.show();
		} else {
			((MainActivity) owner.getActivity()).moveToHouseAdListActivity();
		}
	}
}
