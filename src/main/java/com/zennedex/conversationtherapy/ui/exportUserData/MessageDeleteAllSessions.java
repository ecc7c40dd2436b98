package com.zennedex.conversationtherapy.ui.exportUserData;

/**
 * Message that fires on export notification screen
 */

public class MessageDeleteAllSessions {


    private boolean isDelete = false;

    public boolean isDelete() {
        return isDelete;
    }

    public MessageDeleteAllSessions(boolean isDelete) {
        this.isDelete = isDelete;
    }

}
