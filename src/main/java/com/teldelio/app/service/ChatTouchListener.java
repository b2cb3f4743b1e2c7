/*
 * Lets the user drag the chat popup window, and treats a short touch as a tap while chatLayout is
 * hidden. Down records the start point and window position, move shifts the window, and up toggles
 * minimize unless movement cancelled the tap.
 */
package com.teldelio.app.service;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {

    final ChatPopupService chatPopup;

    ChatTouchListener(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 터치 컨트롤

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 터치 시작 시 탭 상태와 시작 좌표를 기록합니다.
                if (chatPopup.chatLayout.getVisibility() == View.GONE) {
                    chatPopup.tapPending = true;
                }

                chatPopup.touchX = event.getRawX();
                chatPopup.touchY = event.getRawY();

                chatPopup.lastX = chatPopup.layoutParams.x;
                chatPopup.lastY = chatPopup.layoutParams.y;
                break;

            case MotionEvent.ACTION_UP:
                // 터치가 끝날 때 이동이 없었다면 팝업 상태를 전환합니다.
                if (chatPopup.chatLayout.getVisibility() == View.GONE && chatPopup.tapPending) {
                    chatPopup.toggleMinimize();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 터치이동 이벤트가 일어날 때 좌표를 구합니다.
                int moveX = (int) (event.getRawX() - chatPopup.touchX);
                int moveY = (int) (event.getRawY() - chatPopup.touchY);

                // The position is recomputed as start plus offset rather than incremented; e.g.
                // start x 100 with the finger moved +30 gives x 130.
                chatPopup.layoutParams.x = chatPopup.lastX + moveX;
                chatPopup.layoutParams.y = chatPopup.lastY + moveY;

                // 채팅 레이아웃이 숨겨져 있고 일정 수준 이상 이동했다면 탭으로 처리하지 않습니다.
                if (chatPopup.chatLayout.getVisibility() == View.GONE) {
                    // More than 15 pixels on either axis cancels the tap; e.g. a move of (10, -16)
                    // cancels it, but (15, 15) does not.
                    if (Math.abs(moveX) > 15 || Math.abs(moveY) > 15) {
                        chatPopup.tapPending = false;
                    }
                }

                chatPopup.windowManager.updateViewLayout(chatPopup.rootView, chatPopup.layoutParams);
                break;

            default:
                break;
        }
        // Returning true consumes each event, ACTION_DOWN included, so the view keeps receiving
        // the move and up events of the gesture.
        return true;
    }

}
