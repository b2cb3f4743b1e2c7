/*
 * Lists ShopItem entries, binding each one into a ShopItemCell that is either built fresh or taken
 * from the list's recycled row. Cell taps go to ShopItemCell.listener, which getView sets to a
 * ShopItemButtonForwarder on the first bind. That forwarder passes the position on to
 * EtcItemAdapter.listener.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.ShopItem;

import java.util.ArrayList;

public class EtcItemAdapter extends BaseAdapter {

    /**
     * Rows in display order. The add and clear methods do not notify the view, so the caller
     * refreshes it after changing the list.
     */
    ArrayList<ShopItem> items = new ArrayList<ShopItem>();
    Context context;

    public EtcItemAdapter(Context context) {
        super();
        this.context = context;
    }

    public void addItem(ShopItem item) {
        items.add(item);
    }

    public void addItems(ArrayList<ShopItem> mItems) {
        items.addAll(mItems);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShopItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are cleared or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ShopItem item = items.get(position);
        ShopItemCell cell;

        // A recycled view here is always one this adapter built, so casting it to ShopItemCell
        // holds.
        if (convertView == null) {
            cell = new ShopItemCell(context);
        } else {
            cell = (ShopItemCell) convertView;
        }

        cell.setData(position, item);

        // Installed once. The forwarder reads EtcItemAdapter.listener on each tap.
        if (ShopItemCell.listener == null) {
            ShopItemCell.listener = new ShopItemButtonForwarder(this);
        }

        return cell;
    }

    /**
     * Handler set by the hosting screen. It must be non-null by the time any shop cell is tapped.
     */
    public static ItemSelectedListener listener;
}
