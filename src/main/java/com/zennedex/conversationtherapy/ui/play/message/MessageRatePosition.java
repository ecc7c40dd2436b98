/*
 * Carries four edge positions, a single flag and a toolbar height, keeping the same left, right,
 * top, bottom edge order as MessageQuestionPosition.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageRatePosition {
    private int posLeft, posRight, posTop, posBottom, toolbarHeight;
    private boolean isSingle;

    /**
     * The boolean comes before toolbarHeight. Swapping those two arguments will not compile, but
     * swapping the edge ints compiles and passes wrong positions silently.
     */
    public MessageRatePosition(int posLeft, int posRight, int posTop, int posBottom, boolean single, int toolbarHeight) {
        this.posLeft = posLeft;
        this.posRight = posRight;
        this.posTop = posTop;
        this.posBottom = posBottom;
        isSingle = single;
        this.toolbarHeight = toolbarHeight;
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

    public boolean isSingle() {
        return isSingle;
    }

    public int getToolbarHeight() {
        return toolbarHeight;
    }
}
