/*
 * On a background-button click, sends the owning cell's position, read at click time after any
 * rebinding, to AdCell.listener.
 */
package com.teldelio.app.adapter;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    AdClickListener(AdCell cell) {
        this.cell = cell;
    }

    final AdCell cell;

    @Override
    public void onClick(View v) {
        AdCell.listener.onSelectedItemBtn(cell.position);
    }
}
