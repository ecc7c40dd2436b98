/*
 * Carries a maximum user count, set once at construction and only read afterwards.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

public class MessageMaximumUsers {
    private int maxCount;

    public MessageMaximumUsers(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
