/*
 * When the background button is clicked, reports the owning AppCell's position, read at click
 * time, to the static AppCell.listener.
 */
package com.teldelio.app.adapter;

import android.view.View;

class AppCellClickListener implements View.OnClickListener {
    AppCellClickListener(AppCell cell) {
        this.cell = cell;
    }

    final AppCell cell;

    @Override
    public void onClick(View v) {
        AppCell.listener.onSelectedItemBtn(cell.position);
    }
}
