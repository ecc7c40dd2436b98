/*
 * Carries a CurrentSession; the reference is stored and returned as given, with no copy.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;

public class MessageAnswersEnabled {
    private CurrentSession mSession;

    public MessageAnswersEnabled(CurrentSession session) {
        mSession = session;
    }

    public CurrentSession getSession() {
        return mSession;
    }
}
