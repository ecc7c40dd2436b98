package com.zennedex.conversationtherapy.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits inside the view, never below MIN_TEXT_SIZE_SP.
 * The size from the layout (or the last setTextSize) is the largest size used, so short text is
 * shown at that size again.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    /**
     * Largest and smallest text size in pixels.
     */
    private float mMaxTextSize;
    private float mMinTextSize;

    /**
     * Set when text or size changed; the fitting runs at the next layout.
     */
    private boolean mNeedsResize;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        mNeedsResize = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // A size set from outside becomes the new largest size.
        mMaxTextSize = getTextSize();
        mNeedsResize = true;
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mNeedsResize = true;
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            mNeedsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || mNeedsResize) {
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Picks the largest size between the minimum and the maximum at which the wrapped text is no
     * taller than height, by halving the range.
     */
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0 || mMaxTextSize <= 0) {
            return;
        }
        mNeedsResize = false;

        float low = Math.min(mMinTextSize, mMaxTextSize);
        float high = mMaxTextSize;
        float best = low;
        if (fits(text, high, width, height)) {
            best = high;
        } else {
            // Half a pixel is fine enough for the eye.
            while (high - low > 0.5f) {
                float mid = (low + high) / 2f;
                if (fits(text, mid, width, height)) {
                    best = mid;
                    low = mid;
                } else {
                    high = mid;
                }
            }
        }
        if (best != getTextSize()) {
            // super keeps mMaxTextSize unchanged.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
        }
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // A single word wider than the view is broken by StaticLayout, so only the height counts,
        // plus the line limit when one is set (getMaxLines is -1 when the limit is in pixels).
        int maxLines = getMaxLines();
        return layout.getHeight() <= height && (maxLines < 0 || layout.getLineCount() <= maxLines);
    }
}
