/*
 * Keeps the pager, the dot indicator and the arrow visibility in step. A page change, from a swipe
 * or from a MessageChangeItem, moves the pager and posts which arrows to show. The constructor
 * does this once for page 0.
 */
package com.zennedex.conversationtherapy.ui.tutorial;

import androidx.viewpager.widget.ViewPager;

import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.tutorial.messages.MessageBindNavigationButtons;
import com.zennedex.conversationtherapy.ui.tutorial.messages.MessageChangeItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TutorialPresenter extends BasePresenter {
    private int mCountItems;
    private ViewPager mViewPager;

    public TutorialPresenter(ViewPager viewPager, DotIndicator indicator, int countItems) {
        mCountItems = countItems;
        mViewPager = viewPager;
        onMove(new MessageChangeItem(0));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes land here; onMove then calls setCurrentItem on the page already shown and
                // posts the arrow states again.
                indicator.setSelectedItem(position, true);
                onMove(new MessageChangeItem(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroy() {
        mViewPager = null;
    }

    @Subscribe
    public void onMove(MessageChangeItem message) {
        int newPos = message.getPosition();
        if (newPos >= 0 && newPos <= mViewPager.getChildCount()) {
            mViewPager.setCurrentItem(newPos);
            // With 4 pages, page 0 hides previous, page 3 hides next, and pages 1 and 2 show both.
            MessageBindNavigationButtons buttonStatus = new MessageBindNavigationButtons(newPos != 0,
                    newPos != (mCountItems - 1));
            EventBus.getDefault().post(buttonStatus);
        }
    }
}
