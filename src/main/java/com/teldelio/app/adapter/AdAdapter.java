/*
 * Backs a list of ad offers. It keeps AdPointInfo rows in order, builds or reuses an AdCell for
 * each row, and fills it with data. It then asks the shared Universal Image Loader to load the
 * row's icon into the cell's thumbnail with a fade-in listener. A tap on a cell goes first to the
 * static AdCell.listener, which getView sets once to an AdButtonForwarder. The forwarder passes
 * the position on to AdAdapter.listener, so the screen must set that field before the first tap.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.MainApplication;
import com.teldelio.app.FadeInImageListener;
import com.teldelio.app.classes.AdPointInfo;

import java.util.ArrayList;

public class AdAdapter extends BaseAdapter {

    /**
     * Rows in display order, indexed directly by getView's position. None of the mutators below
     * call notifyDataSetChanged, so the caller does that after changing the list.
     */
    ArrayList<AdPointInfo> items = new ArrayList<AdPointInfo>();
    Context context;

    com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageDisplayer = new FadeInImageListener();

    public AdAdapter(Context context) {
        super();
        this.context = context;
    }

    public void addItem(AdPointInfo item) {
        items.add(item);
    }

    public void addItems(ArrayList<AdPointInfo> mItems) {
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
    public AdPointInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are cleared or inserted
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        AdPointInfo group = items.get(position);
        AdCell cell;

        // A null convertView means there is no recycled row. Otherwise the list hands back a row
        // this adapter built, so the cast to AdCell holds.
        if (convertView == null) {
            cell = new AdCell(context);
        } else {
            cell = (AdCell) convertView;
        }

        cell.setData(position, group);

        // Runs on every bind, recycled cells included, so a reused thumbnail is pointed at the new
        // row's icon URL.
        imageLoader.displayImage(group.icon, cell.getThumbView(), MainApplication.options, imageDisplayer);

        // The field is static and shared by all AdCells, so only the first bind installs the
        // forwarder.
        if (AdCell.listener == null) {
            AdCell.listener = new AdButtonForwarder(this);
        }

        return cell;
    }

    /**
     * Handler set by the hosting screen. The forwarder reads it on each tap, so it can be swapped
     * at any time but must be non-null when a tap arrives.
     */
    public static ItemSelectedListener listener;
}
