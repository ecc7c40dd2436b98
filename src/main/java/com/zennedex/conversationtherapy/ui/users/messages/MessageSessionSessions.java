/*
 * Wraps a database DaoSession handle so it can be passed along to a receiver, which reads it back
 * through getSession.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

import com.zennedex.conversationtherapy.model.database.dao.DaoSession;

public class MessageSessionSessions {
    private DaoSession session;

    public MessageSessionSessions(DaoSession session) {
        this.session = session;
    }

    public DaoSession getSession() {
        return session;
    }
}
