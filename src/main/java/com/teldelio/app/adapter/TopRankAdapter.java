/*
 * Fills a ranking list with TopRankView rows, reusing a view when one is passed in. Rows have no
 * click handling, and the position is passed to setData but not used for display.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.RankingEntry;

import java.util.ArrayList;

public class TopRankAdapter extends BaseAdapter {

	Context context;
	ArrayList<RankingEntry> items = new ArrayList<RankingEntry>();
	
	public TopRankAdapter(Context context) {
		super();
		this.context = context;
	}

	public void addItem(RankingEntry item) {
		items.add(item);
	}
	
	public void addItems(ArrayList<RankingEntry> _items) {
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
	public RankingEntry getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingEntry item = items.get(position);
		
		TopRankView thisView;
		if (convertView == null) {
			thisView = new TopRankView(this.context);
		} else {
			// The cast holds because only TopRankView rows are returned.
			thisView = (TopRankView) convertView;
		}
		
		thisView.setData(position, item);
		
		return thisView;
	}
}
