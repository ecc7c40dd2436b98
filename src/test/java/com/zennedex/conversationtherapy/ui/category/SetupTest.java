/*
 * Drives the session setup screen, ChooseCategoryActivity, reached from the main screen's
 * one-to-one and group buttons, and checks what it stores and what it starts. Small helpers switch
 * to the categories tab, tap or read list rows, and fetch the latest alert or a child dialog, each
 * calling AppHost.idle so queued work finishes before views are read. The tests cover the category
 * list and Lite's limits, the checks that refuse Next, how the content setting changes word
 * counts, a custom edit in another language, and the settings tab. The database is reached through
 * the application's DaoSession, the same session the activity reads.
 */
package com.zennedex.conversationtherapy.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.dialog.FullVersionOnlyDialog;
import com.zennedex.conversationtherapy.ui.play.ActivityPlay;
import com.zennedex.conversationtherapy.ui.rationality.RationalityActivity;
import com.zennedex.conversationtherapy.ui.settings.ConvoSettingsFragment;
import com.zennedex.conversationtherapy.ui.settings.SettingsActivity;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.SessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Jobs 7 and 8: session setup from the main screen's one-to-one and group buttons. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    /**
     * The setup activity under test; each test sets it before calling the helpers that read its
     * views.
     */
    private ChooseCategoryActivity setup;

    private static DaoSession db() {
        return ConversationApplication.getInstance().getDaoSession();
    }

    private Category category(String name) {
        return db().getCategoryDao().queryBuilder().where(CategoryDao.Properties.Name.eq(name)).unique();
    }

    private ListView categories() {
        // The categories tab is clicked first, so the list view looked up below belongs to the
        // category fragment; every row helper goes through this method.
        setup.findViewById(R.id.categories_tab).performClick();
        AppHost.idle();
        return setup.findViewById(R.id.listview);
    }

    private void tapCategory(int position) {
        ListView list = categories();
        // Passes the row view, its position and the adapter's id for that position, the same
        // arguments a real tap would deliver.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        AppHost.idle();
    }

    private String wordCount(int position) {
        // The list is fetched again on each call, so the text reflects the adapter after any
        // setting or selection change.
        return ((TextView) categories().getChildAt(position).findViewById(R.id.wordCount)).getText().toString();
    }

    private String latestAlert() {
        AppHost.idle();
        // If no alert dialog was shown, getLatestAlertDialog gives null and shadowOf fails, which
        // fails the test.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private <T extends Fragment> T childDialog(Fragment host, Class<T> type) {
        AppHost.idle();
        // Returns the first child fragment of the given type, or null so the caller can assert on
        // it with assertNotNull.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void oneToOneChoosesCategoriesAndStarts() {
        Activity main = AppHost.startApp();
        main.findViewById(R.id.btn_one_to_one).performClick();
        // In this test the one-to-one button leads to RationalityActivity first, and its Next
        // button then opens the setup screen.
        Activity rationale = AppHost.follow(main);
        assertTrue(rationale instanceof RationalityActivity);
        rationale.findViewById(R.id.nextBtn).performClick();
        setup = AppHost.follow(rationale);
        // One-to-one has no users tab and opens on the settings tab.
        assertEquals(View.GONE, setup.findViewById(R.id.users_tab).getVisibility());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.settings_fragment).getVisibility());

        // Sorted by name, the trial category first, each with its word count.
        String trial = setup.getString(R.string.trial_category_name);
        ListView list = categories();
        assertEquals(trial, ((TextView) list.getChildAt(0).findViewById(R.id.categoryName)).getText().toString());
        // The trial category shows 3 words and the next row shows 2, both formatted through the
        // words_count string.
        assertEquals(setup.getString(R.string.words_count, "3"), wordCount(0));
        assertEquals(setup.getString(R.string.words_count, "2"), wordCount(1));

        // A tap stores the selection; Lite shows FullVersionOnlyDialog for any other category.
        tapCategory(0);
        assertTrue(category(trial).getSelected());
        assertTrue(((CheckBox) categories().getChildAt(0).findViewById(R.id.categoryCheckBox)).isChecked());
        // In Lite, tapping the second row opens FullVersionOnlyDialog inside the categories
        // fragment, and Home stays unselected.
        tapCategory(1);
        Fragment chooser = setup.getSupportFragmentManager().findFragmentByTag(BaseCategoryActivity.TAG_CATEGORIES_FRAGMENT);
        assertNotNull(childDialog(chooser, FullVersionOnlyDialog.class));
        assertFalse(category("Home").getSelected());
        // A second tap on the trial category clears its selection; the tap after it selects it
        // again, so Next has something to play.
        tapCategory(0);
        assertFalse(category(trial).getSelected());
        tapCategory(0);

        setup.findViewById(R.id.nextFragmentBtn).performClick();
        Intent play = AppHost.nextStarted(setup);
        assertEquals(ActivityPlay.class.getName(), play.getComponent().getClassName());
        // KEY_ACTIVITY is 1 for one-to-one and 2 for group, as the group test asserts.
        assertEquals(1, play.getIntExtra(ChooseCategoryActivity.KEY_ACTIVITY, -1));
        // Starting play also finishes the setup activity.
        assertTrue(setup.isFinishing());
    }

    @Test
    public void groupStartsWithoutRationaleAndClearsSessionTables() {
        // Rationality is switched off before the app starts, so the group button opens setup
        // directly.
        PrefUtil.setRationalityEnabled(ConversationApplication.getInstance(), false);
        Activity main = AppHost.startApp();
        main.findViewById(R.id.btn_group).performClick();
        setup = AppHost.follow(main);
        // The group setup opens on the users tab; its settings tab has only the trials.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.users_fragment).getVisibility());
        // The group settings tab holds a single row, so the adapter reports an item count of 1.
        assertEquals(1, ((ConvoSettingsFragment) setup.getSupportFragmentManager()
                .findFragmentByTag(BaseCategoryActivity.TAG_SETTINGS_FRAGMENT)).getListView().getAdapter().getItemCount());
        // A previous session's rows.
        SessionUtil.bindSession(db().getUsersDao().loadAll(), db());
        // The count is read after rows from an earlier session are bound, so the check after Next
        // shows it rose by exactly one.
        int sessions = PrefUtil.getNumberSessions();

        tapCategory(0);
        setup.findViewById(R.id.nextBtn).performClick();
        Intent play = AppHost.nextStarted(setup);
        assertEquals(ActivityPlay.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra(ChooseCategoryActivity.KEY_ACTIVITY, -1));
        // Next empties the session, session-results and current-session tables, removing the rows
        // bound above, before play starts.
        assertEquals(0, db().getSessionDao().count());
        assertEquals(0, db().getSessionResultsDao().count());
        assertEquals(0, db().getCurrentSessionDao().count());
        assertEquals(sessions + 1, PrefUtil.getNumberSessions());
    }

    @Test
    public void nextRefusesEmptySelectionAndAGroupWithoutAUser() {
        // The cast depends on AppHost.openSetup landing on ChooseCategoryActivity from the given
        // main-screen button.
        setup = (ChooseCategoryActivity) AppHost.openSetup(AppHost.startApp(), R.id.btn_group);
        String s1 = setup.getString(R.string.sample_1);
        String s2 = setup.getString(R.string.sample_2);
        // A category is selected first, so the refusals that follow come from the users check.
        tapCategory(0);

        // Only the guest selected: refused, back to the users tab.
        UsersDao users = db().getUsersDao();
        for (Users u : users.loadAll()) {
            // Id 1 is the guest, the first row seeded at start, so after this loop only the guest
            // is selected.
            u.setSelected(u.getId() == 1L);
            users.update(u);
        }
        setup.findViewById(R.id.nextBtn).performClick();
        assertEquals(setup.getString(R.string.select_user_alert), latestAlert());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.users_fragment).getVisibility());
        // A null next intent means Next launched nothing.
        assertNull(AppHost.nextStarted(setup));

        // Nobody but the guest: asks for a user to be added.
        users.deleteInTx(users.queryBuilder().where(UsersDao.Properties.Name.in(s1, s2)).list());
        // With both samples deleted only the guest is left, and Next asks for a new user instead.
        setup.findViewById(R.id.nextBtn).performClick();
        assertEquals(setup.getString(R.string.add_new_user_alert), latestAlert());

        // A chosen user but no category: refused, on the categories tab.
        users.insert(new Users(null, "Ann", true, true, true, true, true, true, true, true, true, true, true));
        // This tap unselects the category chosen at the start of the test, leaving no category
        // selected; Next is then pressed from the users tab.
        tapCategory(0);
        setup.findViewById(R.id.users_tab).performClick();
        setup.findViewById(R.id.nextBtn).performClick();
        assertEquals(setup.getString(R.string.alert_nothing_selected_categories), latestAlert());
        // The refusal switches the visible fragment to the categories tab.
        assertEquals(View.VISIBLE, setup.findViewById(R.id.category_fragment).getVisibility());
        assertNull(AppHost.nextStarted(setup));
    }

    @Test
    public void teenAndAdultPicturesOnlyWithThatContentSetting() {
        setup = (ChooseCategoryActivity) AppHost.openSetup(AppHost.startApp(), R.id.btn_one_to_one);
        tapCategory(0);
        // The trial category holds three pictures for all, one for teens and one for adults.
        String[] counts = {"3", "4", "5"};
        // Content values 0, 1 and 2 give 3, 4 and 5 pictures: each step adds one picture, the teen
        // picture and then the adult one.
        for (int content = 0; content < 3; content++) {
            // commit writes the preference synchronously, so it is stored before the word count is
            // read again.
            PreferenceManager.getDefaultSharedPreferences(setup).edit()
                    .putString(PrefUtil.CONTENT, String.valueOf(content)).commit();
            assertEquals(setup.getString(R.string.words_count, counts[content]), wordCount(0));
            assertTrue(setup.hasPlayableSelection());
            // totalTrials is read as a field and matches the word count for each content setting.
            assertEquals(Integer.parseInt(counts[content]), setup.totalTrials);
        }
    }

    @Test
    public void anEditedPictureCountsOnlyInItsOwnLanguage() {
        Activity main = AppHost.startApp();
        // The trial category's Kitchen picture edited in English, then German chosen.
        long trial = category(main.getString(R.string.trial_category_name)).getId();
        // The query is restricted to the trial category and limited to one row so that unique()
        // returns a single Kitchen issue.
        long kitchen = db().getIssueDao().queryBuilder().where(IssueDao.Properties.Name.eq("Kitchen"),
                IssueDao.Properties.CategoryId.eq(trial)).limit(1).unique().getId();
        IssueDetail english = db().getIssueDetailDao().queryBuilder().where(IssueDetailDao.Properties.IssueId.eq(kitchen),
                IssueDetailDao.Properties.Language.eq("usenglish")).unique();
        // The custom row is tied to the English detail through its id, the last constructor
        // argument.
        db().getIssueDetailCustomDao().insert(new IssueDetailCustom(null, "Custom kitchen prompt", null, null,
                null, null, null, null, null, null, null, false, false, english.getId()));
        // The language is stored before setup opens, so the word count is computed for that
        // language, and the English custom row leaves it at 3.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(PrefUtil.LANGUAGE, "5").commit();
        setup = (ChooseCategoryActivity) AppHost.openSetup(main, R.id.btn_one_to_one);
        assertEquals(setup.getString(R.string.words_count, "3"), wordCount(0));
    }

    @Test
    public void settingsTabLocksTrialsInLiteAndOpensAdvancedSettings() {
        setup = (ChooseCategoryActivity) AppHost.openSetup(AppHost.startApp(), R.id.btn_one_to_one);
        ConvoSettingsFragment settings = (ConvoSettingsFragment) setup.getSupportFragmentManager()
                .findFragmentByTag(BaseCategoryActivity.TAG_SETTINGS_FRAGMENT);
        RecyclerView rows = settings.getListView();
        // Lite's one-to-one settings tab shows two rows: the number of trials and the one-to-one
        // questions.
        assertEquals(2, rows.getChildCount());

        // Number of trials: Lite shows FullVersionOnlyDialog instead of the choices.
        View trials = rows.getChildAt(0);
        // The row is tapped with raw down and up touch events at (5, 5) inside it, sharing one
        // timestamp, rather than with performClick.
        long t = SystemClock.uptimeMillis();
        trials.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        trials.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNotNull(childDialog(settings, FullVersionOnlyDialog.class));

        // One-to-one questions: unticking one is stored for the player (the guest).
        rows.getChildAt(1).findViewById(R.id.item2).performClick();
        // Idling lets the unticked item be written to the guest row before it is loaded; in this
        // test item2 controls the define flag.
        AppHost.idle();
        assertFalse(db().getUsersDao().load(1L).getDefine());

        setup.findViewById(R.id.advSettingsBtn).performClick();
        Intent advanced = AppHost.nextStarted(setup);
        assertEquals(SettingsActivity.class.getName(), advanced.getComponent().getClassName());
        // Advanced settings receive the same KEY_ACTIVITY value 1 that marks one-to-one.
        assertEquals(1, advanced.getIntExtra(ChooseCategoryActivity.KEY_ACTIVITY, -1));
    }
}
