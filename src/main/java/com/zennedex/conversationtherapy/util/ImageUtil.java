/*
 * Provides a fade-in animation for views and an Html.ImageGetter that maps img src names in HTML
 * text to bundled drawables, each sized to a square of text_image_size.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.zennedex.conversationtherapy.R;

public class ImageUtil {

    /**
     * Duration in milliseconds.
     */
    public static final int IMAGE_FADE_DURATION = 1500;

    /**
     * The alpha goes from 0 to 1, so the view fades in, and it slows near the end; setFillAfter
     * keeps it opaque when done, and a null view is ignored.
     */
    public static void animate(View v) {
        if (v == null)
            return;
        // Cancels any earlier animation, so calling this again restarts the fade from transparent.
        v.clearAnimation();
        final Animation fadeOut = new AlphaAnimation(0.0f, 1.0f);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(IMAGE_FADE_DURATION);

        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(fadeOut);
        set.setRepeatCount(0);
        set.setFillAfter(true);
        v.setAnimation(set);
    }

    public static class ImageGetter implements Html.ImageGetter {
        Context context;

        public ImageGetter(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getDrawable(String src) {
            Drawable drawable = DeprecatedWrapper.getDrawable(getImageId(src), context);
            // The bounds must be set because Html draws the drawable at its bounds; both sides use
            // the same dimension.
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.text_image_size), context.getResources().getDimensionPixelOffset(R.dimen.text_image_size));
            return drawable;
        }

        private int getImageId(String src) {
            Log.d("ImageGetter", "getImageId: " + src);
            // Only "alert.jpg" maps to the alert icon; any other src falls back to the email icon.
            switch (src) {
                case "alert.jpg":
                    return R.drawable.alerticon;
                default:
                    return R.drawable.convtresultspopupemailicon;
            }
        }
    }
}
