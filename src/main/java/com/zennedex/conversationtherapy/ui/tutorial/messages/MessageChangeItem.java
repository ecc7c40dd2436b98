/*
 * Holds one item position, set once in the constructor and read back through its getter.
 */
package com.zennedex.conversationtherapy.ui.tutorial.messages;

public class MessageChangeItem {
    private int mPosition;

    public MessageChangeItem(int position){
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
