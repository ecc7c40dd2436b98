package com.zennedex.conversationtherapy.model.database.dao;

/**
 * Entity mapped to table "ISSUE".
 */
public class Issue {

    private Long id;
    private String Name;
    private long CategoryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Issue() {
    }

    public Issue(Long id) {
        this.id = id;
    }

    public Issue(Long id, String Name, long CategoryId) {
        this.id = id;
        this.Name = Name;
        this.CategoryId = CategoryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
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

    public long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(long CategoryId) {
        this.CategoryId = CategoryId;
    }

    /** Equal by id, so a list of issues can be searched with an Issue built from an id. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Issue)) {
            return false;
        }
        Issue other = (Issue) o;
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

}
