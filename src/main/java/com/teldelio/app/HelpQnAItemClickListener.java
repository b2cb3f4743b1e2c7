/*
 * Opens the sub-page for a tapped Q&A row, passing the title and next value of the adapter item at
 * that position.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.classes.MessageItem;

class HelpQnAItemClickListener implements ItemSelectedListener {
    final HelpQnAMainActivity host;

    HelpQnAItemClickListener(HelpQnAMainActivity parent) {
        host = parent;
    }

    @Override
    public void onSelectedItemBtn(int position) {
        MessageItem item = host.adapter.getItem(position);
        host.openSubPage(item.title, item.next);
    }
}
