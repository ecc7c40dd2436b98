/*
 * Extends MessageSession with a saved-state Bundle and a single flag. The flag is final and set
 * once, while the Bundle reference is stored and returned as given, with no copy.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.os.Bundle;

import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;

public class MessageSessionToolbar extends MessageSession {
    private Bundle mSavedState;
    private final boolean single;

    public MessageSessionToolbar(DaoSession session, Bundle savedState, boolean single) {
        super(session);
        mSavedState = savedState;
        this.single = single;
    }

    public Bundle getSavedState() {
        return mSavedState;
    }

    public boolean isSingle() {
        return single;
    }
}
