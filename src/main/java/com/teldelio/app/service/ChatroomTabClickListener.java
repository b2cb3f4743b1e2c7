/*
 * Click handler that selects tab 0 by writing the popup's shared tabIndex and calling updateTabs;
 * a repeat click does nothing.
 */
package com.teldelio.app.service;

import android.view.View;

class ChatroomTabClickListener implements View.OnClickListener {

    final ChatPopupService chatPopup;

    ChatroomTabClickListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onClick(View view) {
        // 다른 탭이 선택되어 있을 때만 0번 탭으로 전환합니다.

        if (chatPopup.tabIndex != 0) {
            chatPopup.tabIndex = 0;
            chatPopup.updateTabs();
        }
    }
}
