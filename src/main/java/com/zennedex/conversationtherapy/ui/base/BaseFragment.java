package com.zennedex.conversationtherapy.ui.base;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

/**
 * <p/>
 * - set and manage presenter for current fragment
 *
 *
 */

public abstract class BaseFragment extends Fragment {

    /**
     * current presenter for this fragment
     */
    protected BasePresenter mPresenter;

    /**
     * handler for posted runnables
     */

    protected Handler mHandler;

    /**
     * Create and set presenter for fragment
     */
    protected void onCreateFragment(Bundle savedInstanceState) {
        // mPresenter is set only here, and onResume, onDestroy and onDetach use it, so subclasses
        // call this before resume.
        mPresenter = createPresenter();
    }

    /**
     * This method should create and set empty presenter for this fragment
     *
     * @return - should return created presenter
     */

    protected abstract BasePresenter createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on each onCreate; onDestroy sets it back to null.
        mHandler = new Handler();
    }

    @Override
    public void onPause() {
        // Pending runnables are dropped on pause, so they never run while paused.
        super.onPause();
        // empty queue of handler
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Calls default onDestroy without presenter and handler cleanup
     */
    public void baseDestroy() {
        // Skips the presenter and handler cleanup; mHandler stays set.
        super.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onPause();
        // empty handler queue
        mHandler.removeCallbacksAndMessages(null);
        // clear memory
        mHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();

        // Sent on every resume, not only the first.
        sendFragmentReadyMessage();
    }

    /**
     *
     * Send message that the fragment is ready
     *
     */
    protected abstract void sendFragmentReadyMessage();

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is destroyed on detach.
        mPresenter.onDestroy();
    }
}
