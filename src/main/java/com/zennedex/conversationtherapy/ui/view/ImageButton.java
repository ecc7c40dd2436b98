package com.zennedex.conversationtherapy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView used as a button: its image darkens while it is pressed, so a plain picture needs
 * no pressed-state drawable. Setting a click listener makes it clickable.
 */
public class ImageButton extends ImageView {

    /**
     * Colour laid over the image while pressed: 25% black.
     */
    private static final int PRESSED_TINT = Color.argb(64, 0, 0, 0);

    /**
     * True while the pressed tint is applied.
     */
    private boolean mTinted;

    public ImageButton(Context context) {
        super(context);
    }

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Changed only on a pressed/released transition, so other state changes leave the filter
        // alone.
        boolean pressed = isPressed();
        if (pressed == mTinted) {
            return;
        }
        mTinted = pressed;
        if (pressed) {
            setColorFilter(PRESSED_TINT, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
