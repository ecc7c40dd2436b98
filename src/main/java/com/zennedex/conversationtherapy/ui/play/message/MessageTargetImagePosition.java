package com.zennedex.conversationtherapy.ui.play.message;

public class MessageTargetImagePosition {
    private int posRight, posBottom;

    /**
     * The parameters are named width and Y, but they are stored and returned as posRight and
     * posBottom.
     */
    public MessageTargetImagePosition(int targetImageWidth, int targetImageY) {
        this.posRight = targetImageWidth;
        this.posBottom = targetImageY;
    }

    public int getPosRight() {
        return posRight;
    }

    public int getPosBottom() {
        return posBottom;
    }
}
