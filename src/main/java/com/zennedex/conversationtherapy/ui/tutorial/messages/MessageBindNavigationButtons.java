/*
 * Carries two flags, fixed at construction and exposed only through getters, telling a receiver
 * whether the previous and next navigation buttons should be visible.
 */
package com.zennedex.conversationtherapy.ui.tutorial.messages;

public class MessageBindNavigationButtons {

    private boolean isPrevVisible;
    private boolean isNextVisible;
    public MessageBindNavigationButtons(boolean isPrevVisible, boolean isNextVisible){
        this.isPrevVisible = isPrevVisible;
        this.isNextVisible = isNextVisible;
    }

    public boolean isPrevVisible() {
        return isPrevVisible;
    }

    public boolean isNextVisible() {
        return isNextVisible;
    }
}
