/*
 * Forwards the tapped row's position on the help sub page unchanged to
 * HelpNoticeSubActivity.openSubPage, without looking up the adapter item here.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;

class HelpNoticeSubItemListener implements ItemSelectedListener {
    final HelpNoticeSubActivity activity;

    HelpNoticeSubItemListener(HelpNoticeSubActivity helpnoticesubactivity) {
        this.activity = helpnoticesubactivity;
    }


	@Override
	public void onSelectedItemBtn(int position) {
		activity.openSubPage(position);
	}

   
}
