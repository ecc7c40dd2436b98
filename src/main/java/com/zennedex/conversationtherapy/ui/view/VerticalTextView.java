/*
 * Draws its text turned a quarter turn by swapping width and height when measuring and laying out,
 * then rotating the canvas when drawing. Bottom vertical gravity is read as a request for
 * top-to-bottom text and is replaced by top gravity. Any other gravity gives bottom-to-top text.
 */
package com.zennedex.conversationtherapy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

    final boolean topDown;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = true;
        } else {
            topDown = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so text needing 200 px by
        // 40 px measures 40 wide by 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Keeps the top-left corner and swaps the frame's width and height.
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }

    @Override
    public void draw(Canvas canvas) {
        if (topDown) {
            // A 90 degree turn about the origin moves content to negative x, so shifting by the
            // height brings it back into view.
            canvas.translate(getHeight(), 0f);
            canvas.rotate(90f);
        } else {
            // A -90 degree turn moves content above the origin, so shifting down by the width
            // brings it back.
            canvas.translate(0, getWidth());
            canvas.rotate(-90f);
        }
        // The rotated text lies partly outside the view's frame, so its parent leaves children
        // unclipped (chart_layout); the clip can only narrow.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.draw(canvas);
    }
}
