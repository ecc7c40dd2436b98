/*
 * Robolectric tests that store users, sessions and per-question-type result rows through the app's
 * DAO session, then compare the exact mail text built for one session, and for a group of users,
 * against hand-assembled strings. The helpers user and session insert rows into the database and
 * hand back entities whose generated ids the builders are called with. The times helper builds the
 * expected header line, and every expected body ends with the footer held in end. The last test
 * reads the x-axis labels that ChartBuilder sets and checks that a summary graph file is written
 * to storage.
 */
package com.zennedex.conversationtherapy.util.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.util.AppUtil;
import com.zennedex.conversationtherapy.util.EmailUtils;
import com.zennedex.conversationtherapy.util.StorageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/** The rules of the report's text (job 16 shows it, job 17 mails it). */
@RunWith(RobolectricTestRunner.class)
public class EmailReportBuilderTest {
    private Context app;
    private DaoSession db;
    /**
     * Footer that every expected body must end with; setUp builds it from the current year, so the
     * expected text matches whatever year the test runs in.
     */
    private String end;

    @Before
    public void setUp() {
        app = ConversationApplication.getInstance();
        db = ConversationApplication.getInstance().getDaoSession();
        end = "\n\nCopyright " + AppUtil.getCurrentYear() + ". Sent from Conversation Therapy Lite.";
    }

    @Test
    public void sessionBodyFollowsTheQuestionsThatWereAsked() {
        Users guest = user("Guest");
        // 3723000 ms is 1 h 2 min 3 s, hence the active time "1:02:03". One correct, one nearly
        // correct and zero incorrect give 2 rated answers at 50% each. The expected text calls
        // this user "Client" rather than using the stored name.
        Session pictures = session(guest, 3723000L, "Picture Only", 1, 1, 0);
        Intent mail = EmailUtils.prepareSessionEmail(app, db, guest.getId(), pictures.getId(), null);
        assertEquals("Client looked at pictures without questions from " + times(pictures, "1:02:03")
                + "Answers rated: 2\nClient answered 1 correctly (50%) and 1 nearly correctly (50%).\n\n"
                + "Picture Only: 1 of 2 correct, 1 nearly correct\n" + end,
                mail.getStringExtra(Intent.EXTRA_TEXT));
        // No recipient in the settings: the mail app asks for one.
        assertNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Users ann = user("Ann");
        // With one correct, zero nearly correct and one incorrect, 2 answers are rated, 1 correct
        // (50%). The type line expected here drops the ", n nearly correct" part when that count
        // is zero. 5000 ms is shown as 0:00:05.
        Session one = session(ann, 5000L, "Describe", 1, 0, 1);
        assertEquals("Ann practised Describe questions from " + times(one, "0:00:05")
                + "Answers rated: 2\nAnn answered 1 correctly (50%) and 0 nearly correctly (0%).\n\n"
                + "Describe: 1 of 2 correct\n" + end, body(ann, one));

        // Totals over both rows are 2 correct, 1 nearly correct and 1 incorrect, so 4 are rated,
        // at 50% and 25%. Describe is expected before Feel even though Feel was inserted first,
        // and Describe shows 2 of 3 because 2 + 1 + 0 = 3. 61000 ms is 0:01:01.
        Session many = session(ann, 61000L, "Feel", 0, 0, 1, "Describe", 2, 1, 0);
        assertEquals("Ann practised several question types from " + times(many, "0:01:01")
                + "Answers rated: 4\nAnn answered 2 correctly (50%) and 1 nearly correctly (25%). "
                + "\n\nResults by question type:\nDescribe: 2 of 3 correct, 1 nearly correct\n"
                + "Feel: 0 of 1 correct\n" + end, body(ann, many));
    }

    @Test
    public void groupBodyHasASectionPerMemberInQuestionOrder() {
        Users ann = user("Ann");
        Users bob = user("Bob");
        Session annSession = session(ann, 0L, "Feel", 1, 0, 0);
        Session bobSession = session(bob, 0L, "Feel", 0, 1, 0, "Describe", 1, 0, 0);
        // Users and session ids are passed as two lists in matching order, and Ann's section is
        // expected before Bob's. Bob has Feel 0/1/0 and Describe 1/0/0, so 2 answers are rated at
        // 50% each. Each section is followed by an extra "\n\n" before the next section or the
        // footer.
        String body = EmailUtils.getBuilder(app, db, List.of(ann, bob),
                List.of(annSession.getId(), bobSession.getId()), null).getMailBody();
        assertEquals("Ann practised Feel questions from " + times(annSession, "0:00:00")
                + "Answers rated: 1\nAnn answered 1 correctly (100%) and 0 nearly correctly (0%).\n\n"
                + "Feel: 1 of 1 correct\n\n\n"
                + "Bob practised several question types from " + times(bobSession, "0:00:00")
                + "Answers rated: 2\nBob answered 1 correctly (50%) and 1 nearly correctly (50%). "
                + "\n\nResults by question type:\nDescribe: 1 of 1 correct\nFeel: 0 of 1 correct, 1 nearly correct\n"
                + "\n\n" + end, body);
    }

    /** The summary mail's graph of a user's sessions over time. */
    @Test
    public void summaryGraphLabelsEachIntervalAndDrawsALongSpan() {
        Users ann = user("Ann");
        // Two sessions two seconds apart, across a 15-second boundary: a label on each boundary.
        Session first = session(ann, 0L, "Feel", 1, 0, 0);
        Session second = session(ann, 0L, "Feel", 0, 1, 0);
        // Only the in-memory objects change here; ChartBuilder receives them directly through
        // setSessionList, so the stored rows keep the begin time set in session().
        first.setBeginTimeStamp(1700000009000L);
        second.setBeginTimeStamp(1700000011000L);
        LineChart chart = new LineChart(app);
        ChartBuilder graph = new ChartBuilder(app, chart);
        graph.setSessionList(List.of(first, second));
        graph.buildChart();
        XAxis axis = chart.getXAxis();
        // The charting stub computes axis ranges only while drawing, and this view is never drawn,
        // so calculate is called by hand. The 0,0 data range is used only for an end that
        // ChartBuilder did not fix. With neither end fixed, the range would be -1..0 and the
        // labels could not be 15 apart.
        axis.calculate(0f, 0f);
        float[] labels = axis.getLabelValues();
        assertEquals(15f, labels[1] - labels[0], 0f);

        // Forty days apart no interval fits; the graph is still drawn and saved.
        second.setBeginTimeStamp(first.getBeginTimeStamp() + 40L * 86400000L);
        // EmailReportBuilder is given the database and a user id rather than session objects, so
        // this change has to be stored before the graph is formed.
        db.getSessionDao().update(second);
        new EmailReportBuilder(app, EmailReportBuilder.EMAIL_SUMMARY, db).setUserId(ann.getId()).init().formGraph();
        // Only the existence of the graph file at StorageHelper's path is checked, not its
        // contents.
        assertTrue(new File(StorageHelper.getFullPathForGraph(app)).exists());
    }

    private Users user(String name) {
        // The id is null so that the greenDAO insert fills in a generated key on this same object;
        // the tests then pass that key on through getId().
        Users user = new Users(null, name, false, true, true, true, true, true, true, true, true, true, true);
        db.getUsersDao().insert(user);
        return user;
    }

    /** A stored session of the user with rows of question, correct, nearly and incorrect counts. */
    private Session session(Users user, long activeTime, Object... rows) {
        // Every session starts at the same time and ends 900000 ms (15 minutes) later; only the
        // active time varies between calls.
        Session session = new Session(null, 1700000000000L, 1700000900000L, activeTime, user.getId());
        db.getSessionDao().insert(session);
        // Rows are read four values at a time: type name, correct, nearly correct, incorrect. A
        // length that is not a multiple of 4 throws ArrayIndexOutOfBoundsException. The int
        // literals passed in autobox to Integer, which is what the casts expect.
        for (int i = 0; i < rows.length; i += 4) {
            db.getSessionResultsDao().insert(new SessionResults(null, (String) rows[i],
                    (Integer) rows[i + 1], (Integer) rows[i + 2], (Integer) rows[i + 3], session.getId()));
        }
        return db.getSessionDao().load(session.getId());
    }

    private String body(Users user, Session session) {
        return EmailUtils.prepareSessionEmail(app, db, user.getId(), session.getId(), null)
                .getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Begin, end and date text come from the session's own getters, while the active time is given
     * by hand. Only the active-time formatting is therefore checked against fixed values.
     */
    private static String times(Session session, String active) {
        return session.getBeginTime() + " to " + session.getEndTime() + " (active time " + active
                + ") on " + session.getBeginDate() + ".\n";
    }
}
