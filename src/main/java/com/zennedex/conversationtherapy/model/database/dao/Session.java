/*
 * Holds one row of the SESSION table (id, begin and end timestamps, optional active time, user id)
 * plus in-memory answer tallies that are not stored in that table. getSessionResultsList loads the
 * session's SessionResults through the DAO session once __setDaoSession has attached it;
 * calculateScores sums those results into the tallies. The score, percent and answer getters only
 * report what the last calculateScores call left, so it must run first or they report zeros.
 * delete, update and refresh forward to SessionDao and need the entity attached.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Entity mapped to table "SESSION".
 */


public class Session {
    /**
     * Tallies filled by calculateScores; SessionDao neither writes nor reads them.
     */
    private int total;
    private int incorrect;
    private int approximate;
    private int correct;

    /**
     * Persisted fields, in the column order SessionDao uses.
     */
    private Long id;
    private long BeginTimeStamp;
    private long EndDateTimestamp;
    private Long ActiveTime;
    private long UserId;

    /**
     * Used to resolve relations.
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient SessionDao myDao;

    /**
     * Cached result of getSessionResultsList; null means not loaded yet or reset.
     */
    private List<SessionResults> sessionResultsList;

    public Session() {
    }

    public Session(Long id) {
        this.id = id;
    }

    public Session(Long id, long BeginTimeStamp, long EndDateTimestamp, Long ActiveTime, long UserId) {
        this.id = id;
        this.BeginTimeStamp = BeginTimeStamp;
        this.EndDateTimestamp = EndDateTimestamp;
        this.ActiveTime = ActiveTime;
        this.UserId = UserId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attaching a null session clears myDao too, so delete, update and refresh then throw.
        myDao = daoSession != null ? daoSession.getSessionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBeginTimeStamp() {
        return BeginTimeStamp;
    }

    public void setBeginTimeStamp(long BeginTimeStamp) {
        this.BeginTimeStamp = BeginTimeStamp;
    }

    public long getEndDateTimestamp() {
        return EndDateTimestamp;
    }

    public void setEndDateTimestamp(long EndDateTimestamp) {
        this.EndDateTimestamp = EndDateTimestamp;
    }

    public Long getActiveTime() {
        return ActiveTime;
    }

    public void setActiveTime(Long ActiveTime) {
        this.ActiveTime = ActiveTime;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SessionResults> getSessionResultsList() {
        // The query runs outside the lock, so two threads may both query; only the first list
        // stored is kept, and both callers return that one.
        if (sessionResultsList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SessionResultsDao targetDao = daoSession.getSessionResultsDao();
            // Asks the results DAO for the list tied to this session's id.
            List<SessionResults> sessionResultsListNew = targetDao._querySession_SessionResultsList(id);
            synchronized (this) {
                if (sessionResultsList == null) {
                    sessionResultsList = sessionResultsListNew;
                }
            }
        }
        return sessionResultsList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetSessionResultsList() {
        sessionResultsList = null;
    }

    /**
     * Convenient call for {@link SessionDao#delete(Object)}.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link SessionDao#update(Object)}.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link SessionDao#refresh(Object)}.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void calculateScores() {
        // Resets all four counters so repeated calls recompute rather than add up; e.g. results of
        // 3/1/1 and 2/0/3 (correct/approximate/incorrect) give correct 5, approximate 1, incorrect
        // 4, total 10.
        incorrect = 0;
        approximate = 0;
        correct = 0;
        total = 0;
        for (SessionResults sessionResults : getSessionResultsList()) {
            total += sessionResults.getCorrect() + sessionResults.getApproximate() + sessionResults.getIncorrect();
            correct += sessionResults.getCorrect();
            approximate += sessionResults.getApproximate();
            incorrect += sessionResults.getIncorrect();
        }
    }

    public String getScoreString() {
        // The correct percent is floored, e.g. 2 correct out of 3 gives 66.67, shown as
        // "2/3(66%)".
        return correct + "/" + total + "(" + String.format("%.0f", Math.floor(calculatePercent(correct, total))) + "%)";
    }

    public String getApproximateScoreString() {
        // The approximate percent is rounded up, e.g. 1 of 3 gives 33.33, shown as "1/3(34%)".
        return approximate + "/" + total + "(" + String.format("%.0f", Math.ceil(calculatePercent(approximate, total))) + "%)";
    }

    public String getIncorrectScoreString() {
        // The incorrect percent is neither floored nor ceiled first; %.0f rounds it to the nearest
        // whole number.
        return incorrect + "/" + total + "(" + String.format("%.0f", calculatePercent(incorrect, total)) + "%)";
    }


    public String getScorePercent() {
        return String.format("%.0f", Math.floor(calculatePercent(correct, total))) + "%";
    }

    public String getApproximateScorePercent() {
        // With no incorrect answers the approximate share is whatever the floored correct share
        // leaves, so the two shown values add up to 100; e.g. 2 correct and 1 approximate of 3
        // give 66% and 34%.
        if (calculatePercent(incorrect, total) > 0) {
            return String.format("%.0f", Math.ceil(calculatePercent(approximate, total))) + "%";
        } else {
            return String.format("%.0f", (float) (100 - Math.floor(calculatePercent(correct, total)))) + "%";
        }
    }

    public String getIncorrectScorePercent() {
        // The incorrect share is the remainder after the floored correct and ceiled approximate
        // shares; e.g. 1/1/1 of 3 gives 100 - 33 - 34 = 33%.
        return String.format("%.0f", (float) (100 - Math.floor(calculatePercent(correct, total)) - Math.ceil(calculatePercent(approximate, total)))) + "%";
    }

    public int getCorrectAnswers() {
        return correct;
    }

    public int getApproximateAnswers() {
        return approximate;
    }

    public int getIncorrectAnswers() {
        return incorrect;
    }

    public int getTotalQuestions() {
        return total;
    }

    public float getScore() {
        return calculatePercent(correct, total);
    }

    public float getApproximateScore() {
        return calculatePercent(approximate, total);
    }

    public float getIncorrectScore() {
        return calculatePercent(incorrect, total);
    }

    public String getBeginDate() {
        // The timestamp is taken as epoch milliseconds and shown in the default time zone as day,
        // short English month name and four-digit year.
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(getBeginTimeStamp());
    }

    public String getBeginTime() {
        // Twenty-four-hour hours and minutes, from the same millisecond timestamp.
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(getBeginTimeStamp());
    }

    public String getEndTime() {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(getEndDateTimestamp());
    }

    private float calculatePercent(int answer, int total) {
        // Returns 0 for a zero total instead of dividing by zero; otherwise it gives the answer
        // count as a share of 100, e.g. 1 of 4 gives 25.0.
        return total != 0 ? (((float) answer / total) * 100f) : 0f;
    }
}
