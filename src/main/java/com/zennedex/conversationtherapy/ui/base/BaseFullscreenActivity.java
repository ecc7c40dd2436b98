package com.zennedex.conversationtherapy.ui.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that keeps the screen in immersive full screen mode:
 * status and navigation bars are hidden, and a swipe from the edge shows them only for a moment.
 * <p/>
 * Dialogs copy the decor view's system UI flags (BaseImmersiveDialogFragment), so the flags set
 * here also keep them full screen.
 */

public abstract class BaseFullscreenActivity extends AppCompatActivity {

    /** System UI flags of the immersive sticky mode */
    private static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Override
    protected void onResume() {
        super.onResume();
        restoreFullscreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Popups, dialogs and the keyboard can bring the bars back; they are hidden again once the
        // window has focus.
        if (hasFocus) {
            restoreFullscreen();
        }
    }

    /**
     * Hides the system bars again, e.g. after a popup or a preference dialog closed.
     */
    public void restoreFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(FULLSCREEN_FLAGS);
    }
}
