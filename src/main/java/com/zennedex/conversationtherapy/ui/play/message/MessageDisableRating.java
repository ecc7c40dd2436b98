/*
 * Carries a user id; the constructor's long is boxed into the Long field and unboxed by the
 * getter.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageDisableRating {
    private Long userId;

    public MessageDisableRating(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
