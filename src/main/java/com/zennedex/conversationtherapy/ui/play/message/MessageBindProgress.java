/*
 * Carries a current value and a maximum, in that order; neither is checked, so curr may exceed
 * max.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageBindProgress {
    private int mCurr;
    private int mMax;

    public MessageBindProgress(int curr, int max) {
        mCurr = curr;
        mMax = max;
    }

    public int getCurr() {
        return mCurr;
    }

    public int getMax() {
        return mMax;
    }
}
