/*
 * Carries a File reference; the file is neither opened nor checked here.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import java.io.File;

public class MessageBindRecord {

    private File record;

    public MessageBindRecord(File record) {
        this.record = record;
    }

    public File getRecord() {
        return record;
    }
}
