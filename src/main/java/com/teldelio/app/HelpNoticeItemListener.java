/*
 * Opens the detail page for a tapped notice row by passing the row's title and next field to the
 * activity's openNoticeDetail.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.classes.MessageItem;

class HelpNoticeItemListener implements ItemSelectedListener {
    final HelpNoticeMainActivity activity;

    HelpNoticeItemListener(HelpNoticeMainActivity helpnoticemainactivity) {
        this.activity = helpnoticemainactivity;
    }


	@Override
	public void onSelectedItemBtn(int position) {
		MessageItem item = activity.adapter.getItem(position);
		activity.openNoticeDetail(item.title, item.next);
	
	}

  
}
