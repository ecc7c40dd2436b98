/*
 * Carries one show flag telling a receiver whether a graph button should be shown.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

public class MessageToggleGraphButton {
    private boolean show;

    public MessageToggleGraphButton(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
