/*
 * Handles the nickname change button when no change is running. It reads the input, requires 3 to
 * 15 characters and enough coins for the price, and shows an error dialog otherwise. When the
 * checks pass, a confirmation dialog opens: OK starts the change through
 * NicknameChangeConfirmListener and cancel only closes it. The active flag is set by the OK
 * handler, not here.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.view.View;

import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

class NicknameChangeClickListener implements View.OnClickListener {

	final NicknameChangeActivity activity;
	
	NicknameChangeClickListener(NicknameChangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(!activity.active){
			activity.nickname = activity.nicknameInput.getText().toString();
			// Counted in UTF-16 units: "abc" passes, "ab" and 16 characters fail.
			if(activity.nickname.length() >= 3 && activity.nickname.length() <= 15){
				// Example: with 20,000 coins and a price of 30,000 the error is shown; equal
				// amounts pass.
				if(ServiceManager.getInstance().current_point < activity.itemPrice){
					String content = "코인이 부족합니다. 닉네임을 변경하려면 "+
							activity.itemPrice + " 코인이 필요합니다.";
					UtilManager.getInstance().showAlertDialog(activity, 
							activity.getString(R.string.login_nickname_err), 
							content, 
							false);
				}else{
					AlertDialog.Builder alert = new AlertDialog.Builder(activity);
					alert.setPositiveButton(activity.getString(R.string.ok), new NicknameChangeConfirmListener(this));
					alert.setNegativeButton(activity.getString(R.string.cancel), new NicknameChangeCancelListener(this));
					alert.setTitle(R.string.app_name);
					// A price of zero or less shows the free-first-change message instead.
					if(activity.itemPrice>0){
						String content = "닉네임을 변경하려면 "+activity.itemPrice+" 코인이 필요합니다. 닉네임을 변경하시겠습니까?";
						alert.setMessage(content);
					}else{
						String content = "닉네임을 변경하시겠습니까? 처음 한번만 무료로 변경 가능합니다.\n" +
								"(이후에는 변경시마다 30,000 코인이 소진됩니다.)";
						alert.setMessage(content);
					}
					alert.show();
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
