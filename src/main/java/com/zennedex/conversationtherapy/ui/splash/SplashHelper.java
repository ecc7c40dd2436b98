/*
 * On Android 12 and later, takes over an activity's system splash screen. The splash stays on
 * screen until the activity, which must implement RemoveSplashListener, allows removal, and then
 * it slides off upward. Earlier versions get no handling at all.
 */
package com.zennedex.conversationtherapy.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnticipateInterpolator;
import android.window.SplashScreen;

public class SplashHelper {
    public void checkSplashRun(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen splashScreen = activity.getSplashScreen();

            // Runs when the system splash is ready to leave; for a view 2000 px tall, translationY
            // goes from 0 to -2000 over 2.2 s, first dipping backward as AnticipateInterpolator
            // does.
            splashScreen.setOnExitAnimationListener(splashScreenView -> {
                final ObjectAnimator slideUp = ObjectAnimator.ofFloat(
                        splashScreenView,
                        View.TRANSLATION_Y,
                        0f,
                        -splashScreenView.getHeight()
                );
                slideUp.setInterpolator(new AnticipateInterpolator());
                slideUp.setDuration(2200L);
                slideUp.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The splash view stays attached until removed explicitly, so removal
                        // waits for the slide to end.
                        splashScreenView.remove();
                    }
                });
                slideUp.start();
            });

            // Keep the splash screen until the activity reports it may be removed
            final View content = activity.findViewById(android.R.id.content);
            content.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Returning false cancels this frame and keeps the splash visible, and
                            // the check repeats on the next draw attempt. Once removal is allowed,
                            // the listener detaches itself so later frames draw normally.
                            if (((RemoveSplashListener) activity).shouldSplashRemove()) {
                                content.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
            );
        }
    }

    public interface RemoveSplashListener {
        boolean shouldSplashRemove();
    }
}
