/*
 * Robolectric tests that run a real session, from the main screen through setup and every picture
 * of play, until the results menu appears, then check what each menu row leads to. The rows cover
 * carrying on, ending through the upgrade screen, opening the store page, clearing stored sessions
 * for a retry, showing the report and mailing results with their attachments. startPlay and toEnd
 * build the shared state, and choose taps a row and then pauses an activity that is finishing.
 * started drains the launches recorded since its last call, so startPlay calls it to leave each
 * test with only the launches made during play.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.ui.play.ActivityPlay;
import com.zennedex.conversationtherapy.ui.upgrade.UpgradeActivity;
import com.zennedex.conversationtherapy.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Jobs 15, 16 and 17: the end-of-session menu, the report on screen and the e-mailed results,
 * reached by going through the pictures of a session started from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayResultsDialogTest.LoadingWebView.class)
public class PlayResultsDialogTest {
    /**
     * Prefix of every attachment URI the mails are expected to carry; the file's path under the
     * app's files directory is appended to it, as in screens/progress_table.png.
     */
    private static final String AUTHORITY = "content://conversationLite.FileProvider/";

    /** Plays the web engine: a page given to a WebView finishes loading soon after, as on a device. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadData(String data, String mimeType, String encoding) {
            // The client's page-start and page-finish callbacks run before the base shadow records
            // the data, so a listener waiting for the end of the page is called inside loadData
            // itself.
            performSuccessfulPageLoadClientCallbacks();
            super.loadData(data, mimeType, encoding);
        }
    }

    @Test
    public void menuOffersItsRowsContinuesAndEndsWithUpgrade() {
        // A one-to-one session, so the menu shows no group-specific text.
        ActivityPlay play = startPlay(false);
        PlayResultsDialog menu = toEnd(play);
        assertEquals(List.of("Continue", "View report", "E-mail results", "Try again",
                "Get the full version", "Done"), rows(menu));

        // Continue only closes the menu; the activity keeps running, so play can go on.
        choose(menu, "Continue");
        assertNull(AppHost.dialog(play, PlayResultsDialog.class));
        assertFalse(play.isFinishing());

        // The home button brings the same results menu back.
        play.findViewById(R.id.iv_home).performClick();
        choose(AppHost.dialog(play, PlayResultsDialog.class), "Done");
        // startPlay drained the setup launches, so index 0 is the oldest launch made since play
        // began.
        assertEquals(UpgradeActivity.class.getName(), started().get(0).getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void getFullVersionOpensTheFullVersionsStorePage() {
        // The store intent is expected as the first launch after the menu row is chosen, and the
        // activity finishes with it.
        ActivityPlay play = startPlay(false);
        choose(toEnd(play), "Get the full version");
        Uri store = started().get(0).getData();
        assertEquals("market://details?id=com.zennedex.conversationtherapy", store.toString());
        assertTrue(play.isFinishing());
    }

    @Test
    public void tryAgainDropsEveryMembersSessionAndStartsCleanly() {
        // A group session: each member gets a session row, hence the two rows counted below.
        ActivityPlay play = startPlay(true);
        DaoSession db = ConversationApplication.getInstance().getDaoSession();
        assertEquals(2, db.getSessionDao().loadAll().size());

        // Try again removes the sessions of every member, not only the current one, along with
        // their results and current-session rows.
        choose(toEnd(play), "Try again");
        assertTrue(db.getSessionDao().loadAll().isEmpty());
        assertTrue(db.getSessionResultsDao().loadAll().isEmpty());
        assertTrue(db.getCurrentSessionDao().loadAll().isEmpty());
        assertTrue(play.isFinishing());

        // follow picks up the relaunched play screen; it carries the extra value 2 and new session
        // rows, one per member again.
        ActivityPlay again = AppHost.follow(play);
        assertEquals(2, again.getIntent().getIntExtra("KEY_ACTIVITY", 0));
        assertEquals(2, db.getSessionDao().loadAll().size());
    }

    @Test
    public void reportShowsTheMailTextAndDoneEnds() {
        ActivityPlay play = startPlay(false);
        // No answers were rated during toEnd, so every count in the report is zero.
        choose(toEnd(play), "View report");
        ViewReportFragment report = AppHost.dialog(play, ViewReportFragment.class);
        // The background view behind the report becomes visible while it shows.
        assertEquals(View.VISIBLE, play.findViewById(R.id.view_report_bg).getVisibility());
        assertEquals("Conversation Therapy Lite session report", text(report, R.id.title));
        String body = text(report, R.id.email_text);
        assertTrue(body, body.startsWith("Client practised several question types"));
        assertTrue(body, body.contains("Answers rated: 0"));
        assertTrue(body, body.contains("Describe: 0 of 0 correct"));

        // Done in the report ends the session in the same way as Done in the menu: upgrade screen
        // first, then finish.
        report.getDialog().findViewById(R.id.btn_done).performClick();
        assertEquals(UpgradeActivity.class.getName(), started().get(0).getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void reportShareSendsTheSameTextByEmail() {
        ActivityPlay play = startPlay(false);
        choose(toEnd(play), "View report");
        ViewReportFragment report = AppHost.dialog(play, ViewReportFragment.class);
        String body = text(report, R.id.email_text);

        report.getDialog().findViewById(R.id.btn_share).performClick();
        // The share is handled on the main looper, and the finishing activity is then paused as
        // the system would do.
        AppHost.idle();
        pauseIfFinishing(play);
        Intent mail = mail(started());
        // Only the text up to the first blank line is compared with the start of the mail's text.
        String paragraph = body.substring(0, body.indexOf("\n\n"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(paragraph));
        assertTrue(play.isFinishing());
    }

    @Test
    public void eachSessionsMailWaitsForItsOwnTableImageThenShowsTheUpgrade() throws IOException {
        // Recordings are switched off and a recipient is set; commit writes synchronously, so the
        // menu reads both values.
        PreferenceManager.getDefaultSharedPreferences(ConversationApplication.getInstance()).edit()
                .putBoolean(PrefUtil.INCLUDE_RECORDINS, false)
                .putString(PrefUtil.EMAIL_RESULTS_TO, "therapist@example.org").commit();
        // A first session mails its results so that the table image already exists on disk.
        choose(toEnd(startPlay(false)), "E-mail results");
        mail(started());
        File table = new File(ConversationApplication.getInstance().getFilesDir(), "screens/progress_table.png");
        // An mtime of 0 marks the old image, so a redraw shows up later as a positive
        // lastModified.
        assertTrue(table.setLastModified(0));

        // A second session: its mail waits while the table of this session is drawn.
        ActivityPlay play = startPlay(false);
        // Even with a recording on disk, the row stays plain "E-mail results" because recordings
        // are switched off.
        record(play, 2000);
        PlayResultsDialog menu = toEnd(play);
        assertEquals("E-mail results", rows(menu).get(2));
        ListView list = menu.getView().findViewById(R.id.dialog_list);
        // The row is tapped directly instead of through choose, so no idle runs and the waiting
        // state can be observed.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // After 100 ms of main-looper time nothing has launched and the old image is untouched:
        // the mail is still waiting for this session's table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(started().isEmpty());
        assertEquals(0, table.lastModified());

        // Two full idle passes let the pending drawing and the mail go through.
        AppHost.idle();
        AppHost.idle();
        List<Intent> started = started();
        // Two launches, upgrade first and then the chooser; started keeps them in launch order.
        assertEquals(2, started.size());
        assertEquals(UpgradeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertTrue(play.isFinishing());
        Intent mail = mail(started);
        assertEquals(Uri.parse(AUTHORITY + "screens/progress_table.png"), mail.getExtras().get(Intent.EXTRA_STREAM));
        // The table file was rewritten for this session before the mail went out.
        assertTrue(table.lastModified() > 0);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("therapist@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Conversation Therapy Lite session report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Client practised"));
    }

    @Test
    public void emailWithRecordingsAttachesTheirZipThroughTheFileProvider() throws IOException {
        // A group session with the default preference, so recordings are offered.
        ActivityPlay play = startPlay(true);
        record(play, 2000);
        PlayResultsDialog menu = toEnd(play);
        assertEquals("E-mail results and recordings", rows(menu).get(2));
        // 2000 bytes is about 0.0019 MB, which shows as 0.00 with two decimals.
        assertEquals("Recordings: 0.00 MB", secondLine(menu, 2));

        choose(menu, "E-mail results and recordings");
        Intent mail = mail(started());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        // The zip of the recordings comes first, the table image second.
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(List.of(Uri.parse(AUTHORITY + "records/Recordings.zip"),
                Uri.parse(AUTHORITY + "screens/progress_table.png")), files);
        // The read grant lets the receiving app open the content URIs.
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // One section per member of the group.
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The group mail starts with the first member's section; the second member's section
        // follows after a blank line.
        assertTrue(body, body.startsWith(play.getString(R.string.sample_1)));
        assertTrue(body, body.contains("\n\n" + play.getString(R.string.sample_2) + " practised"));
    }

    @Test
    public void largeRecordingsAskBeforeSending() throws IOException {
        ActivityPlay play = startPlay(false);
        // 6 × 1024 × 1024 bytes gives "6.00 MB" on the row and "6.0 MB" in the warning, so an MB
        // here is 1048576 bytes.
        record(play, 6 * 1024 * 1024);
        PlayResultsDialog menu = toEnd(play);
        assertEquals("Recordings: 6.00 MB", secondLine(menu, 2));

        choose(menu, "E-mail results and recordings");
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Large attachment: 6.0 MB", shadowOf(warning).getTitle().toString());
        // Cancelling sends nothing and keeps the activity open.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(started().isEmpty());
        assertFalse(play.isFinishing());

        // The home button reopens the menu for a second try.
        play.findViewById(R.id.iv_home).performClick();
        // The session's active time stays the time played.
        long played = ConversationApplication.getInstance().getDaoSession().getSessionDao().loadAll().get(0).getActiveTime();
        assertTrue(String.valueOf(played), played < 60000);
        choose(AppHost.dialog(play, PlayResultsDialog.class), "E-mail results and recordings");
        warning = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the warning sends the mail with attachments.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog hands the tap on as time passes; the mail then waits for the table image.
        AppHost.idle();
        AppHost.idle();
        pauseIfFinishing(play);
        Intent mail = mail(started());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertTrue(play.isFinishing());
    }

    /** Main screen, rationale, setup (the users of the group, the trial category), Next. */
    static ActivityPlay startPlay(boolean group) {
        // Opens setup from the main screen through the group or the one-to-one button.
        Activity setup = AppHost.openSetup(AppHost.startApp(), group ? R.id.btn_group : R.id.btn_one_to_one);
        if (group) {
            ListView users = setup.findViewById(R.id.lv_users);
            // Every user row after position 0 is tapped, with an idle after each tap so its
            // selection is applied before the next one.
            for (int i = 1; i < users.getCount(); i++) {
                users.performItemClick(users.getAdapter().getView(i, null, users), i, users.getItemIdAtPosition(i));
                AppHost.idle();
            }
        }
        setup.findViewById(R.id.categories_tab).performClick();
        AppHost.idle();
        ListView categories = setup.findViewById(R.id.listview);
        // The trial category, unless an earlier session left it chosen.
        if (ConversationApplication.getInstance().getDaoSession().getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true)).count() == 0) {
            // Position 0 is tapped with id 0.
            categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        }
        setup.findViewById(R.id.nextBtn).performClick();
        ActivityPlay play = AppHost.follow(setup);
        // Drains the setup launches so callers see only the launches that happen during play.
        started();
        return play;
    }

    /** Goes on through the pictures until the menu shows past the last one. */
    static PlayResultsDialog toEnd(ActivityPlay play) {
        // At most 50 taps on Next, stopping once the menu shows; if it never shows, null is
        // returned and the caller fails on it.
        for (int i = 0; i < 50 && AppHost.dialog(play, PlayResultsDialog.class) == null; i++) {
            play.findViewById(R.id.btn_next).performClick();
        }
        return AppHost.dialog(play, PlayResultsDialog.class);
    }

    /** The answer that the recorder stored for the current picture (random bytes don't shrink in the zip). */
    private static void record(Activity play, int bytes) throws IOException {
        byte[] data = new byte[bytes];
        // Seed 1 makes the same bytes on every run.
        new Random(1).nextBytes(data);
        // Overwrites answer.mp4 in the records folder; FileOutputStream throws
        // FileNotFoundException if that folder does not exist.
        try (FileOutputStream out = new FileOutputStream(new File(play.getFilesDir(), "records/answer.mp4"))) {
            out.write(data);
        }
    }

    private static List<String> rows(PlayResultsDialog menu) {
        ListView list = menu.getView().findViewById(R.id.dialog_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is the String.valueOf of its adapter item, so the labels compared are the
            // items' toString results.
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    private static String secondLine(PlayResultsDialog menu, int row) {
        ListView list = menu.getView().findViewById(R.id.dialog_list);
        TextView line = list.getAdapter().getView(row, null, list).findViewById(R.id.textSecondary);
        // null when the second line is hidden, so a row without extra text can be told apart from
        // one with empty text.
        return line.getVisibility() == View.VISIBLE ? line.getText().toString() : null;
    }

    /** Taps a row; a screen that finishes is then paused, as the system does (or as the chooser covers it). */
    private static void choose(PlayResultsDialog menu, String row) {
        ListView list = menu.getView().findViewById(R.id.dialog_list);
        // The row is found by its label, so tests keep working if the rows change order.
        int position = rows(menu).indexOf(row);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Pausing comes before idling, so any work posted by the tap runs after the activity has
        // paused, as on a device.
        pauseIfFinishing(menu.getActivity());
        AppHost.idle();
    }

    private static void pauseIfFinishing(Activity activity) {
        if (activity.isFinishing()) {
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        }
    }

    /** The activities started since the last call, oldest first. */
    private static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        // getNextStartedActivity hands out the newest launch first and removes it, so inserting at
        // 0 restores launch order and leaves the record empty for the next call.
        while ((next = shadowOf(ConversationApplication.getInstance())
                .getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        return started;
    }

    /** The mail of the one chooser among the started activities. */
    private static Intent mail(List<Intent> started) {
        // Exactly one chooser must be among the launches; the mail is the intent it wraps under
        // EXTRA_INTENT.
        List<Intent> choosers = started.stream().filter(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).toList();
        assertEquals(1, choosers.size());
        Intent mail = choosers.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        return mail;
    }

    private static String text(ViewReportFragment report, int id) {
        return ((TextView) report.getDialog().findViewById(id)).getText().toString();
    }
}
