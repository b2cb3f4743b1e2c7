/*
 * Click handler that delegates straight to the popup's toggleMinimize, the same call a tap makes
 * in ChatTouchListener.
 */
package com.teldelio.app.service;

import android.view.View;

class HidePopupClickListener implements View.OnClickListener {

    final ChatPopupService chatPopup;

    HidePopupClickListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onClick(View v) {
        // 클릭 시 팝업 상태를 전환합니다.

        chatPopup.toggleMinimize();
    }
}
