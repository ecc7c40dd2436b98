/*
 * Carries a user id; a null Long passed to the constructor throws NullPointerException when it is
 * unboxed.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageEnableRatings {
    private long userId;

    public MessageEnableRatings(Long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
