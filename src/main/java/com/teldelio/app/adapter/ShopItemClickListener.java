/*
 * When the background button is clicked, reports the owning shop cell's position, read at click
 * time, to ShopItemCell.listener.
 */
package com.teldelio.app.adapter;

import android.view.View;

class ShopItemClickListener implements View.OnClickListener {
    ShopItemClickListener(ShopItemCell cell) {
        this.cell = cell;
    }

    final ShopItemCell cell;

    @Override
    public void onClick(View v) {
        ShopItemCell.listener.onSelectedItemBtn(cell.position);
    }
}
