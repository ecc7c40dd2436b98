/*
 * Carries a signed int delta; its sign and size are not checked.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageChangePosition {
    private int mDelta;

    public MessageChangePosition(int delta) {
        mDelta = delta;
    }

    public int getDelta() {
        return mDelta;
    }
}
