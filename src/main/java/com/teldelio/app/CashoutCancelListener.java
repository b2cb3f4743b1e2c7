/*
 * Negative button of the cash-out confirmation dialog built by CashoutClickListener; tapping it
 * only dismisses the dialog, so no request is sent.
 */
package com.teldelio.app;

import android.content.DialogInterface;

/** 취소 → 다이얼로그 닫기 */
class CashoutCancelListener implements DialogInterface.OnClickListener {

	final CashoutClickListener owner;

    CashoutCancelListener(CashoutClickListener o) { owner = o; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
