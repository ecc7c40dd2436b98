/*
 * Tests the database customisation screen opened from settings, and its per-picture edit dialog
 * CustomizeTrialDialog, against the rows they store. open walks SettingsActivityTest's settings
 * screen to this screen; child finds a visible list row by its shown title; the other helpers
 * drive that row or the dialog's fieldMap and revertMap, idling after each action. Each check
 * reads back through the shared DaoSession: IssueDetail availability, IssueDetailCustom rows, and
 * playable, which lists the detail ids SessionUtil.getIssueDetailBuilder returns for the trial
 * category. FieldChanges records the MessageFieldChange events posted on the default EventBus.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import static com.zennedex.conversationtherapy.ui.customize_database.CustomizeTrialDialog.AGE_FIELD_TAG;
import static com.zennedex.conversationtherapy.ui.customize_database.CustomizeTrialDialog.DEFINE_FIELD_TAG;
import static com.zennedex.conversationtherapy.ui.customize_database.CustomizeTrialDialog.DESCRIBE_FIELD_TAG;
import static com.zennedex.conversationtherapy.ui.customize_database.CustomizeTrialDialog.FEEL_FIELD_TAG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustomDao;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageFieldChange;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;
import com.zennedex.conversationtherapy.ui.settings.SettingsActivityTest;
import com.zennedex.conversationtherapy.util.DatabaseUtil;
import com.zennedex.conversationtherapy.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Job 19: customising the question database, reached from settings. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseDatabaseActivityTest {
    /**
     * Kitchen's database prompt in the default language, used to tell a stored prompt apart from
     * the database one.
     */
    private static final String KITCHEN_DESCRIBE = "Describe what you see in this picture.";
    /**
     * The customisation activity, set by open.
     */
    private FragmentActivity a;
    /**
     * The edit dialog that is currently open, set by edit and read by the field helpers.
     */
    private CustomizeTrialDialog d;

    /** Settings → "customise database", after picking the language at {@code language} if >= 0. */
    private void open(int language) {
        // The language choice sits in the row at index 2 of the first settings fragment; the
        // customise button sits in the row at index 4.
        FragmentActivity settings = SettingsActivityTest.openSettings();
        if (language >= 0) {
            SettingsActivityTest.pick(settings, SettingsActivityTest.row(settings, R.id.settings_fragment_1, 2), language);
        }
        SettingsActivityTest.row(settings, R.id.settings_fragment_1, 4).findViewById(R.id.btn_button).performClick();
        a = AppHost.follow(settings);
        assertTrue(a instanceof CustomiseDatabaseActivity);
    }

    private View child(String name) {
        AppHost.idle();
        ExpandableListView list = a.findViewById(R.id.listview);
        // Only rows that are currently laid out are searched, so a picture scrolled off screen or
        // inside a collapsed group raises the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name view, such as group headers, are skipped; contentEquals
            // compares the CharSequence without converting it.
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private View view(String name, int id) {
        return child(name).findViewById(id);
    }

    private long detailId(String name) {
        // The edit button's tag holds the row's IssueDetail, and its id is that detail's key.
        return ((IssueDetail) view(name, R.id.btn_edit).getTag()).getId();
    }

    private static DaoSession db() {
        return ConversationApplication.getInstance().getDaoSession();
    }

    private static IssueDetailCustom custom(long detailId) {
        // unique gives null when the detail has no custom row, which several tests assert.
        return db().getIssueDetailCustomDao().queryBuilder()
                .where(IssueDetailCustomDao.Properties.IssueDetailId.eq(detailId)).unique();
    }

    private static void confirm() {
        AppHost.idle();
        // Presses the positive button of the latest alert; idling first lets it show, and idling
        // afterwards lets its action finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private void edit(String name) {
        view(name, R.id.btn_edit).performClick();
        d = AppHost.dialog(a, CustomizeTrialDialog.class);
    }

    private EditText field(String tag) {
        // fieldMap maps a field tag to its input view; the cast treats every field as an EditText.
        return (EditText) d.fieldMap.get(tag);
    }

    private String text(String tag) {
        return field(tag).getText().toString();
    }

    private int revert(String tag) {
        return d.revertMap.get(tag).getVisibility();
    }

    private void type(String tag, String text) {
        // Focus comes first because the dialog posts a change only for the focused field, as
        // editDialogPostsChangesOfTheFocusedFieldOnly checks.
        field(tag).requestFocus();
        field(tag).setText(text);
        AppHost.idle();
    }

    private void press(int button) {
        d.getView().findViewById(button).performClick();
        AppHost.idle();
    }

    /** The pictures that play may pick from the trial category (sorted first) now. */
    private static List<Long> playable() {
        DaoSession db = db();
        // Ordered by name, the first category is the trial category.
        long trial = db.getCategoryDao().queryBuilder().orderAsc(CategoryDao.Properties.Name).list().get(0).getId();
        List<Long> ids = new ArrayList<>();
        // The ids come from SessionUtil's query for that category, so hidden pictures and pictures
        // excluded by age or content are missing from the list.
        for (IssueDetail detail : SessionUtil.getIssueDetailBuilder(db, RuntimeEnvironment.getApplication(), trial).list()) {
            ids.add(detail.getId());
        }
        return ids;
    }

    @Test
    public void listsLiteTrialPicturesInTheChosenLanguageAndHidesOrShowsThem() {
        // Language choice at index 4; the Kitchen detail shown is then the French one, as asserted
        // below.
        open(4);
        ExpandableListView list = a.findViewById(R.id.listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Lite: only the trial category (sorted first) has pictures, each once.
        assertEquals(db().getCategoryDao().count(), adapter.getGroupCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) {
            // Children are IssueFull items, and their order must match the expected list exactly.
            names.add(((IssueFull) adapter.getChild(0, i)).getIssue().getName());
        }
        assertEquals(List.of("Kitchen", "Beach", "Wedding", "Job Interview", "Nightclub"), names);
        // In Lite, every group after the first must hold no pictures.
        for (int g = 1; g < adapter.getGroupCount(); g++) {
            assertEquals(0, adapter.getChildrenCount(g));
        }
        long kitchen = detailId("Kitchen");
        assertEquals("french", db().getIssueDetailDao().load(kitchen).getLanguage());

        // A tap hides the picture from play, a second tap shows it again.
        for (boolean shown : new boolean[] {false, true}) {
            // The first pass hides the picture (expects false) and the second shows it (expects
            // true); each pass checks stored availability, the checkbox and playable.
            View row = child("Kitchen");
            // The item click carries the detail id as its id.
            list.performItemClick(row, list.getPositionForView(row), kitchen);
            assertEquals(shown, db().getIssueDetailDao().load(kitchen).getAvailable());
            assertEquals(shown, ((CompoundButton) view("Kitchen", R.id.cb_select)).isChecked());
            assertEquals(shown, playable().contains(kitchen));
        }

        // Deselect all, then select all (play keeps its content filter: 3 child pictures).
        TextView selectAll = a.findViewById(R.id.selectAllCheckBoxText);
        // With everything shown the toggle offers deselect all; after one click it offers select
        // all.
        assertEquals(a.getString(R.string.deselect_all), selectAll.getText().toString());
        selectAll.performClick();
        AppHost.idle();
        assertEquals(a.getString(R.string.select_all), selectAll.getText().toString());
        assertTrue(playable().isEmpty());
        assertFalse(((CompoundButton) view("Beach", R.id.cb_select)).isChecked());
        selectAll.performClick();
        AppHost.idle();
        // After select all, playable holds 3 ids, not 5, because the default content setting still
        // leaves out the teen and adult pictures.
        assertEquals(3, playable().size());
    }

    @Test
    public void ageSwitchStoresACustomAgeThatPlayHonoursUntilRevertOrResetAll() {
        open(-1);
        long kitchen = detailId("Kitchen");
        // Switching Kitchen to teen stores a custom row with teen set, drops Kitchen from playable
        // under the default content setting, and shows the row's revert.
        view("Kitchen", R.id.tv_teen_enabled).performClick();
        assertTrue(custom(kitchen).getTeen());
        assertFalse(playable().contains(kitchen));
        assertEquals(View.VISIBLE, view("Kitchen", R.id.btn_revert).getVisibility());

        // Back to the database's own age: nothing custom is left.
        view("Kitchen", R.id.tv_child_enabled).performClick();
        // Picking the age the database already has deletes the custom row instead of storing a
        // copy.
        assertNull(custom(kitchen));
        assertEquals(View.INVISIBLE, view("Kitchen", R.id.btn_revert).getVisibility());

        // The row's revert asks, then removes the custom age.
        view("Kitchen", R.id.tv_adult_enabled).performClick();
        // The adult switch first stores a custom age, so revert has something to remove.
        view("Kitchen", R.id.btn_revert).performClick();
        confirm();
        assertNull(custom(kitchen));
        // After revert the child switch is checked again, the database's own age for Kitchen.
        assertTrue(((CompoundButton) view("Kitchen", R.id.tv_child_enabled)).isChecked());
        assertTrue(playable().contains(kitchen));

        // Reset all asks, then removes every customisation.
        view("Kitchen", R.id.tv_teen_enabled).performClick();
        view("Beach", R.id.tv_adult_enabled).performClick();
        // Two custom rows exist, one for each picture, before reset all is pressed.
        assertEquals(2, db().getIssueDetailCustomDao().count());
        a.findViewById(R.id.btn_reset_to_default).performClick();
        confirm();
        assertEquals(0, db().getIssueDetailCustomDao().count());
        // Reset all hides Beach's revert and brings playable back to 3.
        assertEquals(View.INVISIBLE, view("Beach", R.id.btn_revert).getVisibility());
        assertEquals(3, playable().size());
    }

    @Test
    public void editDialogDoneStoresPromptsThatPlayShows() {
        open(-1);
        long kitchen = detailId("Kitchen");
        edit("Kitchen");
        // The dialog opens with the database prompt in the describe field.
        assertEquals(KITCHEN_DESCRIBE, text(DESCRIBE_FIELD_TAG));
        field(FEEL_FIELD_TAG).setText("Is this kitchen tidy?");
        // The teen age picked in the dialog is stored by Done together with the feel prompt.
        d.getView().findViewById(R.id.age_teen).performClick();
        press(R.id.btn_done);
        // Done closes the dialog, so no CustomizeTrialDialog is found.
        assertNull(AppHost.dialog(a, CustomizeTrialDialog.class));

        IssueDetailCustom stored = custom(kitchen);
        assertEquals("Is this kitchen tidy?", stored.getFeel());
        assertTrue(stored.getTeen());
        assertEquals(View.VISIBLE, view("Kitchen", R.id.btn_revert).getVisibility());
        // Play takes its prompt from DatabaseUtil.getCustomNote (PlayFragmentPresenter.getTextHint).
        IssueDetail detail = db().getIssueDetailDao().load(kitchen);
        // getCustomNote returns the stored prompt for the customised feel question and falls back
        // to the database prompt for describe.
        assertEquals("Is this kitchen tidy?", DatabaseUtil.getCustomNote(QuestionType.QUESTION_FEEL, detail));
        assertEquals(KITCHEN_DESCRIBE, DatabaseUtil.getCustomNote(QuestionType.QUESTION_DESCRIBE, detail));

        // Reopened, the stored prompt and age show with their reverts.
        edit("Kitchen");
        assertEquals("Is this kitchen tidy?", text(FEEL_FIELD_TAG));
        // Age and feel were stored, so their reverts show; describe was left unchanged, so its
        // revert stays hidden.
        assertEquals(View.VISIBLE, revert(AGE_FIELD_TAG));
        assertEquals(View.INVISIBLE, revert(DESCRIBE_FIELD_TAG));

        // An emptied prompt and one that repeats the database prompt are changes that Done stores.
        type(DESCRIBE_FIELD_TAG, "");
        // An empty field differs from the database prompt, so its revert shows.
        assertEquals(View.VISIBLE, revert(DESCRIBE_FIELD_TAG));
        // Doubling the text makes it differ from the database prompt even though it still contains
        // that prompt.
        field(DEFINE_FIELD_TAG).setText(text(DEFINE_FIELD_TAG) + text(DEFINE_FIELD_TAG));
        String twice = text(DEFINE_FIELD_TAG);
        press(R.id.btn_done);
        // The emptied prompt is stored as an empty string, not as null.
        assertEquals("", custom(kitchen).getDescribe());
        assertEquals(twice, custom(kitchen).getDefine());
    }

    /** Counts the field changes that the edit dialog posts to its presenter. */
    public static class FieldChanges {
        /**
         * Tags are kept in arrival order, so both the order of events and any repeats are checked.
         */
        final List<String> tags = new ArrayList<>();

        @Subscribe
        public void onFieldChange(MessageFieldChange change) {
            tags.add(change.getFieldTag());
        }
    }

    @Test
    public void editDialogPostsChangesOfTheFocusedFieldOnly() {
        open(-1);
        edit("Kitchen");
        FieldChanges changes = new FieldChanges();
        EventBus.getDefault().register(changes);
        // The feel field focused a second time after the define field.
        type(FEEL_FIELD_TAG, "Tidy?");
        type(DEFINE_FIELD_TAG, "A room?");
        type(FEEL_FIELD_TAG, "Clean?");
        // One event per typed change, in order, including the second change to feel.
        assertEquals(List.of(FEEL_FIELD_TAG, DEFINE_FIELD_TAG, FEEL_FIELD_TAG), changes.tags);
        // Reset picture sets every field from code: only the focused one posts its change.
        changes.tags.clear();
        // Reset sets every field from code while feel still has focus, so only feel posts a
        // change.
        press(R.id.btn_reset_to_default);
        confirm();
        assertEquals(List.of(FEEL_FIELD_TAG), changes.tags);
        // The default bus outlives the test, so the counter has to be unregistered here.
        EventBus.getDefault().unregister(changes);
    }

    @Test
    public void editDialogRevertResetAndCancelKeepWhatWasStored() {
        open(-1);
        long kitchen = detailId("Kitchen");
        // A field's revert asks, then shows the database prompt again; nothing is stored.
        edit("Kitchen");
        // Typing shows the field's revert; nothing is stored before Done.
        type(DESCRIBE_FIELD_TAG, "What is cooking?");
        assertEquals(View.VISIBLE, revert(DESCRIBE_FIELD_TAG));
        // revertMap holds each field's revert view, keyed by field tag.
        d.revertMap.get(DESCRIBE_FIELD_TAG).performClick();
        confirm();
        assertEquals(View.INVISIBLE, revert(DESCRIBE_FIELD_TAG));
        assertEquals(KITCHEN_DESCRIBE, text(DESCRIBE_FIELD_TAG));
        // No custom row exists, because Done was never pressed.
        assertNull(custom(kitchen));

        // Cancel on a picture without a custom row leaves none, even after a field's revert.
        d.getView().findViewById(R.id.age_adult).performClick();
        type(DEFINE_FIELD_TAG, "A room?");
        d.revertMap.get(DEFINE_FIELD_TAG).performClick();
        confirm();
        // Cancel discards the adult age and the reverted define field, so no custom row is
        // created.
        press(R.id.btn_cancel);
        assertEquals(0, db().getIssueDetailCustomDao().count());

        // Cancel on a customised picture keeps the stored prompt.
        edit("Kitchen");
        // The field is set without focus, yet Done still stores it, as the assertion below shows.
        field(DESCRIBE_FIELD_TAG).setText("Mine");
        press(R.id.btn_done);
        edit("Kitchen");
        type(DESCRIBE_FIELD_TAG, "Not kept");
        // The typed text is cancelled, so the stored prompt stays Mine.
        press(R.id.btn_cancel);
        assertEquals("Mine", custom(kitchen).getDescribe());
        assertEquals(1, db().getIssueDetailCustomDao().count());

        // Reset picture asks, then removes the custom row and shows the database prompts.
        edit("Kitchen");
        press(R.id.btn_reset_to_default);
        // Confirming deletes the custom row at once, before Done is pressed.
        confirm();
        assertNull(custom(kitchen));
        assertEquals(KITCHEN_DESCRIBE, text(DESCRIBE_FIELD_TAG));
        press(R.id.btn_done);
        // Done after the reset does not create a new custom row.
        assertEquals(0, db().getIssueDetailCustomDao().count());

        // Reset on a picture without a custom row has nothing to delete, and fails nowhere.
        edit("Beach");
        // Beach has no custom row at this point.
        press(R.id.btn_reset_to_default);
        confirm();
        press(R.id.btn_cancel);
        assertEquals(0, db().getIssueDetailCustomDao().count());
        // EventBus logs exceptions thrown by subscribers under its own tag instead of rethrowing
        // them, so the log is scanned to catch a failure in the reset handler.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertFalse(item.msg, item.msg.contains("Exception"));
        }
    }
}
