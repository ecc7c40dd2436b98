/*
 * Base activity for a settings screen built from collapsible sections, where each section is a
 * title view tagged with its index plus a fragment container inside one ConstraintLayout. onCreate
 * asks the subclass for section data, reuses or creates one SettingsFragment per section, and
 * wires each title's click to onTitle. A section is opened by tying its container's top to the
 * title's bottom and collapsed by tying its bottom to the title's bottom, usually with a 500 ms
 * ChangeBounds transition, followed by a scroll. The ARG_CLOSE_PREVIOUS extra, true by default,
 * selects accordion mode with one open section at a time; false lets sections toggle
 * independently, tracked in mActiveTabs.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.settings.preferences.OnButtonPreferenceClick;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseSettingsActivityNew extends BaseActivity
        implements OnButtonPreferenceClick {
    public static final String ARG_CLOSE_PREVIOUS = "ARG_CLOSE_PREVIOUS";
    /**
     * Value of mCurrentFragment after a section closes in accordion mode; getScrollByTag then
     * scrolls to the top.
     */
    private static final String TAG_CLOSED = "TAG_CLOSED";
    /**
     * Prefix for fragment tags, so section 2 is tagged "TAG_FRAGMENT2", which lets onCreate find
     * fragments the manager restored after recreation.
     */
    private static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    /**
     * Never assigned in this class but dereferenced in bindContentView, so a subclass has to set
     * it before that call.
     */
    protected ScrollView mScrollView;
    private ConstraintLayout mRoot;
    private ImageView mHome;
    private TextView mTitle;
    /**
     * Tags of the sections open in independent mode; it stays empty in accordion mode because
     * bindOpenedFragment returns early.
     */
    private Set<String> mActiveTabs = new HashSet<>();
    /**
     * Tag of the open section in accordion mode, TAG_CLOSED after a close, or null before any
     * toggle.
     */
    private String mCurrentFragment;

    /**
     * Holds "0", "1", ... so indexOf(tag) gives a section's position for scrolling.
     */
    protected List<String> LIST_TITLES = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<View> titles = new ArrayList<>();

    protected String[][] fragmentInfo;
    protected int[] FRAGMENT_CONTAINERS;
    protected int[] activityTitles;

    /**
     * Per-section hooks indexed by i; getSettingsFragment passes their results into each section's
     * fragment.
     */
    protected abstract int[] getDialogTitles(int i);

    protected abstract String[][] getFragmentInfo();

    protected abstract int[] getActivityTitles();

    protected abstract int getSettingDialogBg();

    protected abstract int[] getFragmentContainers();

    protected abstract int[] getListImages(int i);

    protected abstract int[] getListMessages(int i);

    protected abstract int getFragmentLayout(int i);

    protected abstract int getActivityLayout();

    /**
     * Copied from ARG_CLOSE_PREVIOUS; true means that opening one section closes the others.
     */
    private boolean isShowPrevious;

    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because bindContentView looks up views in it.
        setContentView(getActivityLayout());
        fragmentInfo = getFragmentInfo();
        bindContentView();
        manager = getSupportFragmentManager();

        // Rebuilt in section order, so fragments.get(i) belongs to section i.
        fragments.clear();
        Fragment fragment;
        for (int i = 0; i < fragmentInfo.length; i++) {
            LIST_TITLES.add(String.valueOf(i));

            // After a configuration change the manager has already restored the fragment under its
            // tag, and reusing it avoids adding a second one to the container.
            fragment = manager.findFragmentByTag(TAG_FRAGMENT + i);
            if (fragment != null) {
                fragments.add(fragment);
            } else {
                fragment = getSettingsFragment(i);
                fragments.add(fragment);
                manager.beginTransaction()
                        .replace(FRAGMENT_CONTAINERS[i], fragment, TAG_FRAGMENT + i)
                        .commit();
            }

            // Each title carries its index as a string tag, which the click handler parses back to
            // pick the container, so the tags must run "0", "1", ... in step with
            // FRAGMENT_CONTAINERS.
            mRoot.findViewWithTag(String.valueOf(i))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String tag = v.getTag().toString();

                            onTitle(v,
                                    FRAGMENT_CONTAINERS[Integer.valueOf(tag)],
                                    tag);
                        }
                    });
        }

        mTitle.setText(R.string.lbl_settings);
        DeprecatedWrapper.setTextColorForTextView(mTitle, R.color.blue, this);

        // Defaults to true when the extra is absent.
        isShowPrevious = getIntent().getBooleanExtra(ARG_CLOSE_PREVIOUS, true);
        if (!isShowPrevious)
            mHome.setImageResource(R.drawable.ic_left_button);

        // Runs on a fresh start only. After 300 ms, independent mode opens section 1, and 200 ms
        // later section 0 opens in both modes, without scrolling. Independent mode therefore needs
        // at least two titles.
        if (savedInstanceState == null) {
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isShowPrevious) {
                        onTitleWithoutAnimation(titles.get(1),
                                FRAGMENT_CONTAINERS[1],
                                "1");
                    }
                    mTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onTitleWithoutAnimation(titles.get(0),
                                    FRAGMENT_CONTAINERS[0],
                                    "0");
                        }
                    }, 200);
                }
            }, 300);
        }
    }

    /**
     * Combines the section's info with the subclass resources; the same activityTitles array goes
     * to every section.
     */
    protected Fragment getSettingsFragment(int i) {
        return SettingsFragment.newInstance(
                fragmentInfo[i],
                getDialogTitles(i),
                activityTitles,
                getListImages(i),
                getListMessages(i),
                getFragmentLayout(i),
                getSettingDialogBg());
    }

    /**
     * Must run after setContentView. It caches the container ids and title views from the subclass
     * arrays and finds the root ConstraintLayout through its "root" tag inside mScrollView.
     */
    protected void bindContentView() {
        FRAGMENT_CONTAINERS = getFragmentContainers();
        activityTitles = getActivityTitles();
        for (int id : activityTitles) {
            titles.add(findViewById(id));
        }

        mHome = findViewById(R.id.action_home);
        mTitle = findViewById(R.id.tv_title);
        mRoot = (ConstraintLayout) mScrollView.findViewWithTag("root");

        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHome();
            }
        });
    }

    /**
     * Toggles one section. In independent mode, bindOpenedFragment first flips the tag in
     * mActiveTabs, so a tag that is now absent was open and is closed here. In accordion mode
     * every marker resets to "+", and the clicked section closes only if it was already current.
     * Example: accordion with "0" current and a click on "1": "1" opens, and toggleFilter's
     * resetAllConstraints collapses "0" in the same change.
     */
    void onTitleWithoutAnimation(View titleView, int fragmentId, String tag) {
        bindOpenedFragment(tag);

        // Each title holds a CheckBox tagged "-1" whose text is "+" when collapsed and "-" when
        // expanded.
        CheckBox textView = (CheckBox) titleView.findViewWithTag("-1");

        // In independent mode only this marker is set to "+", and it is changed to "-" again below
        // if the section opens.
        if (isShowPrevious)
            setAllCollapsed();
        else
            setFragmentCollapsed(textView);

        if ((tag.equals(mCurrentFragment) && isShowPrevious)
                || (!isShowPrevious && !mActiveTabs.contains(tag))) {
            mCurrentFragment = TAG_CLOSED;
            applyCloseAnimation(titleView, fragmentId);
        } else {
            mCurrentFragment = tag;

            // Before KitKat the change is applied without a transition, because android.transition
            // arrived in API 19.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                toggleFilter(titleView.getId(), fragmentId);
            else
                toggleOldFilter(titleView.getId(), fragmentId);

            textView.setText("-");
        }
    }

    private void onTitle(final View titleView, final int fragmentId, final String tag) {
        // Evaluated before onTitleWithoutAnimation changes mCurrentFragment and mActiveTabs, so in
        // independent mode a tag still in mActiveTabs means that section is closing.
        final boolean isClosing = (tag.equals(mCurrentFragment) && isShowPrevious)
                || (!isShowPrevious && mActiveTabs.contains(tag));

        // The scroll position is computed when the runnable runs, after onTitleWithoutAnimation
        // has updated mCurrentFragment and mActiveTabs. On a close it waits 575 ms, past the 500
        // ms transition, so it scrolls against the settled layout.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, getScrollByTag(tag));
            }
        }, getScrollDelay(isClosing));

        onTitleWithoutAnimation(titleView, fragmentId, tag);
    }

    private void setFragmentCollapsed(CheckBox textView) {
        textView.setText("+");
    }

    /**
     * The offset is the section index times the category height. In independent mode, when more
     * than one section is open and the tag is "1", 8 more heights are added. Example with a height
     * of 100 px: accordion tag "2" gives 200, independent tag "1" with two sections open gives
     * 900, and a close in accordion mode gives 0.
     */
    private int getScrollByTag(String tag) {

        if (TAG_CLOSED.equals(mCurrentFragment)) return 0;
        int scrollY = 0;

        if (!isShowPrevious) {
            if (mActiveTabs.size() > 1 && tag.equals("1")) {
                scrollY += 8 * getResources().getDimensionPixelOffset(R.dimen.settings_category_height);
            }
        }

        scrollY += LIST_TITLES.indexOf(tag)
                * getResources().getDimensionPixelOffset(R.dimen.settings_category_height);

        return scrollY;
    }

    /**
     * Returns 575 only for a close on KitKat or later; otherwise 0, so the scroll starts at once.
     */
    private long getScrollDelay(boolean isClosing) {
        return isClosing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 575 : 0;
    }

    /**
     * Puts "+" on every title; the section that stays open gets "-" back at the end of
     * onTitleWithoutAnimation.
     */
    private void setAllCollapsed() {
        for (View view : titles) {
            CheckBox textView = (CheckBox) view.findViewWithTag("-1");
            textView.setText("+");
        }
    }

    /**
     * titleView is the section's title; this.mRoot is the ConstraintLayout being changed.
     */
    private void applyCloseAnimation(View titleView, int fragmentId) {
        // Accordion mode collapses every section, while independent mode collapses only this one.
        // beginDelayedTransition has to be called before applyTo so ChangeBounds can capture the
        // starting bounds.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.mRoot);
        if (isShowPrevious)
            resetAllConstraints(constraintSet);
        else
            resetConstraints(constraintSet, titleView.getId(), fragmentId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Transition transition = new ChangeBounds();
            transition.setDuration(500);
            TransitionManager.beginDelayedTransition(this.mRoot, transition);
        }

        constraintSet.applyTo(this.mRoot);
    }

    /**
     * Only finishes the activity; subclasses can override it.
     */
    protected void onHome() {
        finish();
    }


    /**
     * Makes the same constraint change as toggleFilter but without a transition, for releases
     * before KitKat.
     */
    private void toggleOldFilter(int titleId, int fragmentId) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRoot);

        if (isShowPrevious)
            resetAllConstraints(constraintSet);

        // Removes the bottom link that resetConstraints set and ties the top to the title's
        // bottom, which places the container below its title and expands it.
        constraintSet.clear(fragmentId, ConstraintSet.BOTTOM);
        constraintSet.connect(fragmentId, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM);

        constraintSet.applyTo(mRoot);
    }

    /**
     * In accordion mode it first collapses every section in the same ConstraintSet, so the close
     * and the open animate in one transition.
     */
    private void toggleFilter(int titleId, int fragmentId) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mRoot);

        if (isShowPrevious)
            resetAllConstraints(constraintSet);

        constraintSet.clear(fragmentId, ConstraintSet.BOTTOM);
        constraintSet.connect(fragmentId, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM);

        Transition transition = new ChangeBounds();
        transition.setDuration(500);
        TransitionManager.beginDelayedTransition(mRoot, transition);

        constraintSet.applyTo(mRoot);
    }

    /**
     * Relies on title i carrying the tag String.valueOf(i) inside mRoot and on FRAGMENT_CONTAINERS
     * having one entry per title.
     */
    private void resetAllConstraints(ConstraintSet constraintSet) {
        for (int i = 0; i < FRAGMENT_CONTAINERS.length; i++) {
            View view = mRoot.findViewWithTag(String.valueOf(i));

            resetConstraints(constraintSet,
                    view.getId(),
                    FRAGMENT_CONTAINERS[i]);
        }
    }

    /**
     * Collapses a container: with its top link dropped and its bottom aligned to the title's
     * bottom, it ends where the title ends.
     */
    private void resetConstraints(ConstraintSet constraintSet, int titleId, int fragmentId) {
        constraintSet.clear(fragmentId, ConstraintSet.TOP);
        constraintSet.connect(fragmentId, ConstraintSet.BOTTOM, titleId, ConstraintSet.BOTTOM);
    }

    /**
     * Flips membership, so a click on an open tag removes it and a click on a closed tag adds it.
     * Does nothing in accordion mode.
     */
    private void bindOpenedFragment(String tag) {
        if (isShowPrevious)
            return;
        if (mActiveTabs.contains(tag))
            mActiveTabs.remove(tag);
        else
            mActiveTabs.add(tag);
    }

    /**
     * An index of -1 returns the info unchanged. Any other index returns two rows with row 0
     * first, for example index 3 gives {info[0], info[3]}. An index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    protected String[][] bindFragmentInfo(String[][] fragmentInfo, int fragmentIndex) {
        if (fragmentIndex == -1) {
            return fragmentInfo;
        } else {
            return new String[][]{fragmentInfo[0], fragmentInfo[fragmentIndex]};
        }
    }

    /**
     * Sets every title from index 2 onward to GONE and keeps the first two; only the title views
     * are changed, not their containers.
     */
    protected void hideSettings() {
        for (int i = 2; i < titles.size(); i++) {
            titles.get(i).setVisibility(View.GONE);
        }
    }
}
