/*
 * OK button of the cash-out confirmation dialog: starts a CashoutRequestTask for the owner's
 * activity, passing its item id as a string.
 */
package com.teldelio.app;

import android.content.DialogInterface;

/** 확인 → CashoutRequestTask 실행 */
class CashoutConfirmListener implements DialogInterface.OnClickListener {

	final CashoutClickListener owner;

    CashoutConfirmListener(CashoutClickListener o) { owner = o; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CashoutRequestTask(owner.activity)
                .execute(String.valueOf(owner.activity.itemId));
    }
}
