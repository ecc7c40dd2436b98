/*
 * Carries a file name string; it is not checked or turned into a path here.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageStartRecord {

    private String fileName;

    public MessageStartRecord(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
