package com.zennedex.conversationtherapy.ui.base;

import android.os.Bundle;
import android.view.View;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.BaseImmersiveDialogFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 *  Base dialog fragment for showing popup screens
 *  it contains:
 *      - set and manage presenter for current dialog fragment
 *
 *
 */

public abstract class BaseDialogFragment extends BaseImmersiveDialogFragment {


    /**
     * current presenter for this fragment
     */
    protected BasePresenter mPresenter;

    /**
     * Create and set presenter for fragment
     *
     */
    protected void onCreateFragment(Bundle savedInstanceState) {
        // If a subclass skips this, onViewCreated creates the presenter instead.
        mPresenter = createPresenter();
    }

    /**
     * This method should create and set empty presenter for this fragment
     *
     * @return - should return created presenter
     */

    protected abstract BasePresenter createPresenter();


    /**
     *
     * Send message that the fragment is ready
     *
     */
    protected abstract void sendFragmentReadyMessage();


    /**
     * Empty event for stub onSomething lib errors
     */
    @Subscribe
    public void onStub(MessageStub event){

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // This guarantees a presenter exists before its onCreate below, whether or not
        // onCreateFragment ran.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }

        super.onViewCreated(view, savedInstanceState);
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is destroyed on detach, not in onDestroy.
        mPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();

        final int dialogWidth = getResources().getDimensionPixelSize(R.dimen.dialog_fragment_width);
        final int dialogHeight = getResources().getDimensionPixelSize(R.dimen.dialog_fragment_height);
        // The window size is reapplied from the dimens on every resume.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    /**
     * This method is calling default onResume method from
     * android Dialog Fragment, without presenter resume and layout sizing
     */
    public void baseResume(){
        // Skips the presenter resume and the window sizing.
        super.onResume();
    }
}
