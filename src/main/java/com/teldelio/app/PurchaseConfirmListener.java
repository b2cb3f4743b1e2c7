/*
 * OK button of the exchange confirmation dialog: starts GiftRequestTask with the itemId that
 * ProductItemClickListener stored on the activity, as a string.
 */
package com.teldelio.app;

import android.content.DialogInterface;

/** 교환 확인 → 상품 교환 요청 */
class PurchaseConfirmListener implements DialogInterface.OnClickListener {

	final ProductItemClickListener owner;

    PurchaseConfirmListener(ProductItemClickListener o) { owner = o; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new GiftRequestTask(owner.activity).execute(String.valueOf(owner.activity.itemId));
    }
}
