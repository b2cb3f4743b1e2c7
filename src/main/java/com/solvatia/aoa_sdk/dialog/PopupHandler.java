/*
 * Runs the popup's UI steps on the looper it was created on, choosing the step by message code.
 * Codes 91 and 92 show and hide progress, 1 starts the join request, 2 opens the landing page, 5
 * shows a message chosen by arg1, and 99 shows the communication error; any other code is ignored.
 */
package com.solvatia.aoa_sdk.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import com.solvatia.aoa_sdk.network.AoaHttpClient;

class PopupHandler extends Handler{
	
	final DetailPopup dialog;
	
	PopupHandler(DetailPopup dialog){
		this.dialog = dialog;
	}
	
	public void handleMessage(Message msg) {
		switch(msg.what){
		// show progress
		case 91:
			dialog.showProgress();
			break;
		// hide progress
		case 92:
			dialog.hideProgress();
			break;
		// join succeeded: open landing page
		case 2:
			// Dismisses first, so the popup is already closed when the landing URL is opened.
			dialog.dismiss();
			Intent landIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.landingUrl));
			dialog.context.startActivity(landIntent);
			break;
		// join button: send join request
		case 1:
			dialog.showProgress();
			dialog.runRequest(AoaHttpClient.REQ_AOA_POST_ADS_LOGS);
			break;
		// message dialog
		case 5:
			int dlgType = msg.arg1;
			MessageDialog messageDialog = new MessageDialog(dialog.context);
			// arg1 values 1 to 8 pick the text; any other value leaves the message unset, but the
			// dialog is still shown.
			if(dlgType == 1) {
				messageDialog.setMessage("해당 광고는 종료되어 참여가 불가능합니다.");
			} else if (dlgType == 2) {
				messageDialog.setMessage("해당 광고는 금일 참여 가능 횟수가 모두 소진되어 내일부터 다시 참여가 가능합니다.");
			} else if (dlgType == 3) {
				messageDialog.setMessage("해당 광고는 이미 참여가 완료되었으며, 중복 참여는 불가능합니다.");
			} else if (dlgType == 4) {
				messageDialog.setMessage("해당 어플리케이션이 이미 설치되어 있습니다.");
			} else if (dlgType == 5) {
				messageDialog.setMessage("해당 광고의 참여 대상이 아닙니다.");
			} else if (dlgType == 6) {
				messageDialog.setMessage("유효하지 광고입니다.");
			} else if (dlgType == 7) {
				messageDialog.setMessage("해당 광고로부터 응답이 지연되고 있으니, 잠시 후에 다시 시도해 주시기 바랍니다.");
			} else if (dlgType == 8) {
				messageDialog.setMessage("참여가 완료되었습니다. 네트워크 환경에 따라 아이템 지급은 최대 5분정도 소요될 수도 있습니다.");
			}
			messageDialog.setCancelable(true);
			// The button carries dlgType, so index 8 can also trigger a history reload.
			messageDialog.setPositiveButton(new ReloadClickListener(PopupHandler.this, dlgType));
			messageDialog.show();
			break;
		// communication error dialog
		case 99:
			MessageDialog msgDialog = new MessageDialog(dialog.context);
			msgDialog.setMessage("통신중에 문제가 발생되었습니다. 다시 확인해 주세요.");
			// This button broadcasts ACTION_FINISH instead of reloading.
			msgDialog.setPositiveButton(new FinishClickListener(PopupHandler.this));
			msgDialog.show();
			break;
		}
	}

}
