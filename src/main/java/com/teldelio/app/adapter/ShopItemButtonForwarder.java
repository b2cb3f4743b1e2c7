/*
 * Passes a shop cell's tapped position to the handler in EtcItemAdapter.listener, which it reads
 * afresh on each tap.
 */
package com.teldelio.app.adapter;

class ShopItemButtonForwarder implements ItemSelectedListener {
    ShopItemButtonForwarder(EtcItemAdapter adapter) {
        this.adapter = adapter;
    }

    final EtcItemAdapter adapter;

    public void onSelectedItemBtn(int position) {
        EtcItemAdapter.listener.onSelectedItemBtn(position);
    }
}
