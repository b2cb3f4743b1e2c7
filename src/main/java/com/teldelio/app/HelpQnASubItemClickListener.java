/*
 * Passes the tapped row position straight to the host's openSubPage. Unlike the main Q&A listener,
 * it looks up no item here.
 */
package com.teldelio.app;

import com.teldelio.app.adapter.ItemSelectedListener;

class HelpQnASubItemClickListener implements ItemSelectedListener {
    final HelpQnASubActivity host;

    HelpQnASubItemClickListener(HelpQnASubActivity parent) {
        host = parent;
    }

    @Override
    public void onSelectedItemBtn(int position) {
        host.openSubPage(position);
    }
}
