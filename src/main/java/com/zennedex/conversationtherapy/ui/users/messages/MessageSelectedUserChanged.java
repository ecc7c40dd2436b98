/*
 * Carries the numeric id of the selected user, fixed at construction, as a change notice.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

public class MessageSelectedUserChanged {
    private long userId;

    public MessageSelectedUserChanged(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
