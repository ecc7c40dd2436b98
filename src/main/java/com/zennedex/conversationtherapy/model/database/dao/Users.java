/*
 * Holds one row of the USERS table: a name, a Selected flag and ten more boolean flags, plus a
 * lazily loaded list of that user's Session rows. UsersDao fills the fields from a cursor and
 * hands over a DaoSession through __setDaoSession. getSessionList needs that session to run its
 * query and caches the result on first call.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "USERS".
 */
public class Users {

    /**
     * Null until inserted; UsersDao.updateKeyAfterInsert sets it from the rowid.
     */
    private Long id;
    /**
     * Stored in a NOT NULL UNIQUE column, so it must be non-null and distinct from every other
     * user's name before insert.
     */
    private String Name;
    /**
     * Primitive flags default to false and are stored as 1 or 0 in NOT NULL columns.
     */
    private boolean Selected;
    private boolean Describe;
    private boolean Define;
    private boolean Remember;
    private boolean Decide;
    private boolean Feel;
    private boolean Infer;
    private boolean Predict;
    private boolean Narrate;
    private boolean Evaluate;
    private boolean Brainstorm;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until getSessionList first loads it.
     */
    private List<Session> SessionList;

    public Users() {
    }

    public Users(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order UsersDao.readEntity passes: id, Name, Selected,
     * then the ten flags from Describe to Brainstorm.
     */
    public Users(Long id, String Name, boolean Selected, boolean Describe, boolean Define, boolean Remember, boolean Decide, boolean Feel, boolean Infer, boolean Predict, boolean Narrate, boolean Evaluate, boolean Brainstorm) {
        this.id = id;
        this.Name = Name;
        this.Selected = Selected;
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
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Set when UsersDao attaches the entity; getSessionList depends on it.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean getSelected() {
        return Selected;
    }

    public void setSelected(boolean Selected) {
        this.Selected = Selected;
    }

    public boolean getDescribe() {
        return Describe;
    }

    public void setDescribe(boolean Describe) {
        this.Describe = Describe;
    }

    public boolean getDefine() {
        return Define;
    }

    public void setDefine(boolean Define) {
        this.Define = Define;
    }

    public boolean getRemember() {
        return Remember;
    }

    public void setRemember(boolean Remember) {
        this.Remember = Remember;
    }

    public boolean getDecide() {
        return Decide;
    }

    public void setDecide(boolean Decide) {
        this.Decide = Decide;
    }

    public boolean getFeel() {
        return Feel;
    }

    public void setFeel(boolean Feel) {
        this.Feel = Feel;
    }

    public boolean getInfer() {
        return Infer;
    }

    public void setInfer(boolean Infer) {
        this.Infer = Infer;
    }

    public boolean getPredict() {
        return Predict;
    }

    public void setPredict(boolean Predict) {
        this.Predict = Predict;
    }

    public boolean getNarrate() {
        return Narrate;
    }

    public void setNarrate(boolean Narrate) {
        this.Narrate = Narrate;
    }

    public boolean getEvaluate() {
        return Evaluate;
    }

    public void setEvaluate(boolean Evaluate) {
        this.Evaluate = Evaluate;
    }

    public boolean getBrainstorm() {
        return Brainstorm;
    }

    public void setBrainstorm(boolean Brainstorm) {
        this.Brainstorm = Brainstorm;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Session> getSessionList() {
        // Loads only on first call; later calls return the cached list, so sessions saved
        // afterwards do not show up in it.
        if (SessionList == null) {
            // An entity without a session, such as one built with a constructor and not attached
            // by UsersDao, cannot load its sessions.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SessionDao targetDao = daoSession.getSessionDao();
            List<Session> SessionListNew = targetDao._queryUsers_SessionList(id);
            // The query runs outside the lock, so two threads may both query. Only the first
            // result is stored, and every caller afterwards sees that same list.
            synchronized (this) {
                if(SessionList == null) {
                    SessionList = SessionListNew;
                }
            }
        }
        return SessionList;
    }

}
