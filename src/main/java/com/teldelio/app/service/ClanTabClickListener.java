/*
 * Click handler that selects tab 2 through the popup's shared tabIndex and updateTabs; a repeat
 * click does nothing.
 */
package com.teldelio.app.service;

import android.view.View;

class ClanTabClickListener implements View.OnClickListener {

    final ChatPopupService chatPopup;

    ClanTabClickListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onClick(View view) {
        // 다른 탭이 선택되어 있을 때만 2번 탭으로 전환합니다.

        if (chatPopup.tabIndex != 2) {
            chatPopup.tabIndex = 2;
            chatPopup.updateTabs();
        }
    }
}
