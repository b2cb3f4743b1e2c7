/*
 * Passes a gift-box cell's tapped position to the handler in GiftBoxAdapter.listener, which it
 * looks up on each tap rather than storing.
 */
package com.teldelio.app.adapter;

class GiftBoxButtonForwarder implements ItemSelectedListener {
    GiftBoxButtonForwarder(GiftBoxAdapter adapter) {
        this.adapter = adapter;
    }

    final GiftBoxAdapter adapter;

    public void onSelectedItemBtn(int position) {
        GiftBoxAdapter.listener.onSelectedItemBtn(position);
    }
}
