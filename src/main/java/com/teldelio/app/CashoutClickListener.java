/*
 * Validates a cash-out request before anything is sent. It first compares the user's current
 * points with the item price, then checks the bank, account and holder fields by length. The first
 * failing check shows an alert and stops. When every check passes, a confirmation dialog lists the
 * entered details, with CashoutConfirmListener on OK and CashoutCancelListener on Cancel, so the
 * request goes out only after the user confirms.
 */
package com.teldelio.app;

import android.app.AlertDialog;
import android.view.View;

import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * 현금 신청 버튼 클릭 처리. 포인트와 은행정보 확인 후 확인 다이얼로그 표시.
 */
class CashoutClickListener implements View.OnClickListener {

	final RequestCashoutActivity activity;

    CashoutClickListener(RequestCashoutActivity act) { activity = act; }

    @Override
    public void onClick(View v) {
        // Points must be at least the item price; an equal balance is enough, e.g. 1000 points for
        // a 1000-point item passes.
        if (ServiceManager.getInstance().current_point < activity.itemPrice) {
            UtilManager.getInstance().showAlertDialog(
                    activity,
                    activity.getString(R.string.app_name),
                    activity.getString(R.string.request_error_no_cash),
                    false);
        } else {
            // Length ranges are inclusive: bank name 2–20 characters, account number 8–20, holder
            // name 2–10. For example, a 7-digit account number fails the second check.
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
                // This listener is passed as owner so the dialog listeners can reach the activity
                // and its item id through it.
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setPositiveButton(
                        activity.getString(R.string.ok),
                        new CashoutConfirmListener(this));
                b.setNegativeButton(
                        activity.getString(R.string.cancel),
                        new CashoutCancelListener(this));
                b.setTitle(R.string.app_name);
                b.setMessage("입력하신 내용이 맞는지 확인해주세요. '확인'을 누르시면 신청됩니다."
                        + "\n- 은행:" + activity.bankInput.getText()
                        + "\n- 계좌번호:" + activity.accountInput.getText()
                        + "\n- 예금주:" + activity.accountNameInput.getText());
                b.show();
            }
        }
    }
}
