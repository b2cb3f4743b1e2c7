/*
 * Runs the inquiry popup's steps by message code on the Looper thread the handler was created on.
 * Code 2 opens the service chooser, 5 validates the form and then posts 3 to submit, 1 loads ads,
 * 4 confirms receipt, 91 and 92 toggle progress, and 99 reports a network error. State is shared
 * through the QuestionPopup fields: ads, selectedIndex, the inputs and the context.
 */
package com.solvatia.aoa_sdk.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.solvatia.aoa_sdk.model.Campaign;
import com.solvatia.aoa_sdk.network.AoaHttpClient;
import com.solvatia.aoa_sdk.util.SdkUtils;

import java.util.ArrayList;
import java.util.List;

class InquiryHandler extends Handler {

	final QuestionPopup dialog;

	InquiryHandler(QuestionPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1: {
			dialog.showProgress();
			dialog.startRequest(AoaHttpClient.REQ_AOA_GET_INQUIRYS_ADS);
			break;
		}

		case 2: {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					dialog.context, AlertDialog.THEME_HOLO_LIGHT);
			// Titles are added in the order of ads, so each chooser item's index equals the index
			// into dialog.ads that ServiceItemClickListener reads.
			List<String> items = new ArrayList<String>();

			for (Campaign ad : dialog.ads) {
				items.add(ad.getTitle());
			}
			// selectedIndex preselects the current choice, and at -1 no item is checked.
			builder.setSingleChoiceItems(
					items.toArray(new String[items.size()]),
					dialog.selectedIndex, new ServiceItemClickListener(this));
			builder.setCancelable(true);
			builder.show();
			break;
		}

		case 3:
			dialog.showProgress();
			dialog.startRequest(AoaHttpClient.REQ_AOA_POST_INQUIRYS);
			break;

		case 4: {
			MessageDialog messageDialog = new MessageDialog(this.dialog.context);
			messageDialog.setMessage("문의사항이 접수되었습니다.");
			messageDialog.setPositiveButton(new DialogDismissListener(this));
			messageDialog.show();
			break;
		}

		// validate the inquiry form before sending it
		case 5: {
			// Checks run in a fixed order and stop at the first failure: service, empty email,
			// empty content, then email format. For example, a filled form with the address "abc"
			// fails only the last check. Each message's button focuses the field to fix.
			if (dialog.selectedIndex == -1) {
				MessageDialog messageDialog = new MessageDialog(dialog.context);
				messageDialog.setMessage("문의할 서비스명을 선택해주세요.");
				messageDialog.setPositiveButton(new FocusServiceListener(this));
				messageDialog.show();
			} else {
				if (dialog.emailInput.getText().toString().isEmpty()) {
					MessageDialog messageDialog = new MessageDialog(
							dialog.context);
					messageDialog.setMessage("이메일 주소를 입력해주세요.");
					messageDialog.setPositiveButton(new FocusEmailListener(
							this));
					messageDialog.show();
				} else if (dialog.contentInput.getText().toString().isEmpty()) {
					MessageDialog messageDialog = new MessageDialog(
							dialog.context);
					messageDialog.setMessage("문의할 내용을 입력해주세요.");
					messageDialog.setPositiveButton(new FocusContentListener(
							this));
					messageDialog.show();
				} else if (!SdkUtils.isValidEmailAddress(dialog.emailInput
						.getText().toString())) {
					MessageDialog messageDialog = new MessageDialog(
							dialog.context);
					messageDialog.setMessage("올바른 이메일 주소를 입력해주세요.");
					messageDialog
							.setPositiveButton(new FocusInvalidEmailListener(this));
					messageDialog.show();
				} else {
					sendEmptyMessage(3);
				}
			}
			break;
		}

		case 91:
			this.dialog.showProgress();
			break;
		case 92:
			this.dialog.hideProgress();
			break;
		// On a communication error, the message's button broadcasts a finish request instead of
		// only closing the message.
		case 99: {
			MessageDialog messageDialog = new MessageDialog(dialog.context);
			messageDialog.setMessage("통신중에 문제가 발생되었습니다. 다시 확인해 주세요.");
			messageDialog
					.setPositiveButton(new FinishBroadcastListener(this));
			messageDialog.show();
			break;
		}
		default:
			break;
		}

	}

}
