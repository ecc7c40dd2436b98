/*
 * Pairs a DaoSession with an optional fragment tag. The one-argument constructor leaves the tag
 * null, so getFragmentTag returns null for messages built that way.
 */
package com.zennedex.conversationtherapy.messages;

import com.zennedex.conversationtherapy.model.database.dao.DaoSession;

public class MessageSession {

    private String fragmentTag;
    private DaoSession session;

    public MessageSession(DaoSession session) {
        this.session = session;
    }

    public MessageSession(String fragmentTag, DaoSession session) {
        this.fragmentTag = fragmentTag;
        this.session = session;
    }

    public DaoSession getSession() {
        return session;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
