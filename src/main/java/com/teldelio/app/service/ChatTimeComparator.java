/*
 * Orders chat messages by their timeStamp strings in reverse collation order, so the message the
 * collator ranks last comes first.
 */
package com.teldelio.app.service;

import com.teldelio.app.classes.ChatMessage;

import java.text.Collator;
import java.util.Comparator;

class ChatTimeComparator implements Comparator<ChatMessage> {
    private final Collator collator;
    final ChatPopupService chatPopup;

    ChatTimeComparator(ChatPopupService parent) {
        chatPopup = parent;
        // Uses the collator for the default locale, fetched once per comparator.
        collator = Collator.getInstance();
    }

    @Override
    public int compare(ChatMessage user1, ChatMessage user2) {
        //시간 역순으로 정렬
        return collator.compare(user2.timeStamp, user1.timeStamp);
    }
}
