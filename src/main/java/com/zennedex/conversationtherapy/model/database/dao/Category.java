package com.zennedex.conversationtherapy.model.database.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "CATEGORY".
 */
public class Category {

    /** Not a column. Set by the category chooser from the details it can offer. */
    private int availableItemsCount;

    private Long id;
    private String Name;
    private Boolean selected;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<Issue> issueList;

    public Category() {
    }

    public Category(Long id) {
        this.id = id;
    }

    public Category(Long id, String Name, Boolean selected) {
        this.id = id;
        this.Name = Name;
        this.selected = selected;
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

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Issue> getIssueList() {
        if (issueList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            IssueDao targetDao = daoSession.getIssueDao();
            List<Issue> issueListNew = targetDao._queryCategory_IssueList(id);
            synchronized (this) {
                if(issueList == null) {
                    issueList = issueListNew;
                }
            }
        }
        return issueList;
    }

    public int getAvailableItemsCount() {
        return availableItemsCount;
    }

    public void setAvailableItemsCount(int availableItemsCount) {
        this.availableItemsCount = availableItemsCount;
    }

}
