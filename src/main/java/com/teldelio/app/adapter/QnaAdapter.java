/*
 * Backs a list of question entries with QnaView rows that show each item's title. Taps go from
 * QnaView's static listener, a bridge installed by the first getView, to this class's static
 * listener, which is looked up when each tap happens.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.MessageItem;

import java.util.ArrayList;

public class QnaAdapter extends BaseAdapter {

	Context context;
	ArrayList<MessageItem> items = new ArrayList<MessageItem>();
	
	/**
	 * Read by the bridge on every tap, so it must be assigned before a row is pressed.
	 */
	public static ItemSelectedListener listener;
	
	public QnaAdapter(Context context) {
		super();
		this.context = context;
	}

	public void addItem(MessageItem item) {
		items.add(item);
	}
	
	public void addItems(ArrayList<MessageItem> _items) {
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
	public MessageItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItem item = items.get(position);
		
		QnaView thisView;
		if (convertView == null) {
			thisView = new QnaView(this.context);
		} else {
			// The cast holds because this adapter only returns QnaView rows.
			thisView = (QnaView) convertView;
		}
		
		thisView.setData(position, item);
		
		// Set only when null, so whichever code assigns QnaView.listener first handles row taps
		// for the rest of the process.
		if (QnaView.listener == null) {
			QnaView.listener = new ItemSelectedListener() {
				@Override
				public void onSelectedItemBtn(int position) {
					listener.onSelectedItemBtn(position);
				}
			};
		}
		
		return thisView;
	}
}
