/*
 * When the background button is clicked, reports the owning gift-box cell's position, read at
 * click time, to GiftBoxCell.listener.
 */
package com.teldelio.app.adapter;

import android.view.View;

class GiftBoxClickListener implements View.OnClickListener {
    GiftBoxClickListener(GiftBoxCell cell) {
        this.cell = cell;
    }

    final GiftBoxCell cell;

    @Override
    public void onClick(View v) {
        GiftBoxCell.listener.onSelectedItemBtn(cell.position);
    }
}
