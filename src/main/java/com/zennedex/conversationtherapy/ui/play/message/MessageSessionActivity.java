/*
 * A MessageSession holding only a DaoSession; it adds nothing to the superclass, so receivers tell
 * it apart by type.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;

public class MessageSessionActivity extends MessageSession {
    public MessageSessionActivity(DaoSession session) {
        super(session);
    }
}
