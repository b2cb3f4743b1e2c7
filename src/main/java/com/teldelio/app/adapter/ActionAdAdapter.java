/*
 * Feeds install-reward ad entries to a list, reusing ActionAdView rows. Each row is filled through
 * setData, and its icon is loaded in the background through the shared image loader. A tap on a
 * row button goes to ActionAdView's static listener. That listener is a bridge set up by the first
 * getView, and it forwards the tap to this class's static listener, so a screen only registers
 * with the adapter.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldelio.app.FadeInImageListener;
import com.teldelio.app.MainApplication;
import com.teldelio.app.classes.AdInstallInfo;

import java.util.ArrayList;

public class ActionAdAdapter extends BaseAdapter {

	Context context;
	ArrayList<AdInstallInfo> items = new ArrayList<AdInstallInfo>();
	
	/**
	 * Shared by every adapter instance and read by the bridge on each tap, so it must be assigned
	 * before any row button is pressed.
	 */
	public static ItemSelectedListener listener;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One fade-in listener serves every icon load from this adapter.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInImageListener();
	
	public ActionAdAdapter(Context context) {
		super();
		this.context = context;
	}

	public void addItem(AdInstallInfo item) {
		items.add(item);
	}
	
	public void addItems(ArrayList<AdInstallInfo> _items) {
		items.addAll(_items);
	}
	
	public void clear() {
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AdInstallInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdInstallInfo info = items.get(position);
		
		ActionAdView thisView;
		// The cast on a recycled view holds because this adapter only ever returns ActionAdView
		// rows.
		if (convertView == null) {
			thisView = new ActionAdView(this.context);
		} else {
			thisView = (ActionAdView) convertView;
		}
		
		thisView.setData(position, info);
		// Runs after setData. The loader fills the row's thumb view asynchronously using the
		// shared display options.
		imageLoader.displayImage(info.adIcon, thisView.getThumbView(), MainApplication.options, imageListener);
		
		// Set only while still null, so the bridge is installed once per process. It looks up
		// ActionAdAdapter.listener at tap time, so a later reassignment still takes effect.
		if (ActionAdView.listener == null) {
			ActionAdView.listener = new ItemSelectedListener() {
				@Override
				public void onSelectedItemBtn(int position) {
					listener.onSelectedItemBtn(position);
				}
			};
		}
		
		return thisView;
	}

}
