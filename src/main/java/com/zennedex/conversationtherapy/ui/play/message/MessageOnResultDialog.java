/*
 * Carries one flag, read through isShowing.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageOnResultDialog {
    private boolean mIsShowing;

    public MessageOnResultDialog(boolean isShowing) {
        mIsShowing = isShowing;
    }

    public boolean isShowing() {
        return mIsShowing;
    }
}
