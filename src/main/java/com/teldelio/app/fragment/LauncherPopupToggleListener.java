/*
 * Each click flips the stored launcher-popup preference, rewrites HelpFragment's lock status label
 * and shows a matching short toast, then starts LauncherSwitchTask. The preference and label are
 * updated before the task is started.
 */
package com.teldelio.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.teldelio.app.R;
import com.teldelio.app.data.AppPreferences;

class LauncherPopupToggleListener implements View.OnClickListener {
	final HelpFragment fragment;

	LauncherPopupToggleListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The branch depends on the value currently stored: true turns the popup off and false
		// turns it on, using the same on/off strings that bindViews uses.
		if(AppPreferences.getInstance().getLauncherPopup()){
			AppPreferences.getInstance().setLauncherPopup(false);
			fragment.lockStatusText.setText(R.string.off);
			Toast.makeText(fragment.getActivity().getApplicationContext(), "런쳐팝업이 꺼졌습니다.", Toast.LENGTH_SHORT).show();
		}else {
			AppPreferences.getInstance().setLauncherPopup(true);
			fragment.lockStatusText.setText(R.string.on);
			Toast.makeText(fragment.getActivity().getApplicationContext(), "런쳐팝업이 켜졌습니다.", Toast.LENGTH_SHORT).show();
		}
		// This runs on every click after either branch, and new String[0] passes the task no
		// arguments.
		new LauncherSwitchTask(fragment).execute(new String[0]);
	}
}
