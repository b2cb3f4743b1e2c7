/*
 * Opens the detail view for the shop item selected in ETCActivity's adapter, passing its id, type,
 * name and price to openItemDetail.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.classes.ShopItem;

class ItemSelectListener implements ItemSelectedListener {
    final ETCActivity activity;

    ItemSelectListener(ETCActivity eTCActivity) {
        this.activity = eTCActivity;
    }

    public void onSelectedItemBtn(int i) {
        ShopItem shopItem = this.activity.adapter.getItem(i);
        this.activity.openItemDetail(shopItem.item_id, shopItem.item_type, shopItem.item_name, shopItem.item_price);
    }
}
