/*
 * On click, unless a registration is already running, copies the stored nickname and device
 * details into MigrationActivity and starts MigrationRegisterTask. The active flag is set before
 * the task starts and is cleared by the task's result handler, so repeated taps start only one
 * registration.
 */
package com.teldelio.app;

import android.os.Build;
import android.view.View;

import com.teldelio.app.data.AppPreferences;
import com.teldelio.app.data.UtilManager;

class MigrationClickListener implements View.OnClickListener {

	final MigrationActivity activity;
	
	MigrationClickListener(MigrationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!activity.active){
			activity.nickname = AppPreferences.getInstance().getNickname();
			activity.userToken = UtilManager.getInstance().getPhoneNumber(activity);
			activity.userEmail = Build.BRAND+":"+Build.MODEL;
			activity.userPhone = Build.VERSION.RELEASE;
			activity.userName = UtilManager.getInstance().getNetworkOperator(activity);
			
			activity.active = true;
			new MigrationRegisterTask(activity).execute(new String[0]);
		}
	}

}
