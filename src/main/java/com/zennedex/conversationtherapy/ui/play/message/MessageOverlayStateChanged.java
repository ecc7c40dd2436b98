/*
 * Carries one flag, read through isShow.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageOverlayStateChanged {
    private boolean mShow;

    public MessageOverlayStateChanged(boolean isShow) {
        mShow = isShow;
    }

    public boolean isShow() {
        return mShow;
    }
}
