/*
 * Extends MessageSession with a Context and a saved-state Bundle alongside the DaoSession passed
 * to the superclass. Both extra values are stored as given, so the message keeps the Context
 * reachable for as long as it lives.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.content.Context;
import android.os.Bundle;

import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;

public class MessageInitFragment extends MessageSession {
    private Context mContext;
    private Bundle mSavedState;

    public MessageInitFragment(DaoSession session, Context context, Bundle savedState) {
        super(session);
        mContext = context;
        mSavedState = savedState;
    }

    public Context getContext() {
        return mContext;
    }

    public Bundle getSavedState() {
        return mSavedState;
    }
}
