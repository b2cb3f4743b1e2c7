package com.teldelio.app.adapter;

// Passes cell button taps on to the adapter's listener.
class ItemButtonForwarder implements ItemSelectedListener {
    ItemButtonForwarder(GameAppAdapter adapter) {
        this.adapter = adapter;
    }

    final GameAppAdapter adapter;

    @Override
    public void onSelectedItemBtn(int position) {
        // Looked up on each tap, so the listener most recently assigned to the adapter receives
        // it.
        GameAppAdapter.listener.onSelectedItemBtn(position);
    }
}
