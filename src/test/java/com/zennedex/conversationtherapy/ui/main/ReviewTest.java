package com.zennedex.conversationtherapy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSessionDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.ui.main.review.ConvoReview;
import com.zennedex.conversationtherapy.util.PrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 21: the main screen's review check. The criteria server is the maker's and is not rebuilt;
 * its answer is handed to NetTask as its download would hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private static final String REVIEW_SERVICE = "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE";

    @Test
    public void reviewFlowIsAskedOnlyWhenEveryCriterionIsMet() throws Exception {
        MainActivity main = (MainActivity) AppHost.startApp();
        // A stored session with its results, kept for reports and export.
        DaoSession db = ConversationApplication.getInstance().getDaoSession();
        long session = db.getSessionDao().insert(new Session(null, 1L, 2L, 3L, 1L));
        db.getSessionResultsDao().insert(new SessionResults(null, "Describe", 1, 0, 0, session));
        // NetTask reads the criteria over plain http, which a device refuses unless the app allows it.
        assertTrue((main.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);
        PrefUtil.increaseSessions();
        // Two visited trials with three questions asked: short of each criterion, no review.
        assertFalse(reviewAsked(main, criteria(1, 3, 3, true)));
        assertFalse(reviewAsked(main, criteria(1, 2, 4, true)));
        assertFalse(reviewAsked(main, criteria(2, 2, 3, true)));
        assertFalse(reviewAsked(main, criteria(1, 2, 3, false)));
        // Criteria met: Play Core's review flow asks the store's review service.
        assertTrue(reviewAsked(main, criteria(1, 2, 3, true)));
        // Once the review was shown it is not asked again.
        PrefUtil.setReviewShowed();
        assertFalse(reviewAsked(main, criteria(1, 2, 3, true)));
        // The check leaves the stored sessions and results alone.
        assertEquals(1, db.getSessionDao().count());
        assertEquals(1, db.getSessionResultsDao().count());
    }

    @Test
    public void criteriaAreReadFromTheLiteEntry() throws Exception {
        JSONObject lite = criteria(3, 5, 7, true).getJSONObject("ConversationTherapyLite");
        lite.remove(ConvoReview.SHOULD_ASK_FOR_REVIEW_ANDROID);
        ConvoReview review = new ConvoReview(new JSONObject().put("ConversationTherapyLite", lite)
                .put("ConversationTherapy", criteria(0, 0, 0, true).get("ConversationTherapyLite")));
        assertEquals(3, review.getNumCompletedSession());
        assertEquals(5, review.getNumTrials());
        assertEquals(7, review.getNumQuestion());
        // Without the Lite entry's flag the app does not ask.
        assertFalse(review.isAskAndroid());
    }

    private static JSONObject criteria(int sessions, int trials, int questions, boolean ask)
            throws Exception {
        return new JSONObject().put("ConversationTherapyLite", new JSONObject()
                .put(ConvoReview.NUM_COMPLETED_SESSIONS_REQUIRED, sessions)
                .put(ConvoReview.CONVT_NUM_TRIALS_REQUIRED, trials)
                .put(ConvoReview.CONVT_NUM_QUESTIONS_REQUIRED, questions)
                .put(ConvoReview.SHOULD_ASK_FOR_REVIEW_ANDROID, ask)
                .put(ConvoReview.SHOULD_ASK_FOR_REVIEW_IOS, false));
    }

    /** Plays a finished session, hands NetTask the criteria and tells whether a review was asked. */
    private static boolean reviewAsked(MainActivity main, JSONObject criteria)
            throws InterruptedException {
        CurrentSessionDao trials = ConversationApplication.getInstance().getDaoSession()
                .getCurrentSessionDao();
        trials.insert(trial(true, true, true, false));
        trials.insert(trial(true, false, false, true));
        trials.insert(trial(false, true, true, true)); // not visited: not counted
        main.new NetTask().onPostExecute(criteria);
        for (int i = 0; i < 10; i++) {
            AppHost.idle();
            Intent bound;
            while ((bound = shadowOf(main.getApplication()).getNextStartedService()) != null) {
                if (REVIEW_SERVICE.equals(bound.getAction())) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static CurrentSession trial(boolean visited, boolean describe, boolean feel,
            boolean brainstorm) {
        CurrentSession trial = new CurrentSession();
        trial.setVisited(visited);
        trial.setDescribeClick(describe);
        trial.setFeelClick(feel);
        trial.setBrainstormClick(brainstorm);
        return trial;
    }
}
