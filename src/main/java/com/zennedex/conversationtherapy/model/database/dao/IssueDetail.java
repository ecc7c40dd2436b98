/*
 * Holds one row of issue-detail text: many String sections, plus a language, an image and Boolean
 * flags, tied to an issue by IssueId. An attached instance can reach its own DAO and its custom
 * variants. __setDaoSession must be called before delete, update or refresh, or they throw
 * DaoException. The custom list is loaded lazily through IssueDetailCustomDao by this object's id
 * and cached until resetIssueDetailCustomList.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class IssueDetail {

    private Long id;
    private String Describe;
    private String Define;
    private String Remember;
    private String Decide;
    private String Feel;
    private String Infer;
    private String Predict;
    private String Narrate;
    private String Evaluate;
    private String Brainstorm;
    private String Language;
    private String Image;
    /**
     * The four flags are boxed, so each getter may return null when the value was never set.
     */
    private Boolean AdultOnly;
    private Boolean Teen;
    private Boolean Lite;
    private Boolean Available;
    /**
     * A primitive, so an instance built with the no-argument or one-argument constructor has
     * IssueId 0 rather than null.
     */
    private long IssueId;

    private transient DaoSession daoSession;
    /**
     * Set together with daoSession by __setDaoSession; both are null until then.
     */
    private transient IssueDetailDao myDao;

    /**
     * Cached result of the to-many query; null means not yet loaded, or reset.
     */
    private List<IssueDetailCustom> issueDetailCustomList;

    public IssueDetail() {
    }

    public IssueDetail(Long id) {
        this.id = id;
    }

    public IssueDetail(Long id, String Describe, String Define, String Remember, String Decide, String Feel, String Infer, String Predict, String Narrate, String Evaluate, String Brainstorm, String Language, String Image, Boolean AdultOnly, Boolean Teen, Boolean Lite, Boolean Available, long IssueId) {
        this.id = id;
        this.Describe = Describe;
        this.Define = Define;
        this.Remember = Remember;
        this.Decide = Decide;
        this.Feel = Feel;
        this.Infer = Infer;
        this.Predict = Predict;
        this.Narrate = Narrate;
        this.Evaluate = Evaluate;
        this.Brainstorm = Brainstorm;
        this.Language = Language;
        this.Image = Image;
        this.AdultOnly = AdultOnly;
        this.Teen = Teen;
        this.Lite = Lite;
        this.Available = Available;
        this.IssueId = IssueId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both fields and detaches the object, so the DAO-backed methods
        // throw again.
        myDao = daoSession != null ? daoSession.getIssueDetailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public String getDefine() {
        return Define;
    }

    public void setDefine(String Define) {
        this.Define = Define;
    }

    public String getRemember() {
        return Remember;
    }

    public void setRemember(String Remember) {
        this.Remember = Remember;
    }

    public String getDecide() {
        return Decide;
    }

    public void setDecide(String Decide) {
        this.Decide = Decide;
    }

    public String getFeel() {
        return Feel;
    }

    public void setFeel(String Feel) {
        this.Feel = Feel;
    }

    public String getInfer() {
        return Infer;
    }

    public void setInfer(String Infer) {
        this.Infer = Infer;
    }

    public String getPredict() {
        return Predict;
    }

    public void setPredict(String Predict) {
        this.Predict = Predict;
    }

    public String getNarrate() {
        return Narrate;
    }

    public void setNarrate(String Narrate) {
        this.Narrate = Narrate;
    }

    public String getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(String Evaluate) {
        this.Evaluate = Evaluate;
    }

    public String getBrainstorm() {
        return Brainstorm;
    }

    public void setBrainstorm(String Brainstorm) {
        this.Brainstorm = Brainstorm;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public Boolean getAdultOnly() {
        return AdultOnly;
    }

    public void setAdultOnly(Boolean AdultOnly) {
        this.AdultOnly = AdultOnly;
    }

    public Boolean getTeen() {
        return Teen;
    }

    public void setTeen(Boolean Teen) {
        this.Teen = Teen;
    }

    public Boolean getLite() {
        return Lite;
    }

    public void setLite(Boolean Lite) {
        this.Lite = Lite;
    }

    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean Available) {
        this.Available = Available;
    }

    public long getIssueId() {
        return IssueId;
    }

    public void setIssueId(long IssueId) {
        this.IssueId = IssueId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<IssueDetailCustom> getIssueDetailCustomList() {
        if (issueDetailCustomList == null) {
            // A cached list is returned even when the object is detached; only an uncached list
            // needs the session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both run it; the lock then keeps
            // only the first result, and each caller gets that same list. The id is unboxed to
            // long here, so a null id throws NullPointerException.
            List<IssueDetailCustom> issueDetailCustomListNew = daoSession.getIssueDetailCustomDao()._queryIssueDetail_IssueDetailCustomList(id);
            synchronized (this) {
                if(issueDetailCustomList == null) {
                    issueDetailCustomList = issueDetailCustomListNew;
                }
            }
        }
        return issueDetailCustomList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    synchronized public void resetIssueDetailCustomList() {
        // Uses the same object lock as the store in getIssueDetailCustomList, so a reset cannot
        // fall between that null check and the assignment.
        issueDetailCustomList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes from __setDaoSession; a newly constructed object has none and throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
