/*
 * Static helpers over a greenDAO DaoSession that run play sessions. bindSession inserts one
 * Session row per user and returns the new ids. It also seeds zero-count SessionResults rows for
 * the questions each user has enabled. scoreUser then raises one counter and marks the question as
 * answered in the per-user, per-trial CurrentSession row. saveActiveTime and saveSession stamp
 * time and scores onto the sessions in the id list. Other helpers delete sessions, read question
 * flags from Users, build the IssueDetail query for a category, interleave issue ids, set the look
 * of the ten hint icons and order stored results for display.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSessionDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustomDao;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionDao;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.SessionResultsDao;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;
import com.zennedex.conversationtherapy.ui.play.model.UserRatingType;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SessionUtil {
    private static final String TAG = "SessionUtil";
    /**
     * Alpha that bindView gives a hint icon when another user in the group can use it but the
     * current user cannot.
     */
    public static final float IMAGE_ALPHA_DISABLED = 0.04f;
    private static final String TAG_EMAIL_BUILDER = "TAG_EMAIL_BUILDER";

    /**
     * For each user, inserts a Session with zero active time and the current time as its start,
     * and collects the generated ids in user order. Callers hand this list back to saveActiveTime
     * and saveSession. An empty user list returns an empty list.
     */
    public static ArrayList<Long> bindSession(List<Users> usersList, DaoSession daoSession) {
        ArrayList<Long> currentSessions = new ArrayList<>();
        for (Users user : usersList) {
            SessionDao sessionDao = daoSession.getSessionDao();

            Session session = new Session();
            session.setActiveTime(0L);

            Date now = new Date();
            session.setUserId(user.getId());
            session.setBeginTimeStamp(now.getTime());
            long id = sessionDao.insert(session);
            currentSessions.add(id);

            // Seeding only happens when no row is yet linked to this session and user; the join in
            // getSessionResultBuilder ties the rows to this user's session.
            QueryBuilder queryBuilder = getSessionResultBuilder(daoSession, id, user.getId());
            List<SessionResults> sessionResults = queryBuilder.list();
            if (sessionResults.size() == 0) {
                SessionResults sessionResult;
                SessionResultsDao sessionResultsDao = daoSession.getSessionResultsDao();
                for (QuestionType questionType : QuestionType.Companion.getQUESTIONS()) {
                    // A type outside the ten named cases, such as QUESTION_PICTURE_ONLY, counts as
                    // available only when the user has all ten disabled, as isQuestionAvailable
                    // falls back to isAllDisabled.
                    if (isQuestionAvailable(user, questionType)) {
                        // The null id lets the DAO assign a key, and the three zeros are the
                        // starting counts that bindScore later increments.
                        sessionResult = new SessionResults(null,
                                questionType.getValue(), 0, 0, 0, id);
                        sessionResultsDao.insertOrReplace(sessionResult);
                    }
                }
            }
        }
        return currentSessions;
    }

    /**
     * Ids that no longer load are skipped. Each remaining session gets its scores from the
     * entity's calculateScores and an end timestamp of now, and is then written back.
     */
    public static void saveSession(DaoSession daoSession, ArrayList<Long> currentSessions) {
        for (Long id : currentSessions) {
            Session session = daoSession.getSessionDao().load(id);
            if (session == null) continue;

            session.calculateScores();
            session.setEndDateTimestamp(System.currentTimeMillis());

            daoSession.getSessionDao().update(session);
        }
    }

    /**
     * Returns the single Session of this user; uniqueOrThrow throws DaoException unless exactly
     * one row matches.
     */
    public static Session getUserSession(DaoSession daoSession, long userId) {
        return daoSession.getSessionDao().queryBuilder().where(SessionDao.Properties.UserId.eq(userId)).uniqueOrThrow();
    }

    /**
     * Result rows are deleted in one transaction before the Session row, so none is left pointing
     * at a removed session id. The session must load, because its results list is read from the
     * loaded entity.
     */
    public static void deleteSession(DaoSession daoSession, long sessionId) {
        Session session = daoSession.getSessionDao().load(sessionId);
        List<SessionResults> sessionResults = session.getSessionResultsList();
        daoSession.getSessionResultsDao().deleteInTx(sessionResults);

        daoSession.getSessionDao().deleteByKey(sessionId);
    }

    /**
     * Deletes the CurrentSession rows (the per-trial answered and seen flags), so that a new
     * session starts clean. The Session row itself goes through deleteSession.
     */
    public static void deleteCurrentSession(DaoSession daoSession, long trialId) {
        daoSession.getCurrentSessionDao().deleteAll();
    }

    public static void deleteSessionsForUser(DaoSession daoSession, long userId) {
        // Each matching session goes through deleteSession, so its results are removed with it.
        QueryBuilder<Session> queryBuilder = daoSession.getSessionDao().queryBuilder().where(SessionDao.Properties.UserId.eq(userId));
        List<Session> sessions = queryBuilder.list();

        for (Session session : sessions) {
            deleteSession(daoSession, session.getId());
        }
    }

    /**
     * Adds the elapsed time to the stored total; for example, 1500 already stored plus 500 gives
     * 2000. A null session is ignored, so a caller can pass one that failed to load.
     */
    private static void bindActiveTime(Session session, long activeTime) {
        if (session == null) return;
        long sessionActiveTime = session.getActiveTime() + activeTime;
        session.setActiveTime(sessionActiveTime);
    }

    /**
     * Adds the same activeTime to every listed session and moves its end timestamp to now. Null
     * inputs return at once, and ids that no longer load are skipped.
     */
    public static void saveActiveTime(DaoSession daoSession, long activeTime, ArrayList<Long> currentSessions) {
        if (daoSession == null || currentSessions == null) return;

        for (Long id : currentSessions) {
            Session session = daoSession.getSessionDao().load(id);
            bindActiveTime(session, activeTime);
            if (session == null) continue;

            session.setEndDateTimestamp(System.currentTimeMillis());
            daoSession.getSessionDao().update(session);
        }
    }

    /**
     * Records one rating for one question. The result row for this session, user and question is
     * found or built with zero counts, the matching count is raised and stored. Then the
     * CurrentSession row for this user and trial is loaded or created, flagged as answered and
     * saved.
     */
    public static void scoreUser(DaoSession daoSession,
                                 long currentSession,
                                 long userId,
                                 long trialId,
                                 UserRatingType userRatingType,
                                 QuestionType questionType) {
        Log.d(TAG, "scoreUser: ");
        QueryBuilder queryBuilder = getSessionResultBuilder(daoSession, currentSession, userId);
        // The stored question text is the enum's getValue, the same value bindSession writes when
        // seeding.
        queryBuilder.where(SessionResultsDao.Properties.Question.eq(questionType.getValue()));
        List<SessionResults> sessionResultsList = queryBuilder.list();
        SessionResults sessionResults;
        // With no row found, for instance when the session id belongs to another user so the join
        // filters it out, a new row under currentSession is built, and insertOrReplace inserts it
        // because its id is null.
        if (sessionResultsList.isEmpty()) {
            sessionResults = new SessionResults(null, questionType.getValue(), 0, 0, 0, currentSession);
        } else {
            // If several rows match, only the first one is updated.
            sessionResults = sessionResultsList.get(0);
        }

        bindScore(sessionResults, userRatingType);
        daoSession.getSessionResultsDao().insertOrReplace(sessionResults);

        // getCurrentSession inserts a fresh all-false row when none is found, so this is never
        // null.
        CurrentSession currentSes = getCurrentSession(daoSession, userId, trialId);
        setQuestionAnswered(currentSes, questionType);

        saveCurrentSession(daoSession, currentSes);
    }

    /**
     * Returns an open builder so callers can add conditions before listing, as scoreUser does with
     * the question filter. The join to Session keeps rows only when that session's UserId equals
     * userId, so a session id paired with the wrong user yields no rows.
     */
    public static QueryBuilder<SessionResults> getSessionResultBuilder(DaoSession daoSession, long currentSession, long userId) {
        QueryBuilder<SessionResults> queryBuilder = daoSession.getSessionResultsDao().queryBuilder().where(SessionResultsDao.Properties.SessionId.eq(currentSession));
        queryBuilder.join(SessionResultsDao.Properties.SessionId, Session.class).where(SessionDao.Properties.UserId.eq(userId));
        return queryBuilder;
    }

    /**
     * GOOD raises correct, BAD raises incorrect and NORMAL raises approximate, each by one per
     * call; any other value leaves the row unchanged.
     */
    private static void bindScore(SessionResults session, UserRatingType userRatingType) {
        switch (userRatingType) {
            case GOOD:
                session.setCorrect(session.getCorrect() + 1);
                break;
            case BAD:
                session.setIncorrect(session.getIncorrect() + 1);
                break;
            case NORMAL:
                session.setApproximate(session.getApproximate() + 1);
                break;
        }
    }

    /**
     * The label is picked by the enum's ordinal, so questionNames needs one entry per QuestionType
     * in declaration order; a shorter array throws ArrayIndexOutOfBoundsException. A null type
     * gives a single space.
     */
    public static String getQuestionName(String[] questionNames, QuestionType questionType) {
        if (questionType == null) {
            return " ";
        }
        return questionNames[questionType.ordinal()];
    }

    /**
     * Builds an unsaved row for one user and trial with every answered flag, including the
     * nothing-selected flag, set to false. The clicked flags that setQuestionSeen sets are not
     * touched here.
     */
    public static CurrentSession createCurrentSession(long trialId, long userId) {
        CurrentSession session = new CurrentSession();
        session.setBrainstorm(false);
        session.setDecide(false);
        session.setDefine(false);
        session.setDescribe(false);
        session.setEvaluate(false);
        session.setFeel(false);
        session.setInfer(false);
        session.setNarrate(false);
        session.setPredict(false);
        session.setRemember(false);
        session.setNothingSelectedMode(false);
        session.setTrialNumber(trialId);
        session.setUserId(userId);

        return session;
    }

    /**
     * uniqueOrThrow raises DaoException unless exactly one row matches, and that exception is the
     * signal to create and insert a blank row. Callers therefore always get back a row that is
     * already in the database.
     */
    public static CurrentSession getCurrentSession(DaoSession daoSession, long userId, long trialId) {

        CurrentSession currentSession = null;
        try {
            currentSession = daoSession.getCurrentSessionDao().queryBuilder()
                    .where(CurrentSessionDao.Properties.UserId.eq(userId),
                            CurrentSessionDao.Properties.TrialNumber.eq(trialId))
                    .uniqueOrThrow();
        } catch (DaoException e) {
            Log.d(TAG, "getCurrentSession: creating new session for trial=" + trialId + ", user=" + userId);
            currentSession = createCurrentSession(trialId, userId);
            daoSession.getCurrentSessionDao().insertOrReplace(currentSession);
        }

        return currentSession;
    }


    /**
     * insertOrReplace overwrites the row under its key, or inserts it when it has none, so this
     * also persists a row made by createCurrentSession.
     */
    public static void saveCurrentSession(DaoSession daoSession, CurrentSession currentSession) {
        daoSession.getCurrentSessionDao().insertOrReplace(currentSession);
    }

    /**
     * Reads the answered flag that setQuestionAnswered sets, with QUESTION_PICTURE_ONLY mapped to
     * the nothing-selected flag. A null type, or one without a case, reports false.
     */
    public static Boolean isQuestionAnswered(CurrentSession currentSession, QuestionType questionType) {
        if (questionType == null) return false;

        switch (questionType) {
            case QUESTION_DESCRIBE:
                return currentSession.getDescribe();
            case QUESTION_DEFINE:
                return currentSession.getDefine();
            case QUESTION_REMEMBER:
                return currentSession.getRemember();
            case QUESTION_DECIDE:
                return currentSession.getDecide();
            case QUESTION_FEEL:
                return currentSession.getFeel();
            case QUESTION_INFER:
                return currentSession.getInfer();
            case QUESTION_PREDICT:
                return currentSession.getPredict();
            case QUESTION_NARRATE:
                return currentSession.getNarrate();
            case QUESTION_EVALUATE:
                return currentSession.getEvaluate();
            case QUESTION_BRAINSTORM:
                return currentSession.getBrainstorm();
            case QUESTION_PICTURE_ONLY:
                return currentSession.getNothingSelectedMode();
        }

        return false;
    }

    /**
     * Sets the clicked flag, which is separate from the answered flag. QUESTION_PICTURE_ONLY has
     * no clicked flag and is ignored, and a null type throws NullPointerException, as any switch
     * on a null enum does.
     */
    public static void setQuestionSeen(CurrentSession currentSession, QuestionType questionType) {
        switch (questionType) {
            case QUESTION_DESCRIBE:
                currentSession.setDescribeClick(true);
                return;
            case QUESTION_DEFINE:
                currentSession.setDefineClick(true);
                return;
            case QUESTION_REMEMBER:
                currentSession.setRememberClick(true);
                return;
            case QUESTION_DECIDE:
                currentSession.setDecideClick(true);
                return;
            case QUESTION_FEEL:
                currentSession.setFeelClick(true);
                return;
            case QUESTION_INFER:
                currentSession.setInferClick(true);
                return;
            case QUESTION_PREDICT:
                currentSession.setPredictClick(true);
                return;
            case QUESTION_NARRATE:
                currentSession.setNarrateClick(true);
                return;
            case QUESTION_EVALUATE:
                currentSession.setEvaluateClick(true);
                return;
            case QUESTION_BRAINSTORM:
                currentSession.setBrainstormClick(true);
                return;
        }
    }

    /**
     * Changes the row in memory only; scoreUser persists it afterwards with saveCurrentSession. A
     * null type throws NullPointerException.
     */
    private static void setQuestionAnswered(CurrentSession currentSession, QuestionType questionType) {
        switch (questionType) {

            case QUESTION_DESCRIBE:
                currentSession.setDescribe(true);
                return;
            case QUESTION_DEFINE:
                currentSession.setDefine(true);
                return;
            case QUESTION_REMEMBER:
                currentSession.setRemember(true);
                return;
            case QUESTION_DECIDE:
                currentSession.setDecide(true);
                return;
            case QUESTION_FEEL:
                currentSession.setFeel(true);
                return;
            case QUESTION_INFER:
                currentSession.setInfer(true);
                return;
            case QUESTION_PREDICT:
                currentSession.setPredict(true);
                return;
            case QUESTION_NARRATE:
                currentSession.setNarrate(true);
                return;
            case QUESTION_EVALUATE:
                currentSession.setEvaluate(true);
                return;
            case QUESTION_BRAINSTORM:
                currentSession.setBrainstorm(true);
                return;
            case QUESTION_PICTURE_ONLY:
                currentSession.setNothingSelectedMode(true);
                return;
        }
    }


    /**
     * True only when all ten question flags are off, the case in which isQuestionAvailable offers
     * picture-only mode.
     */
    public static boolean isAllDisabled(final Users user) {
        return !user.getBrainstorm() &&
                !user.getDecide() &&
                !user.getDefine() &&
                !user.getDescribe() &&
                !user.getEvaluate() &&
                !user.getRemember() &&
                !user.getFeel() &&
                !user.getInfer() &&
                !user.getNarrate() &&
                !user.getPredict();
    }

    /**
     * Returns the user's own flag for each of the ten question types. Null, QUESTION_PICTURE_ONLY
     * and any other type fall back to isAllDisabled, so picture-only is offered exactly when
     * nothing else is.
     */
    public static boolean isQuestionAvailable(Users user, QuestionType questionType) {
        if (questionType == null) return isAllDisabled(user);
        switch (questionType) {
            case QUESTION_DESCRIBE:
                return user.getDescribe();
            case QUESTION_DEFINE:
                return user.getDefine();
            case QUESTION_REMEMBER:
                return user.getRemember();
            case QUESTION_DECIDE:
                return user.getDecide();
            case QUESTION_FEEL:
                return user.getFeel();
            case QUESTION_INFER:
                return user.getInfer();
            case QUESTION_PREDICT:
                return user.getPredict();
            case QUESTION_NARRATE:
                return user.getNarrate();
            case QUESTION_EVALUATE:
                return user.getEvaluate();
            case QUESTION_BRAINSTORM:
                return user.getBrainstorm();
            default:
                return isAllDisabled(user);
        }
    }

    /**
     * Returns a query for the IssueDetail rows to show in one category. It builds three queries:
     * available originals in the PrefUtil.getLanguageDB language and this category; custom rows
     * whose detail is available, in any language or category; and custom rows whose detail is
     * available, in that language and category. The result holds the originals not referenced by
     * the second query, plus the details referenced by the third.
     */
    public static QueryBuilder<IssueDetail> getIssueDetailBuilder(DaoSession daoSession,
                                                                  Context context,
                                                                  long category) {
        QueryBuilder<IssueDetail> queryIssue = daoSession.getIssueDetailDao()
                .queryBuilder()
                .where(IssueDetailDao.Properties.Available.eq(true),
                        IssueDetailDao.Properties.Language.eq(PrefUtil.getLanguageDB(context)));
        // The join on IssueId keeps only details whose Issue has the requested CategoryId.
        queryIssue.join(IssueDetailDao.Properties.IssueId, Issue.class).where(IssueDao.Properties.CategoryId.eq(category));

        QueryBuilder<IssueDetailCustom> queryCustom = daoSession.getIssueDetailCustomDao().queryBuilder();
        // This builder has no language or category filter; its rows serve only to remove the
        // details they reference from the originals.
        queryCustom.join(IssueDetailCustomDao.Properties.IssueDetailId, IssueDetail.class).where(IssueDetailDao.Properties.Available.eq(true));

        // Custom rows added to the result are kept to this category's details in this language.
        QueryBuilder<IssueDetailCustom> queryCustomOriginal = daoSession.getIssueDetailCustomDao().queryBuilder();
        Join<IssueDetailCustom, IssueDetail> customDetail = queryCustomOriginal.join(IssueDetailCustomDao.Properties.IssueDetailId, IssueDetail.class)
                .where(IssueDetailDao.Properties.Available.eq(true), IssueDetailDao.Properties.Language.eq(PrefUtil.getLanguageDB(context)));
        // Raw, as greenDAO 2.1 declares the source join's type parameters the wrong way round.
        queryCustomOriginal.join((Join) customDetail, IssueDetailDao.Properties.IssueId, Issue.class, IssueDao.Properties.Id).where(IssueDao.Properties.CategoryId.eq(category));

        // "0" keeps originals flagged neither teen nor adult-only, removes details referenced by
        // teen or adult-only custom rows, and keeps only custom rows flagged neither. "1" does the
        // same with the adult-only flag alone. "2" limits both custom queries to 0 rows, so only
        // the originals remain. Any other value adds no filter.
        switch (PrefUtil.getContent(context)) {
            case "0":
                queryIssue.where(IssueDetailDao.Properties.Teen.eq(false), IssueDetailDao.Properties.AdultOnly.eq(false));
                queryCustom.whereOr(IssueDetailCustomDao.Properties.Teen.eq(true), IssueDetailCustomDao.Properties.AdultOnly.eq(true));
                queryCustomOriginal.where(IssueDetailCustomDao.Properties.AdultOnly.notEq(true), IssueDetailCustomDao.Properties.Teen.notEq(true));
                break;
            case "1":
                queryIssue.where(IssueDetailDao.Properties.AdultOnly.eq(false));
                queryCustom.where(IssueDetailCustomDao.Properties.AdultOnly.eq(true));
                queryCustomOriginal.where(IssueDetailCustomDao.Properties.AdultOnly.notEq(true));
                break;
            case "2":
                queryCustom.limit(0);
                queryCustomOriginal.limit(0);
                break;
        }

         /*
         We will find every custom question that was created for kids or adults.
         */
        List<Long> availableIds = new ArrayList<>();
        // Both lists hold the IssueDetailId each custom row points to, not the custom rows' own
        // ids.
        List<Long> availableIdsFromCustom = getIdFromCustomQuery(queryCustom);
        List<Long> originalIdFromCustom = getIdFromCustomQuery(queryCustomOriginal);
         /*
          If exist custom question we need to make a list, that should be displayed to user,
          so if question exist and related to customized question by original id,
          we need to omit including it to the list.
         */
        if (availableIdsFromCustom.size() > 0)
            queryIssue.where(IssueDetailDao.Properties.Id.notIn(availableIdsFromCustom));
        // The originals are listed only after the exclusion above, so a detail referenced by the
        // second custom query never appears here.
        List<Long> availableIdsFromOriginal = getIdFromQuery(queryIssue);
        /*
         Also in the end of the list, should be displayed, user`s questions,
         related to some original question, so we also looking for them,
         if they exist.
        */
        if (originalIdFromCustom.size() > 0 && availableIdsFromOriginal.size() > 0) {
            // Conditions on a greenDAO builder combine with AND, so this re-run keeps the content,
            // language and category filters. It only drops custom rows pointing at a detail
            // already taken from the originals.
            queryCustomOriginal.where(IssueDetailCustomDao.Properties.IssueDetailId.notIn(availableIdsFromOriginal));
            originalIdFromCustom = getIdFromCustomQuery(queryCustomOriginal);
        }

        availableIds.addAll(availableIdsFromOriginal);
        availableIds.addAll(originalIdFromCustom);
        // Returns a fresh builder over IssueDetail, free of the joins above, so callers can add
        // ordering or paging. For example, originals 3 and 5 and custom rows pointing at 5 and 8
        // give ids 3, 5 and 8, because the re-run drops the row pointing at 5.
        return daoSession.getIssueDetailDao().queryBuilder().where(IssueDetailDao.Properties.Id.in(availableIds));
    }

    /**
     * Collects the IssueDetailId of each custom row in query order; no rows gives an empty list.
     */
    private static List<Long> getIdFromCustomQuery(QueryBuilder<IssueDetailCustom> query) {
        List<Long> availableIds = new ArrayList<>();
        List<IssueDetailCustom> customDetails;
        customDetails = query.list();
        if (customDetails.size() > 0) {
            for (IssueDetailCustom customDetail : customDetails) {
                availableIds.add(customDetail.getIssueDetailId());
            }
        }
        return availableIds;
    }

    /**
     * Collects the primary key of each matching IssueDetail in query order.
     */
    private static List<Long> getIdFromQuery(QueryBuilder<IssueDetail> query) {
        List<Long> availableIds = new ArrayList<>();
        List<IssueDetail> details;
        details = query.list();
        if (details.size() > 0) {
            for (IssueDetail detail : details) {
                availableIds.add(detail.getId());
            }
        }
        return availableIds;
    }

    /**
     * Interleaves issue ids across the lists: pass pos takes the pos-th detail of every list long
     * enough, and next counts the lists whose size equals pos, so empty lists count on the first
     * pass. An empty detailsList returns at once. The limit is checked only between passes, so one
     * pass can add more ids than remain.
     */
    public static List<Long> getIssuesId(List<List<IssueDetail>> detailsList, Context context, boolean individualTrial) {
        int numberOfTrials = PrefUtil.getNumberOfTrials(context, individualTrial);
        int pos = 0, next = 0, currentNum = 0;
        List<Long> issuesId = new ArrayList<>();

        // Example: list sizes 2 and 1 with numberOfTrials 0 give a0 and b0, then a1, then stop as
        // next reaches 2. With numberOfTrials 1, the first pass still adds both a0 and b0.
        while (currentNum < numberOfTrials || numberOfTrials == 0) {
            if (next < detailsList.size()) {
                for (int i = 0; i < detailsList.size(); i++) {
                    if (detailsList.get(i).size() == pos) {
                        next++;
                    }
                    if (pos < detailsList.get(i).size()) {
                        issuesId.add(detailsList.get(i).get(pos).getIssueId());
                        currentNum++;
                    }
                }
                pos++;

            } else {
                break;
            }
        }
        return issuesId;
    }


    /**
     * imageViews needs at least ten entries in the order Describe, Define, Remember, Decide, Feel,
     * Infer, Predict, Narrate, Evaluate, Brainstorm, the same indices getAvailableViews uses. An
     * icon enabled for someone in users but not for this user is dimmed and unclickable; otherwise
     * visibility follows this user's flag.
     */
    public static void bindHintsButtons(ImageView[] imageViews, final List<Users> users, Users user, boolean faded) {
        final Set<View> views = SessionUtil.getAvailableViews(users, imageViews);

        int index = 0;
        SessionUtil.bindView(faded, imageViews[index++], views, user.getDescribe());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getDefine());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getRemember());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getDecide());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getFeel());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getInfer());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getPredict());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getNarrate());
        SessionUtil.bindView(faded, imageViews[index++], views, user.getEvaluate());
        SessionUtil.bindView(faded, imageViews[index], views, user.getBrainstorm());
    }

    /**
     * With faded true, the icon itself is toggled and an unavailable one stays INVISIBLE, keeping
     * its space. With faded false, the icon's parent view is toggled and an unavailable one
     * becomes GONE. The dimmed branch wins whenever another user can use the icon.
     */
    private static void bindView(boolean faded, ImageView currentImage, Set<View> views, boolean available) {
        if (views.contains(currentImage) && !available) {
            (faded ? currentImage : (View) currentImage.getParent()).setVisibility(View.VISIBLE);
            currentImage.setAlpha(IMAGE_ALPHA_DISABLED);
            currentImage.setClickable(false);
        } else {
            currentImage.setClickable(true);
            ((faded ? currentImage : (View) currentImage.getParent())).setVisibility(available ? View.VISIBLE : faded ? View.INVISIBLE : View.GONE);
        }
    }

    /**
     * Returns the icons enabled for at least one user, using fixed indices 0 to 9; the set
     * collapses questions shared by several users.
     */
    private static Set<View> getAvailableViews(List<Users> users, ImageView[] imageStack) {
        Set<View> views = new HashSet<>();
        for (Users currentUser : users) {
            if (currentUser.getDescribe()) {
                views.add(imageStack[0]);
            }
            if (currentUser.getDefine()) {
                views.add(imageStack[1]);
            }
            if (currentUser.getRemember()) {
                views.add(imageStack[2]);
            }
            if (currentUser.getDecide()) {
                views.add(imageStack[3]);
            }
            if (currentUser.getFeel()) {
                views.add(imageStack[4]);
            }
            if (currentUser.getInfer()) {
                views.add(imageStack[5]);
            }
            if (currentUser.getPredict()) {
                views.add(imageStack[6]);
            }
            if (currentUser.getNarrate()) {
                views.add(imageStack[7]);
            }
            if (currentUser.getEvaluate()) {
                views.add(imageStack[8]);
            }
            if (currentUser.getBrainstorm()) {
                views.add(imageStack[9]);
            }
        }
        return views;
    }

    /**
     * Reads up to 30 result rows of the session and returns them in the order of
     * SessionResults.QUESTIONS, taking the first row that matches each entry. Questions with no
     * row are left out, and rows whose question is not listed are dropped.
     */
    public static List<SessionResults> formSessionResults(DaoSession daoSession, long currentSession) {
        List<SessionResults> list = daoSession.getSessionResultsDao()
                .queryBuilder()
                .where(SessionResultsDao.Properties.SessionId.eq(currentSession))
                .limit(30)
                .list();
        List<SessionResults> results = new ArrayList<>();
        for (String question : SessionResults.QUESTIONS) {
            for (SessionResults sessionResult : list) {

                // The picture-only entry is stored as " " and shown under its display name
                if (sessionResult.getQuestion().equals(" ")) sessionResult.setQuestion("Picture Only");

                // The match compares the renamed value, so a stored " " row pairs with a "Picture
                // Only" entry in QUESTIONS, if there is one. The rename is made on the loaded
                // object and is not written back here.
                if (sessionResult.getQuestion().equals(question)) {
                    results.add(sessionResult);
                    break;
                }
            }
        }

        return results;
    }
}
