package com.zennedex.conversationtherapy.util.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rectangle in overlay coordinates (pixels). OverlayLayout draws it with a clearing paint, which
 * cuts a hole of this size into the dimmed overlay.
 */
public class RectangleShape
{
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Note the order: left, right, top, bottom.
     */
    public RectangleShape( int left, int right, int top, int bottom )
    {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public int getLeft()
    {
        return left;
    }

    public int getRight()
    {
        return right;
    }

    public int getTop()
    {
        return top;
    }

    public int getBottom()
    {
        return bottom;
    }

    /**
     * Fills the rectangle with the given paint; its transfer mode decides whether it paints or
     * clears.
     */
    public void draw( Canvas canvas, Paint paint )
    {
        canvas.drawRect( left, top, right, bottom, paint );
    }
}
