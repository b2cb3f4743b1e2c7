/*
 * Lists ItemRequest records as GiftBoxCells, reusing a recycled row when one is given and
 * rebinding it each time. A tap on any cell goes to GiftBoxCell.listener, which getView sets once
 * to a GiftBoxButtonForwarder. That forwarder reads GiftBoxAdapter.listener at tap time, so the
 * screen can set or swap its handler there.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.ItemRequest;

import java.util.ArrayList;

public class GiftBoxAdapter extends BaseAdapter {

    ArrayList<ItemRequest> items = new ArrayList<ItemRequest>();
    Context context;

    public GiftBoxAdapter(Context context) {
        super();
        this.context = context;
    }

    public void addItem(ItemRequest item) {
        items.add(item);
    }

    public void addItems(ArrayList<ItemRequest> mItems) {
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
    public ItemRequest getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // The position must be below getCount; it indexes straight into the list.
        ItemRequest request = items.get(position);
        GiftBoxCell cell;

        // A recycled view here is always one this adapter built, so casting it to GiftBoxCell
        // holds.
        if (convertView == null) {
            cell = new GiftBoxCell(context);
        } else {
            cell = (GiftBoxCell) convertView;
        }

        cell.setData(position, request);

        // Shared by every GiftBoxCell, so only the first bind creates the forwarder. Later
        // adapters leave it holding the first adapter instance, but routing still goes through the
        // static field.
        if (GiftBoxCell.listener == null) {
            GiftBoxCell.listener = new GiftBoxButtonForwarder(this);
        }

        return cell;
    }

    /**
     * Set by the hosting screen and read on every tap, so it must be non-null before the user can
     * tap a row.
     */
    public static ItemSelectedListener listener;

}
