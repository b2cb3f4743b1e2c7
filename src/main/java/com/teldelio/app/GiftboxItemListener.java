/*
 * Reacts to a tap on a giftbox row. Only items whose state is 9 open the request-retry screen,
 * with the item's id, request date and name; other taps do nothing.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;
import com.teldelio.app.classes.ItemRequest;

class GiftboxItemListener implements ItemSelectedListener {
    final GiftboxActivity activity;

    GiftboxItemListener(GiftboxActivity giftboxactivity) {
        this.activity = giftboxactivity;
    }


	@Override
	public void onSelectedItemBtn(int position) {
		ItemRequest item = activity.adapter.getItem(position);
		if(item.state == 9)
		{
			activity.openRequestRetry(item.item_id, item.item_request_date, item.item_name);
		}
	}

  
}
