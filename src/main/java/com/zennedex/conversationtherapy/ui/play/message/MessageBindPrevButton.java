/*
 * Carries one flag, read through isVisible.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageBindPrevButton {
    private boolean isVisible;

    public MessageBindPrevButton(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
