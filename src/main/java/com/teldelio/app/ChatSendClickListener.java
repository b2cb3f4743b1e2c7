/*
 * Reads the typed chat text; if it is non-empty it starts a ChatSendTask with it, and if it is
 * empty it only shows a toast asking for input.
 */
package com.teldelio.app;

import android.view.View;
import android.widget.Toast;

/**
 * 채팅 메시지 전송 버튼 클릭 리스너
 */
class ChatSendClickListener implements View.OnClickListener {

    final ChatInputActivity activity;

    ChatSendClickListener(ChatInputActivity chatInputActivity) {
        this.activity = chatInputActivity;
    }

    @Override
    public void onClick(View view) {
        String message = this.activity.inputField.getText().toString();
        if (message.length() > 0) {
            new ChatSendTask(this.activity).execute(new String[]{message});
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, "글을 입력해주세요.", 1).show();
        }
    }
}
