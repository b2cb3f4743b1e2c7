/*
 * Starts a new chat load each time the list is pulled to refresh, passing the popup's refreshMode
 * as the request mode string.
 */
package com.teldelio.app.service;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ChatPopupService chatPopup;

    ChatRefreshListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new ChatLoadTask(chatPopup).execute(String.valueOf(chatPopup.refreshMode));
    }

}
