/*
 * Carries a Bundle reference, returned by getState as given.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.os.Bundle;

public class MessageSaveState {
    private Bundle mState;

    public MessageSaveState(Bundle state) {
        mState = state;
    }

    public Bundle getState() {
        return mState;
    }
}
