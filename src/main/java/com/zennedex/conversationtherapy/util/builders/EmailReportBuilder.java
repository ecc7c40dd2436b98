/*
 * Loads report data for one of three email types and turns it into a subject, a plain-text body
 * and saved images. A caller picks the type in the constructor, supplies ids through the chained
 * setters, calls init to load from the DaoSession, and then calls the form methods and
 * getMailBody. The type decides what init loads. A group loads sessions by id. A session loads a
 * user, one session and its per-question results. Any other type loads a user and all of that
 * user's sessions. The body builders and image methods then read those fields.
 */
package com.zennedex.conversationtherapy.util.builders;

import android.content.Context;
import android.view.View;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionDao;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;
import com.zennedex.conversationtherapy.util.AppUtil;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.SessionUtil;
import com.zennedex.conversationtherapy.util.ViewSaveUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class EmailReportBuilder {

    private static final String TAG_EMAIL_BUILDER = "TAG_EMAIL_BUILDER";
    public static final String EMAIL_SUMMARY = "email_summary";
    public static final String EMAIL_SESSION = "email_session";
    public static final String EMAIL_GROUP = "email_group";

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmailType {
    }

    private Context mContext;
    private DaoSession mDaoSession;
    private View mRootView;
    private String mType;

    private Users mUser;
    private List<Users> mUsersList;
    private long mUserId;

    private Session mSession;
    private long mSessionId;
    private List<Session> mSessionList;
    private List<Long> mSessionIdList;

    @SuppressWarnings("FieldCanBeLocal")
    private List<SessionResults> mSessionResultsList;

    public EmailReportBuilder(Context context, View rootView, String type, DaoSession daoSession) {
        mContext = context;
        mType = type;
        mDaoSession = daoSession;
        mRootView = rootView;
    }

    /**
     * Without a root view, formProgressTable and formGroupTable use the ViewSaveUtil overloads
     * that take no view.
     */
    @SuppressWarnings("unused")
    public EmailReportBuilder(Context context, String type, DaoSession daoSession) {
        mContext = context;
        mType = type;
        mDaoSession = daoSession;
    }

    public EmailReportBuilder setUserId(long id) {
        mUserId = id;
        return this;
    }

    public EmailReportBuilder setUsers(List<Users> users) {
        mUsersList = users;
        return this;
    }

    public EmailReportBuilder setSessionId(long id) {
        mSessionId = id;
        return this;
    }

    /**
     * For a group report this list must line up with the users from setUsers, since
     * getMailBodyGroup pairs session i with user i.
     */
    public EmailReportBuilder setSessionsId(List<Long> id) {
        mSessionIdList = id;
        return this;
    }

    public EmailReportBuilder init() {
        initData();
        return this;
    }

    private void initData() {
        if (mType.equals(EMAIL_GROUP)) {
            mSessionList = new ArrayList<>();
            // Sessions are loaded in id order, which keeps the index pairing with mUsersList.
            for (Long sessionId : mSessionIdList) {
                mSessionList.add(mDaoSession.getSessionDao().load(sessionId));
            }
        } else {
            mUser = mDaoSession.getUsersDao().load(mUserId);
            if (mType.equals(EMAIL_SESSION)) {
                mSession = mDaoSession.getSessionDao().load(mSessionId);
                mSessionResultsList = SessionUtil.formSessionResults(mDaoSession, mSessionId);
                // An empty or absent session is only logged here, and the builder carries on.
                if (mSession == null || mSessionResultsList.isEmpty()) {
                    Log.e(TAG_EMAIL_BUILDER, "Session isEmpty: session = " + mSession + " mSessionResult.size = " + mSessionResultsList.size());
                }
            } else {
                // The query sets no ordering, so summary rows follow whatever order the DAO
                // returns.
                mSessionList = mDaoSession.getSessionDao().queryBuilder().where(SessionDao.Properties.UserId.eq(mUserId)).list();
            }
        }
    }

    /**
     * Reads the per-question results, which init only loads for EMAIL_SESSION.
     */
    public void formProgressTable() {
        if (mRootView != null) {
            ViewSaveUtil.saveTableToImage(mContext, mRootView, mSessionResultsList);
        } else {
            ViewSaveUtil.saveTableToImage(mContext, mSessionResultsList);
        }
    }

    /**
     * Uses mSessionList, which init loads only for the group and summary types.
     */
    public void formGraph() {
        ViewSaveUtil.saveGraphToImage(mContext, mSessionList);
    }

    public void formGroupTable() {
        if (mRootView != null) {
            ViewSaveUtil.saveGroupTableToImage(mContext, mSessionList, mUsersList, mRootView);
        } else {
            ViewSaveUtil.saveGroupTableToImage(mContext, mSessionList, mUsersList);
        }
    }

    public String getEmailSubject() {
        return mContext.getString(R.string.email_report_subject, mContext.getString(R.string.app_email_name));
    }

    public String getMailBody() {
        String mailBody = "";
        switch (mType) {
            case EMAIL_SUMMARY:
                mailBody = getMailBodySummary();
                break;
            case EMAIL_SESSION:
                mailBody = getMailBodySession();
                break;
            case EMAIL_GROUP:
                mailBody = getMailBodyGroup();
                break;
        }
        mailBody += mContext.getString(R.string.email_copyright, AppUtil.getCurrentYear());
        return mailBody;
    }

    private String getMailBodySession() {
        return getMailBodySession(mSession, mSessionResultsList, mUser);
    }

    private String getMailBodySession(Session session, List<SessionResults> sessionResultsList, Users user) {
        StringBuilder tableBuilder;
        // Scores are recalculated first so the template reads current totals; each result likewise
        // recalculates its total before its row is written.
        session.calculateScores();
        String result = getBodySessionTemplate(session, sessionResultsList, user);
        tableBuilder = new StringBuilder();
        for (SessionResults sessionResults : sessionResultsList) {
            sessionResults.calculateTotal();
            // Rows with approximate answers use the row template that also shows that count; the
            // others show only correct out of total.
            if (sessionResults.getApproximate() != 0) {
                tableBuilder.append(mContext.getString(R.string.email_performance_table_row,
                        sessionResults.getQuestion(), sessionResults.getCorrect(), sessionResults.getTotal(), sessionResults.getApproximate()));
            } else {
                tableBuilder.append(mContext.getString(R.string.email_performance_table_row_correct,
                        sessionResults.getQuestion(), sessionResults.getCorrect(), sessionResults.getTotal()));
            }
        }
        result += tableBuilder;
        return result;
    }

    private String getBodySessionTemplate(Session session, List<SessionResults> sessionResultsList, Users user) {
        // Picks one of three templates: a single "Picture Only" result, a single other question
        // whose name goes into the text, or any other count, including none, which gets the
        // many-questions text followed by a performance heading. Scores print with no decimals
        // plus a percent sign, so 66.7 becomes "67%".
        String result;
        //NO QUESTIONS
        if (sessionResultsList.size() == 1 && sessionResultsList.get(0).getQuestion().equals("Picture Only")) {
            result = mContext.getString(R.string.email_body_session_no_questions,
                    getUserName(user), session.getBeginTime(), session.getEndTime(), getParsedTime(session.getActiveTime()),
                    session.getBeginDate(), session.getTotalQuestions(), getUserName(user), session.getCorrectAnswers(),
                    String.format("%.0f", session.getScore()) + "%", session.getApproximateAnswers(), String.format("%.0f", session.getApproximateScore()) + "%");
            result += "\n\n";
        } else if (sessionResultsList.size() == 1) {
            result = mContext.getString(R.string.email_body_session_one_question,
                    getUserName(user), sessionResultsList.get(0).getQuestion(), session.getBeginTime(),
                    session.getEndTime(), getParsedTime(session.getActiveTime()), session.getBeginDate(),
                    session.getTotalQuestions(), getUserName(user), session.getCorrectAnswers(),
                    String.format("%.0f", session.getScore()) + "%",
                    session.getApproximateAnswers(), String.format("%.0f", session.getApproximateScore()) + "%");
            result += "\n\n";
        } else {
            result = mContext.getString(R.string.email_body_session_many_questions, getUserName(user),
                    session.getBeginTime(), session.getEndTime(), getParsedTime(session.getActiveTime()), session.getBeginDate(),
                    session.getTotalQuestions(), getUserName(user), session.getCorrectAnswers(),
                    String.format("%.0f", session.getScore()) + "%",
                    session.getApproximateAnswers(), String.format("%.0f", session.getApproximateScore()) + "%");
            result += " " + mContext.getString(R.string.email_body_session_performance);
        }
        return result;
    }

    /**
     * The header shows the moment the email is built, not the time of any session.
     */
    private String getMailBodySummary() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String result = mContext.getString(R.string.email_body_summary,
                timeFormat.format(calendar.getTime()),
                dateFormat.format(calendar.getTime()),
                getUserName(mUser),
                mSessionList.size());

        StringBuilder tableBuilder = new StringBuilder();
        // Rows run from the last loaded session to the first, which is the reverse of mSessionList
        // order.
        for (int i = mSessionList.size() - 1; i >= 0; i--) {
            tableBuilder.append(mContext.getString(R.string.email_summary_table_row, mSessionList.get(i).getBeginDate(), mSessionList.get(i).getBeginTime(),
                    mSessionList.get(i).getCorrectAnswers(), mSessionList.get(i).getTotalQuestions(), mSessionList.get(i).getApproximateAnswers()));
        }
        result += tableBuilder;
        return result;
    }


    private String getMailBodyGroup() {
        StringBuilder result = new StringBuilder();
        // Loops over the users, so mSessionList must have at least as many entries, each paired
        // with a user by index.
        for (int i = 0; i < mUsersList.size(); i++) {
            // Sorts each session's results in place by their position in QUESTION_ORDER; a
            // question missing from that list gets index -1 and sorts ahead of all listed ones.
            Collections.sort(mSessionList.get(i).getSessionResultsList(), new Comparator<SessionResults>() {
                @Override
                public int compare(SessionResults o1, SessionResults o2) {
                    List<String> questionOrder = QuestionType.Companion.getQUESTION_ORDER();
                    int index1 = questionOrder.indexOf(o1.getQuestion());
                    int index2 = questionOrder.indexOf(o2.getQuestion());
                    return index1 - index2;
                }
            });
            result.append(getMailBodySession(mSessionList.get(i), mSessionList.get(i).getSessionResultsList(), mUsersList.get(i)));
            result.append("\n\n");
        }
        return result.toString();
    }

    /**
     * A user whose name equals the guest label is shown with the client label instead.
     */
    private String getUserName(Users user) {
        String userName;
        if (user.getName().equals(mContext.getString(R.string.label_guest))) {
            userName = mContext.getString(R.string.lbl_client);
        } else {
            userName = user.getName();
        }
        return userName;
    }

    /**
     * Formats milliseconds as H:MM:SS, with unpadded hours and a leading minus for negative input;
     * 3,725,000 ms gives 1 hour, leaves 125,000 ms for 2 minutes, and leaves 5,000 ms for 5
     * seconds, so the result is "1:02:05".
     */
    private String getParsedTime(long time) {
        StringBuilder sb = new StringBuilder(20);
        String prepend = "";
        if (time < 0) {
            prepend = "-";
            time = -time;
        }
        long hours = time / 3600000;
        append(sb, prepend, 0, (hours));
        append(sb, ":", 2, (time % 3600000) / 60000);
        append(sb, ":", 2, ((time % 3600000) % 60000) / 1000);
        return sb.toString();
    }

    /**
     * Left-pads num with zeros to len digits: zeros starts at len − 1 and loses one for each extra
     * digit, so len 2 turns 5 into "05" and leaves 12 as "12", while len 0 adds no padding.
     */
    private static void append(StringBuilder tb, String prepend, int len, long num) {
        tb.append(prepend);
        int zeros = len - 1;
        for (long x = num; x > 9 && zeros > 0; zeros--) {
            x = x / 10;
        }
        for (int i = 0; i < zeros; i++) {
            tb.append('0');
        }
        tb.append(num);
    }

    /**
     * Drops the DaoSession reference, after which init can no longer load data.
     */
    public void onDestroy() {
        mDaoSession = null;
    }
}
