/*
 * Backs a shop product list with ShopItemView rows, each showing a name and a grouped price. Row
 * taps go from ShopItemView's static listener, a bridge installed once by getView, to this class's
 * static listener, which is resolved at tap time.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.ShopItem;

import java.util.ArrayList;

public class ShopItemAdapter extends BaseAdapter {

	Context context;
	ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	
	/**
	 * Must be assigned before a row is pressed, because the bridge calls it on every tap.
	 */
	public static ItemSelectedListener listener;
	
	public ShopItemAdapter(Context context) {
		super();
		this.context = context;
	}

	public void addItem(ShopItem item) {
		items.add(item);
	}
	
	public void addItems(ArrayList<ShopItem> _items) {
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
	public ShopItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopItem item = items.get(position);
		
		ShopItemView thisView;
		if (convertView == null) {
			thisView = new ShopItemView(this.context);
		} else {
			// The cast holds because this adapter only returns ShopItemView rows.
			thisView = (ShopItemView) convertView;
		}
		
		thisView.setData(position, item);
		
		// Installed only while null, so the first assignment of ShopItemView.listener decides
		// where taps go.
		if (ShopItemView.listener == null) {
			ShopItemView.listener = new ItemSelectedListener() {
				@Override
				public void onSelectedItemBtn(int position) {
					listener.onSelectedItemBtn(position);
				}
			};
		}
		
		return thisView;
	}
}
