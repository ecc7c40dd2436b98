/*
 * Carries only right and bottom positions, in that constructor order; no left or top edge is kept.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageTargetImagePosition {
    private int posRight, posBottom;

    public MessageTargetImagePosition(int posRight, int posBottom) {
        this.posRight = posRight;
        this.posBottom = posBottom;
    }

    public int getPosRight() {
        return posRight;
    }

    public int getPosBottom() {
        return posBottom;
    }
}
