package com.teldelio.app.service;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final ChatPopupService chatPopup;

    ExitClickListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void onClick(View view) {
        // 닫기 버튼을 클릭하면 서비스가 종료됩니다.

        chatPopup.openChatInput();

        // Same as ChatInputClickListener: opens the chat input, then stops this popup service.
        chatPopup.stopSelf();
    }
}
