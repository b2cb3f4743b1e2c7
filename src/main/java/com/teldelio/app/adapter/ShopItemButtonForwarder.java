package com.teldelio.app.adapter;

class ShopItemButtonForwarder implements ItemSelectedListener {
    ShopItemButtonForwarder(ShopItemAdapter2 adapter) {
        this.adapter = adapter;
    }

    final ShopItemAdapter2 adapter;

    public void onSelectedItemBtn(int position) {
        // Looked up per tap, so the latest listener assigned to the adapter receives it.
        ShopItemAdapter2.listener.onSelectedItemBtn(position);
    }
}
