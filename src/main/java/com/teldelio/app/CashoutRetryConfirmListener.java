/*
 * OK button of the re-request confirmation dialog: starts a CashoutRetryTask for the owner's
 * activity, with its item id converted to a string.
 */
package com.teldelio.app;

import android.content.DialogInterface;

/** 확인 → CashoutRetryTask 실행 */
class CashoutRetryConfirmListener implements DialogInterface.OnClickListener {

    final CashoutRetryClickListener owner;

    CashoutRetryConfirmListener(CashoutRetryClickListener o) { owner = o; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CashoutRetryTask(owner.activity)
                .execute(String.valueOf(owner.activity.itemId));
    }
}
