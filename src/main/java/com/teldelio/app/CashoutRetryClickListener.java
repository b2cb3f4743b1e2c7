/*
 * Validates a cash-out re-request and asks for confirmation before sending. Unlike the
 * first-request path, it does not check the point balance. Only the bank, account and holder
 * fields are tested by length, and the first failure shows an alert. When all pass, a dialog lists
 * the details with CashoutRetryConfirmListener on OK and CashoutRetryCancelListener on Cancel.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.view.View;

import com.teldelio.app.data.UtilManager;

/**
 * 재신청 버튼 클릭 처리. 은행정보 확인 후 확인 다이얼로그 표시.
 */
class CashoutRetryClickListener implements View.OnClickListener {

    final RequestCashoutRetryActivity activity;

    CashoutRetryClickListener(RequestCashoutRetryActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        // Ranges are inclusive: bank 2–20 characters, account 8–20, holder 2–10. For example, a
        // 21-character bank name fails here.
        if (activity.bankInput.getText().length() < 2 || activity.bankInput.getText().length() > 20) {
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.request_error_bank),
                    false);
        } else if (activity.accountInput.getText().length() < 8 || activity.accountInput.getText().length() > 20) {
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.request_error_bank_account),
                    false);
        } else if (activity.accountNameInput.getText().length() < 2 || activity.accountNameInput.getText().length() > 10) {
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.request_error_bank_name),
                    false);
        } else {
            // The dialog listeners get this listener as owner and reach the activity's item id
            // through it.
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setPositiveButton(
                    activity.getString(R.string.ok),
                    new CashoutRetryConfirmListener(this));
            b.setNegativeButton(
                    activity.getString(R.string.cancel),
                    new CashoutRetryCancelListener(this));
            b.setTitle(R.string.app_name);
            // The field text is not stored here; CashoutRetryTask reads the inputs again when OK
            // is pressed.
            b.setMessage("입력하신 내용이 맞는지 확인해주세요. '확인'을 누르시면 신청됩니다."
                    + "\n- 은행:" + activity.bankInput.getText()
                    + "\n- 계좌번호:" + activity.accountInput.getText()
                    + "\n- 예금주:" + activity.accountNameInput.getText());
            b.show();
        }
    }
}
