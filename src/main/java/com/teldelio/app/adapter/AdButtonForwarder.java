/*
 * Relays an ad cell's tapped position to the handler in AdAdapter.listener, which it reads afresh
 * on each tap.
 */
package com.teldelio.app.adapter;

class AdButtonForwarder implements ItemSelectedListener {
    AdButtonForwarder(AdAdapter adapter) {
        this.adapter = adapter;
    }

    final AdAdapter adapter;

    public void onSelectedItemBtn(int position) {
        AdAdapter.listener.onSelectedItemBtn(position);
    }
}
