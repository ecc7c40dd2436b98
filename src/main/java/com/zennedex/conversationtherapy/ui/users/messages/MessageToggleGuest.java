/*
 * Carries a single boolean guest state, set at construction and read back via getState.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

public class MessageToggleGuest {
    private boolean state;

    public MessageToggleGuest(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
