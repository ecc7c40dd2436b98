/*
 * Robolectric tests that start the app, insert a session with two result rows for the guest user
 * straight into the database, and start again so the main screen finds unexported results and
 * shows its export dialog. One test exports and checks the mail, the text file it attaches, and
 * that the dialog stays away afterwards while the session remains. The other deletes through a
 * second confirmation and checks that the three session tables are empty. mainWithOldResults sets
 * the shared database field, so each test calls it first.
 */
package com.zennedex.conversationtherapy.ui.exportUserData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Job 20: results that an earlier version stored and nobody exported, met on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ExportUserDataDialogTest {
    /**
     * Set by mainWithOldResults; it is null until then.
     */
    private DaoSession db;

    @Test
    public void exportAllSendsUserDataByEmail() throws IOException {
        MainActivity main = mainWithOldResults();
        ExportUserDataDialog dialog = AppHost.dialog(main, ExportUserDataDialog.class);
        assertEquals(main.getString(R.string.lbl_export_all_alert), message(dialog));

        dialog.getView().findViewById(R.id.export).performClick();
        // nextStarted returns the chooser that wraps the mail.
        Intent chooser = AppHost.nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Conversation Therapy Lite: all session results", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("\nUser: Client\nSessions: 1\n1) Date: "));
        // The rows add up to 2+1 = 3 correct, 1+0 = 1 approximate and 0+1 = 1 incorrect out of 5,
        // which is 60%, 20% and 20%.
        assertTrue(body, body.contains("Correct: 3/5(60%), Approximate: 1/5(20%), Incorrect: 1/5(20%)"));
        assertTrue(body, body.contains("Describe: 2 of 3 correct, 1 nearly correct\nFeel: 1 of 2 correct\n"));
        assertEquals(Uri.parse("content://conversationLite.FileProvider/screens/userData.txt"),
                mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // The attached file holds exactly the mail's text.
        assertEquals(body, new String(Files.readAllBytes(
                new File(main.getFilesDir(), "screens/userData.txt").toPath())));

        // After the export, a new start shows no dialog, yet the stored session is kept.
        assertNull(AppHost.dialog(reopen(), ExportUserDataDialog.class));
        assertEquals(1, db.getSessionDao().loadAll().size());
    }

    @Test
    public void deleteAllAsksAgainThenEmptiesTheSessionTables() {
        MainActivity main = mainWithOldResults();
        // The first delete press only asks again.
        AppHost.dialog(main, ExportUserDataDialog.class).getView()
                .findViewById(R.id.delete).performClick();
        ExportUserDataDialog confirm = AppHost.dialog(main, ExportUserDataDialog.class);
        assertEquals(main.getString(R.string.lbl_delete_all_sessions_alert), message(confirm));
        // Nothing has been removed before the second press.
        assertEquals(2, db.getSessionResultsDao().loadAll().size());

        confirm.getView().findViewById(R.id.delete).performClick();
        AppHost.idle();
        assertTrue(db.getSessionDao().loadAll().isEmpty());
        assertTrue(db.getSessionResultsDao().loadAll().isEmpty());
        assertTrue(db.getCurrentSessionDao().loadAll().isEmpty());

        assertNull(AppHost.dialog(reopen(), ExportUserDataDialog.class));
    }

    /** The main screen of the app started again after an earlier version stored a session of the guest. */
    private MainActivity mainWithOldResults() {
        MainActivity main = (MainActivity) AppHost.startApp();
        // A fresh start with no stored sessions shows no dialog, which proves the dialog later
        // appears because of the inserted rows.
        assertNull(AppHost.dialog(main, ExportUserDataDialog.class));
        db = ConversationApplication.getInstance().getDaoSession();
        // unique expects exactly one user row with the guest label.
        long guest = db.getUsersDao().queryBuilder()
                .where(UsersDao.Properties.Name.eq(main.getString(R.string.label_guest))).unique().getId();
        // A null id lets the DAO assign the key; insert returns that key, which links the result
        // rows to this session.
        long session = db.getSessionDao().insert(new Session(null, 1700000000000L, 1700000600000L, 600000L, guest));
        db.getSessionResultsDao().insert(new SessionResults(null, "Describe", 2, 1, 0, session));
        db.getSessionResultsDao().insert(new SessionResults(null, "Feel", 1, 0, 1, session));
        // Starting again lets the main screen find the inserted rows.
        return reopen();
    }

    private static MainActivity reopen() {
        return (MainActivity) AppHost.startApp();
    }

    private static String message(ExportUserDataDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString();
    }
}
