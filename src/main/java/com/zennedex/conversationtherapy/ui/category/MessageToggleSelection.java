/*
 * Wraps a long id, narrowed to int by keeping its low 32 bits.
 */
package com.zennedex.conversationtherapy.ui.category;

public class MessageToggleSelection {

    private int mId;

    public MessageToggleSelection(long id) {
        mId = (int) id;
    }

    public int getId() {
        return mId;
    }
}
