/*
 * Drives the settings screen from two entry points and checks that each change lands where
 * PrefUtil or the user table reads it. openSettings and openFromSetup reach the screen through
 * real clicks, then idle until each expected section header shows "-", which marks it open. Rows
 * are reached by position through each section's RecyclerView. List preferences are handled
 * through the dialog fragment that androidx.preference adds under its fixed tag, and the app's
 * alerts through AlertDialogFragment. The static helpers are public so other tests can open the
 * screen and pick values the same way.
 */
package com.zennedex.conversationtherapy.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.customize_database.CustomiseDatabaseActivity;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.dialog.FullVersionOnlyDialog;
import com.zennedex.conversationtherapy.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** Job 18: the settings screen from the main screen (all sections) and from setup (one mode). */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Settings activity of the running test; general() and answer() read it, so each test assigns
     * it first.
     */
    private FragmentActivity s;
    /**
     * Set by openFromSetup and kept so the one-to-one test can restart setup after settings
     * closes.
     */
    private Activity setup;

    /** Main screen → settings button, once the general section has opened. */
    public static FragmentActivity openSettings() {
        Activity main = AppHost.startApp();
        main.findViewById(R.id.action_settings).performClick();
        return waitOpen(AppHost.follow(main), R.id.general_expand);
    }

    /** Setup (rationale off) from {@code button} → advanced settings, once its section opened. */
    private FragmentActivity openFromSetup(int button) {
        // Turns the rationale off before the app starts, so the session button leads straight to
        // setup.
        PrefUtil.setRationalityEnabled(RuntimeEnvironment.getApplication(), false);
        Activity main = AppHost.startApp();
        main.findViewById(button).performClick();
        setup = AppHost.follow(main);
        setup.findViewById(R.id.advSettingsBtn).performClick();
        // Waits for the mode section first and then the general one; both headers must read "-"
        // before rows are read.
        return waitOpen(waitOpen(AppHost.follow(setup), R.id.individual_expand), R.id.general_expand);
    }

    private static FragmentActivity waitOpen(FragmentActivity settings, int expand) {
        // At most ten idle passes, stopping early once the header reads "-"; the assert after the
        // loop turns a timeout into a failure that shows the header's actual text.
        for (int i = 0; i < 10 && !"-".equals(text(settings.getWindow().getDecorView(), expand)); i++) {
            AppHost.idle();
        }
        assertEquals("-", text(settings.getWindow().getDecorView(), expand));
        return settings;
    }

    /** The row at {@code position} of the section held in {@code container}. */
    public static View row(Activity settings, int container, int position) {
        RecyclerView list = settings.findViewById(container).findViewById(R.id.recycler_view);
        // Scrolls and idles first because findViewHolderForAdapterPosition returns null for a row
        // that isn't laid out.
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View general(int position) {
        // settings_fragment_1 holds the general section in both entry modes.
        return row(s, R.id.settings_fragment_1, position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a list preference's row and picks the entry at {@code index} in its dialog. */
    public static void pick(FragmentActivity settings, View row, int index) {
        row.performClick();
        ((AlertDialog) preferenceDialog(settings).getDialog()).getListView().performItemClick(null, index, index);
        AppHost.idle();
    }

    private static DialogFragment preferenceDialog(FragmentActivity settings) {
        // Idles first so a dialog fragment added by the tap is committed before the lookup; gives
        // null when none is shown.
        AppHost.idle();
        return (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
    }

    /**
     * Taps a button of the app's own alert dialog, then idles so its result is applied.
     */
    private void answer(int button) {
        ((android.app.AlertDialog) AppHost.dialog(s, AlertDialogFragment.class).getDialog()).getButton(button).performClick();
        AppHost.idle();
    }

    @Test
    public void generalSettingsFromMainScreenAreStoredWherePrefUtilReadsThem() {
        s = openSettings();
        ConversationApplication app = ConversationApplication.getInstance();
        assertEquals(View.VISIBLE, s.findViewById(R.id.group_title).getVisibility());

        general(0).performClick();
        AlertDialog mail = (AlertDialog) preferenceDialog(s).getDialog();
        ((EditText) mail.findViewById(android.R.id.edit)).setText("teacher@school.example");
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        AppHost.idle();
        assertEquals("teacher@school.example", PrefUtil.getEmailResultsTo(app));
        assertEquals("teacher@school.example", text(general(0), R.id.tv_value));

        // "Include recordings" starts ticked; one tap on the row unticks it and stores false.
        assertTrue(((CheckBox) general(1).findViewById(R.id.cb_value)).isChecked());
        general(1).performClick();
        AppHost.idle();
        assertFalse(PrefUtil.isIncludeRecordings(app));

        // Row 5 is the scoring sound; its entry 1 is stored as "Click".
        pick(s, general(5), 1);
        assertEquals("Click", PrefUtil.getScoringSoundString(app));

        // Speech rate, and its test spoken by TextToSpeech.
        ((SeekBar) general(6).findViewById(R.id.seek_speed)).setProgress(80);
        assertEquals(80, PrefUtil.getSpeechRate(app));
        general(6).findViewById(R.id.btn_test).performClick();
        assertEquals(s.getString(R.string.settings_test),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Each row's hint dialog, from its small and its large image; a tap closes it.
        for (int i = 0; i < 7; i++) {
            // Even rows use the small image and odd rows the large one, so both are tried across
            // rows 0 to 6. The expected title and message come from PrefUtil's arrays at the same
            // index, with section 0 for general.
            general(i).findViewById(i % 2 == 0 ? R.id.help_image_view_small : R.id.help_image_view).performClick();
            SettingHintDialog hint = AppHost.dialog(s, SettingHintDialog.class);
            assertEquals(s.getString(PrefUtil.getGeneralDialogTitles()[i]), text(hint.getView(), R.id.tv_title));
            assertEquals(s.getString(PrefUtil.getSettingMessages(0)[i]), text(hint.getView(), R.id.main_text));
            hint.getView().performClick();
            assertNull(AppHost.dialog(s, SettingHintDialog.class));
        }

        general(4).findViewById(R.id.btn_button).performClick();
        // Row 4's button opens the database customisation screen.
        assertEquals(CustomiseDatabaseActivity.class.getName(), AppHost.nextStarted(s).getComponent().getClassName());
    }

    @Test
    public void adultContentAsksFirstTeenDoesNot() {
        s = openSettings();
        ConversationApplication app = ConversationApplication.getInstance();
        // Row 3 is content; entry 1 is stored as "1" without any warning.
        pick(s, general(3), 1);
        assertEquals("1", PrefUtil.getContent(app));
        assertNull(AppHost.dialog(s, AlertDialogFragment.class));

        // Entry 2 raises the warning first and leaves the stored value at "1" until it is
        // answered; the negative answer keeps it.
        pick(s, general(3), 2);
        assertEquals(s.getString(R.string.lbl_warning),
                AppHost.dialog(s, AlertDialogFragment.class).getArguments().getString("title"));
        assertEquals("1", PrefUtil.getContent(app));
        answer(android.app.AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", PrefUtil.getContent(app));

        pick(s, general(3), 2);
        // The positive answer stores the adult value, which reads back as "Adult" and shows in the
        // row.
        answer(android.app.AlertDialog.BUTTON_POSITIVE);
        assertEquals("Adult", PrefUtil.getContentString(app));
        assertEquals("Adult", text(general(3), R.id.tv_value));
    }

    @Test
    public void languageListFollowsPrefUtilOrderAndTheChoiceIsStored() {
        s = openSettings();
        ConversationApplication app = ConversationApplication.getInstance();
        general(2).performClick();
        AlertDialog dialog = (AlertDialog) preferenceDialog(s).getDialog();
        // The dialog lists exactly PrefUtil.LANGUAGES in that order, so position 4 must map to
        // French in both the database name and the locale.
        assertEquals(PrefUtil.LANGUAGES.length, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 4, 4);
        AppHost.idle();
        assertEquals("french", PrefUtil.getLanguageDB(app));
        assertEquals(new Locale("fr", "FR"), PrefUtil.getLanguageLocale(app));
        assertEquals("French", text(general(2), R.id.tv_value));
    }

    /** Setup's advanced settings: general plus the one-to-one section; a change reaches setup. */
    @Test
    public void oneToOneFromSetupShowsItsSectionAndQuestionsReachSetup() {
        s = openFromSetup(R.id.btn_one_to_one);
        // From setup the group title is gone; only one mode's section shows beside general, and
        // its title names the mode.
        assertEquals(View.GONE, s.findViewById(R.id.group_title).getVisibility());
        assertEquals(s.getString(R.string.individual), text(s.getWindow().getDecorView(), R.id.listen_cat_title));
        // settings_fragment_2 holds the mode section; row 1 is the question types, all ticked at
        // first.
        View questions = row(s, R.id.settings_fragment_2, 1);
        assertTrue(((CheckBox) questions.findViewById(R.id.item1)).isChecked());
        // Unticking the first type through its label changes both the stored questions string and
        // the user with id 1, who loses describe and keeps define.
        questions.findViewById(R.id.item1_text).performClick();
        AppHost.idle();
        assertEquals("123456789", PrefUtil.getStringValue("questions", null));
        Users guest = ConversationApplication.getInstance().getDaoSession().getUsersDao().load(1L);
        assertFalse(guest.getDescribe());
        assertTrue(guest.getDefine());

        s.findViewById(R.id.action_home).performClick();
        assertTrue(s.isFinishing());
        // Back on setup: the system restarts it, and its settings tab shows the change.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(setup);
        AppHost.idle();
        assertFalse(((CheckBox) setup.findViewById(R.id.settings_fragment).findViewById(R.id.item1)).isChecked());
    }

    /** Group from setup: its own section, and Lite keeps the number of trials locked. */
    @Test
    public void groupFromSetupLocksTrialsInLite() {
        s = openFromSetup(R.id.btn_group);
        assertEquals(s.getString(R.string.group), text(s.getWindow().getDecorView(), R.id.listen_cat_title));
        View trials = row(s, R.id.settings_fragment_2, 0);
        long t = SystemClock.uptimeMillis();
        // A raw down and up pair at (1,1) instead of performClick, so the row's touch handling
        // runs.
        trials.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        trials.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // The section shows the dialog on its own fragment manager.
        Fragment section = s.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT1");
        AppHost.idle();
        // In Lite the row shows FullVersionOnlyDialog on the section's child manager instead of a
        // preference dialog, and the stored trials stay 0.
        assertTrue(section.getChildFragmentManager().getFragments().get(0) instanceof FullVersionOnlyDialog);
        assertNull(preferenceDialog(s));
        assertEquals(0, PrefUtil.getNumberOfTrials(RuntimeEnvironment.getApplication(), false));
    }
}
