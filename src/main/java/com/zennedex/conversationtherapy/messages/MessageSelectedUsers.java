/*
 * Carries one int count, set in the constructor and read through getCount.
 */
package com.zennedex.conversationtherapy.messages;

public class MessageSelectedUsers {

    private int count;

    public MessageSelectedUsers(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
