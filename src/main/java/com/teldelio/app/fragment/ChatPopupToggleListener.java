/*
 * Each click flips the stored chat-popup preference, rewrites HelpFragment's chat status label and
 * shows a matching short toast, then starts ChatSwitchTask. The preference and label are updated
 * before the task is started.
 */
package com.teldelio.app.fragment;

import android.view.View;
import android.widget.Toast;

import com.teldelio.app.R;
import com.teldelio.app.data.AppPreferences;

class ChatPopupToggleListener implements View.OnClickListener {
	final HelpFragment fragment;

	ChatPopupToggleListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The branch depends on the value currently stored: true turns the feature off and false
		// turns it on, using the shared on/off strings.
		if(AppPreferences.getInstance().getChatPopup()){
			AppPreferences.getInstance().setChatPopup(false);
			fragment.chatStatusText.setText(R.string.off);
			Toast.makeText(fragment.getActivity().getApplicationContext(), "게임톡 기능이 꺼졌습니다.", Toast.LENGTH_SHORT).show();
		}else {
			AppPreferences.getInstance().setChatPopup(true);
			fragment.chatStatusText.setText(R.string.on);
			Toast.makeText(fragment.getActivity().getApplicationContext(), "게임톡 기능이 켜졌습니다.", Toast.LENGTH_SHORT).show();
		}		
		// This runs on every click after either branch, and new String[0] passes the task no
		// arguments.
		new ChatSwitchTask(fragment).execute(new String[0]);
	}
}
