/*
 * Holds ChatMessage items in list order and binds each one into a ChatCell. A new cell is created
 * only when the list supplies no recycled row. The add and clear methods change the list without
 * notifying the view, so the caller refreshes it afterwards.
 */
package com.teldelio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teldelio.app.classes.ChatMessage;

import java.util.ArrayList;

public class ChatAdapter extends BaseAdapter {

    /**
     * Backing list. Positions passed to getItem and getView index straight into it, so they must
     * stay below getCount.
     */
    ArrayList<ChatMessage> items = new ArrayList<ChatMessage>();
    Context context;

    public ChatAdapter(Context context) {
        super();
        this.context = context;
    }

    public void addItem(ChatMessage item) {
        items.add(item);
    }

    public void addItems(ArrayList<ChatMessage> mItems) {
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
    public ChatMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so ids change whenever earlier messages are removed
        // or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ChatMessage request = items.get(position);
        ChatCell cell;

        // When a row is recycled, the cast holds because this adapter only ever returns ChatCells.
        if (convertView == null) {
            cell = new ChatCell(context);
        } else {
            cell = (ChatCell) convertView;
        }

        cell.setData(position, request);

        return cell;
    }

    public static ItemSelectedListener listener;

}
