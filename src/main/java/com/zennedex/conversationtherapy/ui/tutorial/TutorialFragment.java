/*
 * Shows a dialog with four tutorial images in a pager, a dot indicator, and next, previous and
 * close buttons. Button taps post MessageChangeItem events on the default EventBus with the
 * current page plus or minus one. This fragment listens for MessageBindNavigationButtons to hide
 * the arrows at either end. Bus registration follows the visible lifecycle: on in onCreateView and
 * onResume, off in onPause.
 */
package com.zennedex.conversationtherapy.ui.tutorial;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;


import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentTutorialBinding;
import com.zennedex.conversationtherapy.ui.base.BaseDialogFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.tutorial.messages.MessageBindNavigationButtons;
import com.zennedex.conversationtherapy.ui.tutorial.messages.MessageChangeItem;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TutorialFragment extends BaseDialogFragment {

    private FragmentTutorialBinding binding;

    private TutorialViewPagerAdapter mAdapter;

    /**
     * Drawable resource ids, one per page; the adapter keeps this same list, so the page count is
     * its size.
     */
    private ArrayList<Integer> mItems = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered before the pager and presenter exist, so the first button-state message can
        // be received.
        EventBus.getDefault().register(this);

        binding = FragmentTutorialBinding.inflate(inflater,container,false);
        View rootView = binding.getRoot();

        bindView();

        mItems.add(R.drawable.ic_tutorial_1);
        mItems.add(R.drawable.ic_tutorial_2);
        mItems.add(R.drawable.ic_tutorial_3);
        mItems.add(R.drawable.ic_tutorial_4);

        // The indicator size comes from the list, so adding an image needs no other change here.
        binding.dotIndicator.setNumberOfItems(mItems.size());
        binding.dotIndicator.setSelectedDotColor(DeprecatedWrapper.getColor(R.color.colorAccent, getContext()));

        mAdapter = new TutorialViewPagerAdapter(getChildFragmentManager(), mItems);

        binding.tutorialPager.setAdapter(mAdapter);

        //Removing dialog window title
        Dialog dialog = getDialog();
        // requestFeature must come before the window's content is set, which is why it runs here
        // in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //Removing Background edges
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        onCreateFragment(savedInstanceState);

        return rootView;
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects a second registration of the same subscriber, and the first resume
        // follows the registration already made in onCreateView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Reads binding and mAdapter, so it must run only after onCreateView has assigned them;
        // the count decides which page hides the next arrow.
        return new TutorialPresenter(binding.tutorialPager, binding.dotIndicator, mAdapter.getCount());
    }

    private void bindView() {
        binding.btnNext.setOnClickListener(view -> onNextClick());
        binding.btnPrev.setOnClickListener(view -> onPrevClick());
        binding.tutorialClose.setOnClickListener(view -> onClose());
    }

    public void onNextClick() {
        // Out-of-range targets, such as -1 on the first page, are left to the receiver's bounds
        // check.
        MessageChangeItem message = new MessageChangeItem(binding.tutorialPager.getCurrentItem() + 1);
        EventBus.getDefault().post(message);
    }

    public void onPrevClick() {
        MessageChangeItem message = new MessageChangeItem(binding.tutorialPager.getCurrentItem() - 1);
        EventBus.getDefault().post(message);
    }

    void onClose() {
        getDialog().dismiss();
    }

    @Subscribe
    public void bindNavigationButtons(MessageBindNavigationButtons message) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift at the
        // ends.
        binding.btnNext.setVisibility(message.isNextVisible() ? View.VISIBLE : View.INVISIBLE);
        binding.btnPrev.setVisibility(message.isPrevVisible() ? View.VISIBLE : View.INVISIBLE);
    }
}
