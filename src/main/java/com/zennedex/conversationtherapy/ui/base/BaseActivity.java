package com.zennedex.conversationtherapy.ui.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennedex.conversationtherapy.GlobalConfig;

/**
 * This is base activity for all activities inside app.
 * It contains:
 * <p/>
 * - presenter management,
 * - preventing of clicking on multiple views at once
 */

abstract public class BaseActivity extends BaseFullscreenActivity {

    /** Presenter for current activity */
    protected BasePresenter mPresenter;

    // current pointer that is processed in dispatcher
    private int mCurrentPointerId = -1;
    /**
     * Minimum gap in ms between a release and the next accepted touch. It is 0 until onCreate
     * reads getDelayTouch.
     */
    private int DELAY_TOUCH;
    // previous pointer releases time
    private long mPrevReleaseTime = 0;



    /**
     * True when the flavor name contains "lite" in any case, e.g. "proLite" or "LITE".
     */
    protected boolean mIsLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityView();
        mPresenter = createPresenter();
        mPresenter.onCreate(savedInstanceState);
        // Read once per onCreate. With the default 400, a touch that begins 250 ms after a release
        // is consumed along with its whole gesture.
        DELAY_TOUCH = getDelayTouch();
    }

    /**
     * This method should be overriden if
     * you want to change the delay between touches
     */
    protected int getDelayTouch() {
        return 400;
    }

    /**
     * This method should be called for setting content view to activity
     */

    protected abstract void setActivityView();


    /**
     * This method is called when presenter is not created yet
     * and when it should be created.
     *
     * @return - new created presenter
     */

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * Only one pointer at a time is dispatched,
     * so users cannot click more than one object
     * of the screen at once
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // if we get ACTION_DOWN and pointer is fist on screen
        // and more than DELAY_TOUCH passed since the previous release
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getPointerCount() == 1 && !isTouchQuick()) {
            // Only a lone first finger can start tracking; later fingers never replace the tracked
            // one.
            mCurrentPointerId = ev.getPointerId(0);
        }

        // if current pointer eq -1 then skip all events
        if (mCurrentPointerId == -1) {
            // With no tracked pointer, consume the event so nothing below sees it.
            return true;
        }


        // This is -1 when the tracked pointer is not in this event.
        int actionIndex = ev.findPointerIndex(mCurrentPointerId);

        // if current index is not index of current pointer
        // then skip all events of this pointer
        if (ev.getActionIndex() != actionIndex) {
            // Non-pointer actions such as ACTION_MOVE report action index 0, so moves pass only
            // while the tracked pointer sits at index 0.
            return true;
        }

        // remove pointer from list if it was released
        switch (ev.getAction()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Stamp the release time for isTouchQuick and stop tracking until the next
                // accepted ACTION_DOWN.
                mPrevReleaseTime = System.currentTimeMillis();
                mCurrentPointerId = -1;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * call base implementation of dispatchTouchEvent
     */
    protected boolean baseDispatchEvent(MotionEvent ev) {
        // Skips the single-pointer and delay filtering above.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Make a fake click on the view
     */
    protected void performClick(View v) {
        // Sent straight to the view, so the activity's touch filter and delay don't apply. Both
        // events are at (0,0).
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * return is time since the previous release less than DELAY_TOUCH
     */
    protected boolean isTouchQuick() {
        // mPrevReleaseTime starts at 0, so the first touch is never quick.
        return System.currentTimeMillis() - mPrevReleaseTime < DELAY_TOUCH;
    }
}
