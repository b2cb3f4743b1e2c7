/*
 * Lists plain strings using TextListView rows. Taps go from TextListView's static listener, a
 * bridge set up by the first getView, to this class's static listener, which is read at tap time.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> items = new ArrayList<String>();
	
	/**
	 * Read by the bridge on each tap, so it must be set before a row is pressed.
	 */
	public static ItemSelectedListener listener;
	
	public TextListAdapter(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Appends the array's strings in order after any existing items; clear() is needed first to
	 * replace the list.
	 */
	public void addItems(String[] _items) {
		int i = 0, length = _items.length;
		for(i = 0; i < length; i++) {
			items.add(_items[i]);
		}
	}
	
	public void clear() {
		items.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = items.get(position);
		
		TextListView thisView;
		if (convertView == null) {
			thisView = new TextListView(this.context);
		} else {
			// The cast holds because only TextListView rows are returned.
			thisView = (TextListView) convertView;
		}
		
		thisView.setData(position, item);
		
		// Set once while null, so the first assignment of TextListView.listener keeps control of
		// taps.
		if (TextListView.listener == null) {
			TextListView.listener = new ItemSelectedListener() {
				@Override
				public void onSelectedItemBtn(int position) {
					listener.onSelectedItemBtn(position);
				}
			};
		}
		
		return thisView;
	}
}
