/*
 * Carries four edge positions.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageQuestionPosition {
    private int posLeft, posRight, posTop, posBottom;

    /**
     * The argument order is left, right, top, bottom, unlike the left, top, right, bottom order of
     * Android's Rect, and swapped ints still compile.
     */
    public MessageQuestionPosition(int posLeft, int posRight, int posTop, int posBottom) {
        this.posLeft = posLeft;
        this.posRight = posRight;
        this.posTop = posTop;
        this.posBottom = posBottom;
    }

    public int getPosLeft() {
        return posLeft;
    }

    public int getPosRight() {
        return posRight;
    }

    public int getPosTop() {
        return posTop;
    }

    public int getPosBottom() {
        return posBottom;
    }
}
