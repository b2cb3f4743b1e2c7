/*
 * Shows a table of level bonus entries using TopBonusView rows, reusing a view when the list
 * passes one in. Rows have no tap handling, so this adapter registers no listener.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.LevelInfo;

import java.util.ArrayList;

public class TopBonusAdapter extends BaseAdapter {

	Context context;
	ArrayList<LevelInfo> items = new ArrayList<LevelInfo>();
	
	public TopBonusAdapter(Context context) {
		super();
		this.context = context;
	}

	public void addItem(LevelInfo item) {
		items.add(item);
	}
	
	public void addItems(ArrayList<LevelInfo> _items) {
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
	public LevelInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LevelInfo item = items.get(position);
		
		TopBonusView thisView;
		if (convertView == null) {
			thisView = new TopBonusView(this.context);
		} else {
			// The cast holds because this adapter only returns TopBonusView rows.
			thisView = (TopBonusView) convertView;
		}
		
		// No position is passed, because these rows react to no clicks.
		thisView.setData(item);
		
		return thisView;
	}
}
