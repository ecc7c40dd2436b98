package com.zennedex.conversationtherapy.ui.exportUserData;

/**
 * Message that fires on export notification screen
 */

public class MessageExportAllSessions {


    public MessageExportAllSessions() {
    }

}
