/*
 * Handles the exchange button on a product list row, branching on the activity's item type. For
 * the coupon type it passes the row's id, type, name and price to startRequestCashout. For the
 * product type it checks points; if there are enough, it stores the item's title and id on the
 * activity and asks for confirmation, and the OK path reads them back.
 */
package com.teldelio.app;

import android.app.AlertDialog;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.classes.ShopItem;
import com.teldelio.app.data.ServiceManager;
import com.teldelio.app.data.UtilManager;

/**
 * 상품 목록 아이템 클릭 → 교환 확인 다이얼로그.
 * 포인트 부족 시 에러 메시지 표시.
 */
class ProductItemClickListener implements ItemSelectedListener {

	final ProductActivity activity;

    ProductItemClickListener(ProductActivity act) { activity = act; }

    @Override
    public void onSelectedItemBtn(int position) {
        ShopItem selectedItem = activity.adapter.getItem(position);

        // Item types other than couponType and productType do nothing.
        if (activity.itemType == activity.couponType) {
            // 현금 교환
            activity.startRequestCashout(
                selectedItem.item_id, selectedItem.item_type,
                selectedItem.item_name, selectedItem.item_price);

        } else if (activity.itemType == activity.productType) {
            // 상품 교환
            if (ServiceManager.getInstance().current_point < selectedItem.item_price) {
                UtilManager.getInstance().showAlertDialog(
                        activity,
                        activity.getString(R.string.app_name),
                        activity.getString(R.string.request_error_no_cash),
                        false);
            } else {
                // Stored on the activity because PurchaseConfirmListener and GiftRequestTask later
                // read itemId and itemTitle from it.
                activity.itemTitle = selectedItem.item_name;
                activity.itemId = selectedItem.item_id;
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setPositiveButton(
                        activity.getString(R.string.ok),
                        new PurchaseConfirmListener(this));
                b.setNegativeButton(
                        activity.getString(R.string.cancel),
                        new PurchaseCancelListener(this));
                b.setTitle(R.string.app_name);
                b.setMessage(selectedItem.item_name + "을 선택하셨습니다. '확인'을 누르시면 "
                        + selectedItem.item_price + activity.getString(R.string.request_agree));
                b.show();
            }
        }
    }
}
