/*
 * Runs a three-pane setup screen (users, settings, categories), where each pane is a fragment
 * placed in its own container once at creation and shown by switching container visibility. The
 * tab handlers restyle the tab images, backgrounds, text colors and underlines, and record the
 * shown pane in currentView. currentView is saved across recreation and read by the arrow handlers
 * to step users → settings → categories. onNextClick gates the start: the subclass binds the user
 * and checks the selection, then the play activity starts and this one finishes. Subclasses supply
 * every image, color, fragment and check, and the index field changes both the layout and the
 * starting pane.
 */
package com.zennedex.conversationtherapy.ui.category;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * This class able to load view with choose category
 * or settings view
 */

public abstract class BaseCategoryActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener, ChooseCategoryListener {

    // variables for saving current view state
    private static final String KEY_CURRENT_VIEW = "KEY_CURRENT_VIEW";
    /**
     * ACTIVE and FADED are the state argument given to getTab1Image, getTab2Image and
     * getTab3Image, choosing the highlighted or dimmed picture.
     */
    private static final int ACTIVE = 1;
    private static final int FADED = 0;
    /**
     * Pane ids stored in currentView and saved under KEY_CURRENT_VIEW; they are also compared with
     * index. The default currentView of 1 means the settings pane is the starting one.
     */
    private static final int USERS_FRAGMENT = 3;
    private static final int SETTINGS_FRAGMENT = 1;
    private static final int CATEGORIES_FRAGMENT = 2;
    /**
     * Tag that removeSupportFragment and removeFragment look up to drop an extra fragment when
     * switching tabs; the next three tags name the pane fragments added in bindContentView.
     */
    public static final String TAG_FRAGMENT = "TAG_FRAGMENT";
    public static final String TAG_USERS_FRAGMENT = "TAG_USERS_FRAGMENT";
    public static final String TAG_SETTINGS_FRAGMENT = "TAG_SETTINGS_FRAGMENT";
    public static final String TAG_CATEGORIES_FRAGMENT = "TAG_CATEGORIES_FRAGMENT";

    /** id of current displayed view */
    private int currentView = 1;

    /** views */
    protected View mUsersTab;
    protected View mSettingsTab;
    protected View mCategoriesTab;
    protected ImageView mUsersImage;
    protected ImageView mSettingsImage;
    protected ImageView mCategoriesImage;
    protected TextView mUsersText;
    protected TextView mSettingsText;
    protected TextView mCategoriesText;
    protected ImageView mAdvancedSettings;
    protected ImageView mPrev;
    protected ImageView mNextFragment;
    protected View mHome;
    protected ImageView mNext;
    protected View mUsersLine;
    protected View mSettingsLine;
    protected View mCategoriesLine;
    protected TextView mTitle;
    protected TextView mLblChoose;
    protected View mClickOverlay;

    /**
     * Compared with SETTINGS_FRAGMENT (hides the users tab and shifts the guidelines) and with
     * CATEGORIES_FRAGMENT (start on users, show the back arrow on settings); the default 0 matches
     * neither.
     */
    protected int index;
    protected int totalTrials = 0;
    /**
     * Read by onNextClick to pick the alert text: 0 gives the "no categories selected" message,
     * any other value the "no items selected" one.
     */
    protected int totalCat = 0;

    /**
     * Only moved when index equals SETTINGS_FRAGMENT: usersEnd goes to 0 and settingsEnd to 0.5,
     * so the users column has no width and settings ends at the middle.
     */
    protected Guideline usersEnd;
    protected Guideline settingsEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate runs first: it calls setActivityView, creates the presenter and
        // reads the touch delay, all before this layout is set.
        super.onCreate(savedInstanceState);
        // bindContentView looks its views up in this layout, so the content view must be set
        // before it runs; listeners are attached after binding because they need non-null views.
        setContentView(R.layout.choose_category_screen);
        bindContentView();
        setOnClickListeners();

        /* if is not tablet - go fullscreen */
        if(!getResources().getBoolean(R.bool.tablet_screen))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With index equal to CATEGORIES_FRAGMENT the screen starts on users; otherwise it keeps
        // the default settings pane.
        if (CATEGORIES_FRAGMENT == index)
            currentView = USERS_FRAGMENT;

        // A restored state overrides the starting pane with the one saved in onSaveInstanceState.
        if (savedInstanceState != null)
            currentView = savedInstanceState.getInt(KEY_CURRENT_VIEW);

        // Settings uses View.performClick, which calls its listener directly. Categories and users
        // use BaseActivity.performClick, which sends a synthetic DOWN/UP pair straight to the
        // view, bypassing this activity's one-pointer touch filter.
        if (currentView == SETTINGS_FRAGMENT)
            mSettingsTab.performClick();

        if (currentView == CATEGORIES_FRAGMENT)
            performClick(mCategoriesTab);

        if (currentView == USERS_FRAGMENT)
            performClick(mUsersTab);
    }

    @Override
    protected void onRestart() {
        // On return from the stopped state, the subclass re-initializes the settings and category
        // data, and the current pane's styling is reapplied; the users pane has no branch here.
        super.onRestart();
        bindSettingsFragment();
        bindCategoryFragment();

        if(currentView == SETTINGS_FRAGMENT)
            onSettingsTab();
        if(currentView == CATEGORIES_FRAGMENT)
            onCategoriesTab();
    }

    /**
     * bind all views from xml to activity field variables
     */

    protected void bindContentView() {
        // Lookups assume the choose_category_screen layout is set; a missing id yields null and
        // fails on first use below.
        usersEnd = findViewById(R.id.usersEnd);
        settingsEnd = findViewById(R.id.settingsEnd);
        mUsersTab = findViewById(R.id.users_tab);
        mSettingsTab = findViewById(R.id.settings_tab);
        mCategoriesTab = findViewById(R.id.categories_tab);
        mUsersImage = findViewById(R.id.image_users);
        mSettingsImage = findViewById(R.id.image_settings);
        mCategoriesImage = findViewById(R.id.image_categories);
        mUsersText = findViewById(R.id.text_users);
        mSettingsText = findViewById(R.id.text_settings);
        mCategoriesText = findViewById(R.id.text_categories);
        mHome = findViewById(R.id.action_home);
        mNext = findViewById(R.id.nextBtn);
        mUsersLine = findViewById(R.id.users_line);
        mSettingsLine = findViewById(R.id.settings_line);
        mCategoriesLine = findViewById(R.id.categories_line);
        mTitle = findViewById(R.id.tv_title);

        // The underline views share getLineColor, which the tab handlers also use as the text
        // color of the selected tab.
        DeprecatedWrapper.setBackgroundColorForView(mUsersLine, getLineColor());
        DeprecatedWrapper.setBackgroundColorForView(mSettingsLine, getLineColor());
        DeprecatedWrapper.setBackgroundColorForView(mCategoriesLine, getLineColor());

        mLblChoose = findViewById(R.id.lbl_choose);
        mAdvancedSettings = findViewById(R.id.advSettingsBtn);
        mPrev = findViewById(R.id.prevBtn);
        mNextFragment = findViewById(R.id.nextFragmentBtn);
        mClickOverlay = findViewById(R.id.click_overlay);

        /* set started images */
        mAdvancedSettings.setImageResource(getAdvancedSettingsPic());
        mTitle.setText(R.string.setup_your_activity);
        DeprecatedWrapper.setTextColorForTextView(mTitle, R.color.blue, BaseCategoryActivity.this);

        // Clears the CENTER_HORIZONTAL rule on the advanced settings button; the cast requires its
        // parent to be a RelativeLayout.
        if (SETTINGS_FRAGMENT == index) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mAdvancedSettings.getLayoutParams();
            p.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        }
        mPrev.setImageResource(getPrevPic());

        // A settings fragment already known to the fragment manager, for example after recreation,
        // is kept; only a missing one is created.
        final Fragment target = getSupportFragmentManager().findFragmentByTag(TAG_SETTINGS_FRAGMENT);
        if (null == target) {
            // Debug log emitted only when a new settings fragment is created.
            Log.d("TAG_KEK", "null == target");
            // commitAllowingStateLoss lets the transaction commit even after the state has been
            // saved, at the cost that it may not be restored.
            getSupportFragmentManager().
                    beginTransaction().
                    replace(R.id.settings_fragment, getSettingsFragment(), TAG_SETTINGS_FRAGMENT).
                    commitAllowingStateLoss();
        }

        // Unlike settings, the categories and users fragments are replaced with new instances from
        // the subclass every time this runs.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.category_fragment, getChooseCategoryFragment(), TAG_CATEGORIES_FRAGMENT).
                commitAllowingStateLoss();

        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.users_fragment, getUsersFragment(), TAG_USERS_FRAGMENT).
                commitAllowingStateLoss();

        // Two-tab layout: the users tab and its underline are removed from the row.
        if (SETTINGS_FRAGMENT == index) {
            mUsersTab.setVisibility(View.GONE);
            mUsersLine.setVisibility(View.GONE);
            usersEnd.setGuidelinePercent(0f);
            settingsEnd.setGuidelinePercent(0.5f);
        }
    }

    /**
     * Set click listeners for all needable views
     *
     */

    protected void setOnClickListeners() {
        // Each listener only forwards to an overridable handler, so subclasses change behavior by
        // overriding the handler rather than the listener.
        mUsersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUsersTab();
            }
        });
        mSettingsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingsTab();
            }
        });
        mCategoriesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoriesTab();
            }
        });
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeClick();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        mAdvancedSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdvancedSettings();
            }
        });
        mPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrevFragmentBtn();
            }
        });
        mNextFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextFragmentBtn();
            }
        });
    }

    /**
     * Start event for settings tab in the top panel
     *
     */

    void onSettingsTab() {
        // currentView is set first so that onPrevFragmentBtn, onNextFragmentBtn and
        // onSaveInstanceState see the settings pane.
        currentView = SETTINGS_FRAGMENT;
        // INVISIBLE keeps the hidden containers' layout space, so switching panes does not reflow
        // the screen.
        findViewById(R.id.users_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.category_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.settings_fragment).setVisibility(View.VISIBLE);
        mLblChoose.setText(R.string.lbl_choose_settings);
        // Only the selected tab gets the checked shape; the other two are reset to unchecked.
        DeprecatedWrapper.setBackgroundForView(mSettingsTab, getCheckedShape(), BaseCategoryActivity.this);
        DeprecatedWrapper.setBackgroundForView(mCategoriesTab, getUncheckedShape(), BaseCategoryActivity.this);
        DeprecatedWrapper.setBackgroundForView(mUsersTab, getUncheckedShape(), BaseCategoryActivity.this);
        // Tab 1 is users, tab 2 settings and tab 3 categories; only the selected tab gets the
        // ACTIVE picture.
        mUsersImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab1Image(FADED), this));
        mCategoriesImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab3Image(FADED), this));
        mSettingsImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab2Image(ACTIVE), this));
        DeprecatedWrapper.setTextColorForTextView(mUsersText, R.color.grey_text, BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mSettingsText, getLineColor(), BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mCategoriesText, R.color.grey_text, BaseCategoryActivity.this);
        // The underline is hidden under the selected tab and shown under the others.
        mUsersLine.setVisibility(View.VISIBLE);
        mCategoriesLine.setVisibility(View.VISIBLE);
        mSettingsLine.setVisibility(View.INVISIBLE);
        mNextFragment.setImageDrawable(DeprecatedWrapper.getDrawable(getNextFragmentImage(),
                BaseCategoryActivity.this));

        // The back arrow appears on settings only when index equals CATEGORIES_FRAGMENT, the case
        // where the flow starts on users.
        if (CATEGORIES_FRAGMENT == index)
            mPrev.setVisibility(View.VISIBLE);
        else
            mPrev.setVisibility(View.INVISIBLE);

        // The advanced settings button is visible only on this tab; the users and categories
        // handlers hide it.
        mAdvancedSettings.setVisibility(View.VISIBLE);

        removeSupportFragment();
    }

    /**
     * Start event for users tab in the top panel
     *
     */

    protected void onUsersTab() {
        // Same restyling pattern as onSettingsTab, with users as the selected tab.
        mUsersLine.setVisibility(View.INVISIBLE);
        mCategoriesLine.setVisibility(View.VISIBLE);
        mSettingsLine.setVisibility(View.VISIBLE);
        DeprecatedWrapper.setBackgroundForView(mUsersTab, getCheckedShape(), BaseCategoryActivity.this);

        DeprecatedWrapper.setBackgroundForView(mSettingsTab, getUncheckedShape(), BaseCategoryActivity.this);
        DeprecatedWrapper.setBackgroundForView(mCategoriesTab, getUncheckedShape(), BaseCategoryActivity.this);
        findViewById(R.id.category_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.settings_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.users_fragment).setVisibility(View.VISIBLE);
        currentView = USERS_FRAGMENT;
        mLblChoose.setText(R.string.lbl_select_users);
        mCategoriesImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab3Image(FADED), this));
        mSettingsImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab2Image(FADED), this));
        mUsersImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab1Image(ACTIVE), this));
        DeprecatedWrapper.setTextColorForTextView(mUsersText, getLineColor(), BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mCategoriesText, R.color.grey_text, BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mSettingsText, R.color.grey_text, BaseCategoryActivity.this);
        mNextFragment.setImageDrawable(DeprecatedWrapper.getDrawable(getNextFragmentImage(),
                BaseCategoryActivity.this));
        // Users is the first pane, so there is no back arrow.
        mPrev.setVisibility(View.INVISIBLE);
        mAdvancedSettings.setVisibility(View.INVISIBLE);

        removeSupportFragment();
    }

    /**
     * remove support fragment from container
     */

    private void removeSupportFragment() {
        // Looks in the androidx fragment manager; removeFragment does the same lookup in the
        // framework manager, and a fragment added through one is not found through the other.
        final Fragment target = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        // Nothing tagged TAG_FRAGMENT is present, so there is nothing to remove.
        if (null == target)
            return;

        getSupportFragmentManager().beginTransaction().
                remove(target).
                commitAllowingStateLoss();
    }

    /**
     * Start event for Categories tab in the top panel
     *
     */

    protected void onCategoriesTab() {
        // bindCategoryFragment runs before the pane is shown, so the category data is initialized
        // on each visit.
        currentView = CATEGORIES_FRAGMENT;
        bindCategoryFragment();
        findViewById(R.id.users_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.settings_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.category_fragment).setVisibility(View.VISIBLE);
        mLblChoose.setText(getString(R.string.lbl_choose_your_categories));
        mCategoriesImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab3Image(ACTIVE), this));
        mSettingsImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab2Image(FADED), this));
        mUsersImage.setImageDrawable(DeprecatedWrapper.getDrawable(getTab1Image(FADED), this));
        DeprecatedWrapper.setBackgroundForView(mCategoriesTab, getCheckedShape(), BaseCategoryActivity.this);
        DeprecatedWrapper.setBackgroundForView(mSettingsTab, getUncheckedShape(), BaseCategoryActivity.this);
        DeprecatedWrapper.setBackgroundForView(mUsersTab, getUncheckedShape(), BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mUsersText, R.color.grey_text, BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mSettingsText, R.color.grey_text, BaseCategoryActivity.this);
        DeprecatedWrapper.setTextColorForTextView(mCategoriesText, getLineColor(), BaseCategoryActivity.this);
        // The forward arrow shows the start image here, because on this pane onNextFragmentBtn
        // calls onNextClick.
        mNextFragment.setImageDrawable(DeprecatedWrapper.getDrawable(getStartHorizontalImage(), this));
        mUsersLine.setVisibility(View.VISIBLE);
        mCategoriesLine.setVisibility(View.INVISIBLE);
        mSettingsLine.setVisibility(View.VISIBLE);
        mPrev.setVisibility(View.VISIBLE);
        mAdvancedSettings.setVisibility(View.INVISIBLE);

        // Unlike the other two tabs, this one removes the framework-manager fragment instead of
        // the androidx one.
        removeFragment();
    }

    /**
     * remove fragment from container
     */

    private void removeFragment() {
        // Uses the framework android.app FragmentManager, not the androidx one used elsewhere in
        // this class.
        final android.app.Fragment target = getFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (null == target)
            return;

        getFragmentManager().beginTransaction().
                remove(target).
                commitAllowingStateLoss();
    }

    /**
     * Start event for previous arrow btn in the bottom panel
     */

    void onPrevFragmentBtn() {
        // Steps back one pane; on users there is no case, so the button does nothing.
        switch (currentView) {
            case SETTINGS_FRAGMENT:
                // View.performClick already runs the tab listener, which calls onUsersTab; the
                // explicit call after it reapplies the same state. The categories case works the
                // same way.
                mUsersTab.performClick();
                onUsersTab();
                break;
            case CATEGORIES_FRAGMENT:
                mSettingsTab.performClick();
                onSettingsTab();
                break;
        }
    }

    /**
     * Start event for next arrow btn in the bottom panel
     */

    protected void onNextFragmentBtn() {
        // Steps forward one pane. For example, currentView 3 (users) goes to settings, 1 goes to
        // categories, and 2 tries to start.
        switch (currentView) {
            case USERS_FRAGMENT:
                mSettingsTab.performClick();
                onSettingsTab();
                break;
            case SETTINGS_FRAGMENT:
                mCategoriesTab.performClick();
                onCategoriesTab();
                break;
            case CATEGORIES_FRAGMENT:
                onNextClick();
                break;
        }
    }

    /**
     * Handle Home button click event
     */

    protected void onHomeClick() {
        // Closes the setup screen without starting anything.
        finish();
    }

    /**
     * Handle Start button click event
     */

    @Override
    public void onNextClick() {
        /* bind current user */
        boolean isSuccess = bindUser();

        // A failed user binding stops here, with no alert from this class.
        if (!isSuccess)
            return;

        // In this check, a false from hasPlayableSelection means the selection can't be used: show the
        // categories tab and an alert instead of starting.
        if (!hasPlayableSelection()) {
            // Brings the categories pane forward so the user sees where the selection is missing.
            if (currentView != CATEGORIES_FRAGMENT) {
                mCategoriesTab.performClick();
                onCategoriesTab();
            }

            // The text is chosen by the totalCat value the subclass left, for example totalCat 0
            // gives alert_nothing_selected_categories.
            final String itemsName = totalCat == 0 ? getString(R.string.alert_nothing_selected_categories) :
                    getString(R.string.alert_nothing_selected_items);

            // Shows the alert with a null title; this activity implements AlertDialogListener, and
            // its handlers do nothing.
            AlertDialogFragment.newInstance(null, itemsName).show(getSupportFragmentManager(), null);
            return;
        }

        // Finishing after the start keeps the setup screen off the back stack.
        startPlayActivity();
        finish();
    }

    /**
     * Bind current user
     *
     * @return true, if binding was successful, false if not
     */

    protected abstract boolean bindUser();

    /**
     * Check, if user made correct settings and choose the correct items for the working.
     * Uses the totalCat field to choose the warning message.
     *
     * @return true if selection is not empty, false instead of that
     */

    protected abstract boolean hasPlayableSelection();

    /**
     * This method starts the special activity for running selected items.
     */

    protected abstract void startPlayActivity();

    /**
     * The alert only informs, so neither dialog callback takes any action.
     */
    @Override
    public void onDialogButtonClick(AlertDialogFragment dialog) {
        /* empty */
    }

    @Override
    public void onDialogCancel(AlertDialogFragment dialog) {
        /* empty */
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to reopen the same pane after recreation.
        outState.putInt(KEY_CURRENT_VIEW, currentView);
    }

    @Override
    protected void onDestroy() {
        // No cleanup of its own; the presenter's onDestroy runs in BaseActivity.
        super.onDestroy();
    }

    /**
     * get pic for advanced settings options
     * @return pic
     */

    protected int getAdvancedSettingsPic() {
        // Default images for the advanced settings, back and horizontal start buttons; subclasses
        // may override them.
        return R.drawable.ttadvancedsettingsbutton;
    }

    /**
     * @return resource of the Next/Start button when active
     */

    protected abstract int getStartButton();

    /**
     * @return get Pic for prev btn
     */

    protected int getPrevPic() {
        return R.drawable.ttlaststepbutton;
    }

    /**
     * @return Resource Image for 'Next Fragment' if next fragment is category fragment button displays Start
     */

    protected abstract int getNextFragmentImage();

    /**
     * @return Resource Image for Start button in Horizontal Orientation
     */

    protected int getStartHorizontalImage() {
        return R.drawable.ttstartbuttonhorizgreen;
    }

    /**
     * @return Resource Image for 1st tab in action bar
     */

    protected abstract int getTab1Image(int state);

    /**
     * @return Resource Image for 2nd tab in action bar
     */

    protected abstract int getTab2Image(int state);

    /**
     * @return Resource Image for 3rd tab in action bar
     */

    protected abstract int getTab3Image(int state);

    /**
     * @return color of bottom tab line
     */

    protected abstract int getLineColor();

    /**
     * @return selector drawable for checked tab shapes
     */

    protected abstract int getCheckedShape();

    /**
     * @return selector drawable for unchecked tab shapes
     */

    protected abstract int getUncheckedShape();

    /**
     * add fragment for the first tab content
     *
     * @return resource fragment for the first tab
     */

    protected abstract Fragment getUsersFragment();

    /**
     * add fragment for the second tab content
     *
     * @return resource fragment for the second tab
     */

    protected abstract Fragment getSettingsFragment();

    /**
     * add fragment for the third tab content
     *
     * @return resource fragment for the third tab
     */

    protected abstract Fragment getChooseCategoryFragment();

    /**
     * This method need for initializing Settings Fragment data
     */

    protected abstract void bindSettingsFragment();

    /**
     * This method need for initializing Categories Fragment data
     */

    protected abstract void bindCategoryFragment();

    /**
     * Handle advanced settings btn click event
     */

    protected abstract void onAdvancedSettings();

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second registration when resuming while still registered.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause pairs with the registration in onResume, so events reach this
        // activity only while it is resumed.
        EventBus.getDefault().unregister(this);
    }
}
