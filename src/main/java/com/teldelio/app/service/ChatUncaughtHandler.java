/*
 * On an uncaught exception, stops the chat popup service first, then passes the same thread and
 * throwable to the popup's saved default handler.
 */
package com.teldelio.app.service;

class ChatUncaughtHandler implements Thread.UncaughtExceptionHandler {
    final ChatPopupService chatPopup;

    ChatUncaughtHandler(ChatPopupService parent) {
        chatPopup = parent;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        chatPopup.stopSelf();
        chatPopup.defaultExceptionHandler.uncaughtException(thread, throwable);
    }

}
