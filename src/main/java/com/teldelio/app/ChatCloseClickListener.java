/*
 * Closes the chat input screen by calling serviceChatStart on the activity and then finishing it,
 * the same two steps ChatSendTask runs after a send.
 */
package com.teldelio.app;

import android.view.View;

/**
 * 채팅 닫기 버튼 클릭 리스너
 */
class ChatCloseClickListener implements View.OnClickListener {

    final ChatInputActivity activity;

    ChatCloseClickListener(ChatInputActivity chatInputActivity) {
        this.activity = chatInputActivity;
    }

    @Override
    public void onClick(View view) {
        activity.serviceChatStart();
        activity.finish();
    }
}
