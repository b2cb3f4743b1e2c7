/*
 * Cancel button of the exchange confirmation dialog: only dismisses it, so no exchange request is
 * sent.
 */
package com.teldelio.app;

import android.content.DialogInterface;

/** 교환 취소 */
class PurchaseCancelListener implements DialogInterface.OnClickListener {

	final ProductItemClickListener owner;

    PurchaseCancelListener(ProductItemClickListener o) { owner = o; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
