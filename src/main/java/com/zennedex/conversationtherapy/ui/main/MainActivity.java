/*
 * Hosts the main fragment and coordinates app-wide events posted on the EventBus. On every start,
 * a background task downloads review criteria as JSON. If local usage meets those criteria, the
 * Play in-app review flow is started. On resume, the activity may show the export dialog. It then
 * reacts to that dialog's events by showing a second delete confirmation, wiping all session
 * tables, or emailing an export. When a fragment reports that it is ready, the activity answers
 * with the shared database session.
 */
package com.zennedex.conversationtherapy.ui.main;

import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ActivityMainBinding;
import com.zennedex.conversationtherapy.messages.MessageFragmentReady;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSessionDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.exportUserData.ExportUserDataDialog;
import com.zennedex.conversationtherapy.ui.exportUserData.MessageDeleteAllSessions;
import com.zennedex.conversationtherapy.ui.exportUserData.MessageExportAllSessions;
import com.zennedex.conversationtherapy.ui.main.review.ConvoReview;
import com.zennedex.conversationtherapy.util.EmailExportAll;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private static final String TAG_EXPORT = "TAG_EXPORT";
    private static final String TAG_REVIEW = "TAG_REVIEW";
    /**
     * Reassigned from the application in onCreate and onResume, and used by every handler and by
     * processReview.
     */
    DaoSession daoSession;
    private static final int REQUEST_RATE = 42;
    private ActivityMainBinding binding;
    private NetTask netTask;

    @Override protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so adding again would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_main, new MainFragment())
                    .commit();
        }
        openSession();
        EventBus.getDefault().register(this);

    }

    @Override protected void onResume() {
        super.onResume();
        openSession();
        Log.d(TAG, "onResume: ");
        // onPause unregisters, so the activity registers again here, and the check avoids a second
        // registration right after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The tag lookup keeps a second export dialog from stacking when one is already showing.
        if (PrefUtil.shouldExportShow(daoSession)
                && getSupportFragmentManager().findFragmentByTag(TAG_EXPORT) == null) {
            getSupportFragmentManager().beginTransaction().add(
                    ExportUserDataDialog.newInstance(
                            getString(R.string.lbl_export_all_alert), false), TAG_EXPORT)
                    .commit();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onStart() {
        super.onStart();
        // An AsyncTask can run only once, so every start creates a new instance.
        netTask = new NetTask();
        netTask.execute();
    }

    @Override protected void onStop() {
        super.onStop();
        // A task cancelled here gets onCancelled instead of onPostExecute, so a stopped activity
        // never runs processReview.
        if (netTask != null && !netTask.isCancelled()) {
            netTask.cancel(true);
        }
    }

    @Override protected BasePresenter createPresenter() {
        return new MainPresenter();
    }

    @Override protected void setActivityView() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Counts usage since the last check and compares it against the downloaded criteria. numTrials
     * is the number of visited sessions, and numQuestions is the total of the ten click flags over
     * those sessions. For example, two visited sessions with describe and feel set on one and
     * predict set on the other give numTrials 2 and numQuestions 3.
     */
    private void processReview(ConvoReview convoReview) {
        QueryBuilder<CurrentSession> currentSessions =
                daoSession.getCurrentSessionDao().queryBuilder();
        currentSessions.where(CurrentSessionDao.Properties.Visited.eq(true));
        List<CurrentSession> sessions = currentSessions.list();
        int numTrials = sessions.size();
        int numQuestions = 0;
        for (CurrentSession currentSession : sessions) {
            if (currentSession.getDescribeClick()) {
                numQuestions++;
            }
            if (currentSession.getDefineClick()) {
                numQuestions++;
            }
            if (currentSession.getRememberClick()) {
                numQuestions++;
            }
            if (currentSession.getDecideClick()) {
                numQuestions++;
            }
            if (currentSession.getFeelClick()) {
                numQuestions++;
            }
            if (currentSession.getInferClick()) {
                numQuestions++;
            }
            if (currentSession.getPredictClick()) {
                numQuestions++;
            }
            if (currentSession.getNarrateClick()) {
                numQuestions++;
            }
            if (currentSession.getEvaluateClick()) {
                numQuestions++;
            }
            if (currentSession.getBrainstormClick()) {
                numQuestions++;
            }
        }
        int numCompletedSession = PrefUtil.getNumberSessions();
        // Every condition must hold: no review fragment showing, the remote asks for an Android
        // review, each count reaches its threshold, and the review has not been marked as shown.
        if (getSupportFragmentManager().findFragmentByTag(TAG_REVIEW) == null
                && convoReview.isAskAndroid()
                && numTrials >= convoReview.getNumTrials()
                && numQuestions >= convoReview.getNumQuestion()
                && numCompletedSession >= convoReview.getNumCompletedSession()
                && !PrefUtil.isReviewShowed()) {
            // The review request completes asynchronously, so its listeners run after this method
            // has already returned.
            final ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown.
                        if (task2.isSuccessful()) {
                            // The review is marked as shown only when the launch task succeeds, so
                            // a failed request lets a later check try again.
                            PrefUtil.setReviewShowed();
                        }
                    });
                } else {
                    // There was some problem, continue regardless of the result.
                    task.getException().toString();
                }
            });
        }
        // Current-session rows are cleared after every check, whether or not a review was
        // requested, so the next check counts only newer activity.
        daoSession.getCurrentSessionDao().deleteAll();
    }

    /**
     * Runs off the main thread to fetch and parse the review criteria, then hands the result to
     * processReview on the main thread.
     */
    public class NetTask extends AsyncTask<Void, Void, JSONObject> {

        private static final String REVIEW_URL =
                "http://static.examplestudio.example/config/review.criteria.txt";

        @Override protected JSONObject doInBackground(Void... voids) {
            return loadUrl();
        }

        @Override protected void onPostExecute(JSONObject result) {
            // A failed download or parse yields null, and then no review check is made.
            if (result == null) {
                return;
            }
            processReview(new ConvoReview(result));
        }

        private JSONObject loadUrl() {
            URL url = null;
            try {
                url = new URL(REVIEW_URL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            BufferedReader reader;
            try {
                reader = new BufferedReader(new InputStreamReader(url.openStream()));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            try {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
                reader.close();
            } catch (IOException ignored) {
            }
            JSONObject jsonObject = null;
            try {
                jsonObject =
                        new JSONObject(stringBuilder.toString().replaceAll("\\}\\,\\n\\}", "}\n}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    private void openSession() {
        daoSession = ConversationApplication.getInstance().getDaoSession();
    }

    /**
     * A fragment that needs the database gets it back in a MessageSession carrying the fragment's
     * own tag, so the fragment can recognise its reply.
     */
    @Subscribe public void onFragmentReadyEvent(MessageFragmentReady msg) {
        if (msg.isNeedDaoSession()) {
            sendSessionMessage(msg.getFragmentTag(), daoSession);
        }
    }

    /**
     * A false flag comes from the first prompt and opens a second confirmation whose flag is true.
     * Only a true flag from that second dialog deletes the results, session and current-session
     * tables and records that export was handled.
     */
    @Subscribe public void onDeleteAllSessions(MessageDeleteAllSessions msg) {
        if (!msg.isDelete()) {
            getSupportFragmentManager().beginTransaction().add(
                    ExportUserDataDialog.newInstance(
                            getString(R.string.lbl_delete_all_sessions_alert), true), TAG_EXPORT)
                    .commit();
        } else {
            daoSession.getSessionResultsDao().deleteAll();
            daoSession.getSessionDao().deleteAll();
            daoSession.getCurrentSessionDao().deleteAll();
            PrefUtil.setExportShowed();
        }
    }

    @Subscribe public void onExportAllSessions(MessageExportAllSessions msg) {
        // The exporter is used for a single email and then destroyed, and the export is recorded
        // as shown afterward.
        final EmailExportAll emailExportAll = new EmailExportAll(daoSession, this);
        emailExportAll.sendEmail();
        emailExportAll.destroy();
        PrefUtil.setExportShowed();
    }

    private void sendSessionMessage(String messageTag, DaoSession session) {
        EventBus.getDefault().post(new MessageSession(messageTag, session));
    }

    private void sendOnOutsideClick() {
        EventBus.getDefault().post(new MessageOnClick("outside_dialog_click"));
    }
}
