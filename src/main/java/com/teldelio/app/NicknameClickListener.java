/*
 * Handles the register button on NicknameActivity when no registration is running. It copies the
 * nickname, the recommend input and device details into the activity, then requires a 3 to 15
 * character nickname and a recommend value that is empty or 3 to 15 characters. When both pass it
 * sets active and starts NicknameRegisterTask; otherwise it shows the matching length error.
 */
package com.teldelio.app;

import android.os.Build;
import android.view.View;

import com.teldelio.app.data.UtilManager;

class NicknameClickListener implements View.OnClickListener {

	final NicknameActivity activity;
	
	NicknameClickListener(NicknameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!activity.active){
			// The fields are filled before validation, so they change even when the checks fail.
			activity.nickname = activity.nicknameInput.getText().toString();
			activity.userToken = activity.recommendInput.getText().toString();
			activity.userEmail = UtilManager.getInstance().getPhoneNumber(activity);
			activity.userName = Build.BRAND+":"+Build.MODEL;
			activity.userAddress = Build.VERSION.RELEASE;
			activity.userPhone = UtilManager.getInstance().getNetworkOperator(activity);
			
			if(activity.nickname.length() >= 3 && activity.nickname.length() <= 15){
				// Example: "" and "abc" pass, while "ab" shows the recommend error.
				if(activity.userToken.length()==0 || (activity.userToken.length() >= 3 && activity.userToken.length() <= 15)){
					activity.active = true;
					new NicknameRegisterTask(activity).execute(new String[0]);
				}else{
					UtilManager.getInstance().showAlertDialog(activity, 
							activity.getString(R.string.login_recommend_err), 
							activity.getString(R.string.login_recommend_err_length), 
							false);
				}
			}else{
				UtilManager.getInstance().showAlertDialog(activity, 
						activity.getString(R.string.login_nickname_err), 
						activity.getString(R.string.login_nickname_err_length), 
						false);
			}
		}
	}

}
