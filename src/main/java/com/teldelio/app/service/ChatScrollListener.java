/*
 * Loads more chat messages when scrolling stops at the bottom of the list. The popup's atListEnd
 * flag carries state between the two callbacks.
 */
package com.teldelio.app.service;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {

    final ChatPopupService chatPopup;

    ChatScrollListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //리스트뷰의 하단 라인에 도달했는지 기록합니다.
        if (totalItemCount > 0) {
            // Example: first visible item 10 with 5 visible out of 15 total gives 15 >= 15, so the
            // end is reached.
            chatPopup.atListEnd = (firstVisibleItem + visibleItemCount) >= totalItemCount;
        } else {
            chatPopup.atListEnd = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 리스트뷰의 마지막라인에 도달한 채로 스크롤이 멈추면 게시글을 서버에 요청합니다.

        if ((scrollState == SCROLL_STATE_IDLE) && (chatPopup.atListEnd)) {
            new ChatLoadTask(chatPopup).execute(String.valueOf(chatPopup.scrollMode));
        }
    }
}
