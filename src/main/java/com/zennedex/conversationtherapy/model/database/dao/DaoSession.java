/*
 * Holds one instance of each of the nine DAOs for a single session over a shared SQLiteDatabase.
 * Each DAO gets its own clone of the master's DaoConfig, with an identity scope of the requested
 * type. The session registers each entity class against its DAO so the base class can find the DAO
 * for an entity. The DAOs last as long as the session, and clear() empties all of their identity
 * scopes at once.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, and each copy holds the identity scope used by
     * one DAO.
     */
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig issueDaoConfig;
    private final DaoConfig usersDaoConfig;
    private final DaoConfig issueDetailDaoConfig;
    private final DaoConfig issueDetailCustomDaoConfig;
    private final DaoConfig sessionDaoConfig;
    private final DaoConfig sessionResultsDaoConfig;
    private final DaoConfig currentSessionDaoConfig;
    private final DaoConfig updateDaoConfig;

    private final CategoryDao categoryDao;
    private final IssueDao issueDao;
    private final UsersDao usersDao;
    private final IssueDetailDao issueDetailDao;
    private final IssueDetailCustomDao issueDetailCustomDao;
    private final SessionDao sessionDao;
    private final SessionResultsDao sessionResultsDao;
    private final CurrentSessionDao currentSessionDao;
    private final UpdateDao updateDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope is called, so the scope is set on this
        // session's config rather than on the map entry shared through DaoMaster. get() returns
        // null for a class DaoMaster did not register, and clone() on that null would throw.
        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        issueDaoConfig = daoConfigMap.get(IssueDao.class).clone();
        issueDaoConfig.initIdentityScope(type);

        usersDaoConfig = daoConfigMap.get(UsersDao.class).clone();
        usersDaoConfig.initIdentityScope(type);

        issueDetailDaoConfig = daoConfigMap.get(IssueDetailDao.class).clone();
        issueDetailDaoConfig.initIdentityScope(type);

        issueDetailCustomDaoConfig = daoConfigMap.get(IssueDetailCustomDao.class).clone();
        issueDetailCustomDaoConfig.initIdentityScope(type);

        sessionDaoConfig = daoConfigMap.get(SessionDao.class).clone();
        sessionDaoConfig.initIdentityScope(type);

        sessionResultsDaoConfig = daoConfigMap.get(SessionResultsDao.class).clone();
        sessionResultsDaoConfig.initIdentityScope(type);

        currentSessionDaoConfig = daoConfigMap.get(CurrentSessionDao.class).clone();
        currentSessionDaoConfig.initIdentityScope(type);

        updateDaoConfig = daoConfigMap.get(UpdateDao.class).clone();
        updateDaoConfig.initIdentityScope(type);

        // Each DAO receives both its config and this session. CurrentSessionDao, for example, uses
        // the two-argument constructor shown above.
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        issueDao = new IssueDao(issueDaoConfig, this);
        usersDao = new UsersDao(usersDaoConfig, this);
        issueDetailDao = new IssueDetailDao(issueDetailDaoConfig, this);
        issueDetailCustomDao = new IssueDetailCustomDao(issueDetailCustomDaoConfig, this);
        sessionDao = new SessionDao(sessionDaoConfig, this);
        sessionResultsDao = new SessionResultsDao(sessionResultsDaoConfig, this);
        currentSessionDao = new CurrentSessionDao(currentSessionDaoConfig, this);
        updateDao = new UpdateDao(updateDaoConfig, this);

        // Registration links each entity class to its DAO. Generic AbstractDaoSession calls that
        // receive an entity use this link to choose the right DAO.
        registerDao(Category.class, categoryDao);
        registerDao(Issue.class, issueDao);
        registerDao(Users.class, usersDao);
        registerDao(IssueDetail.class, issueDetailDao);
        registerDao(IssueDetailCustom.class, issueDetailCustomDao);
        registerDao(Session.class, sessionDao);
        registerDao(SessionResults.class, sessionResultsDao);
        registerDao(CurrentSession.class, currentSessionDao);
        registerDao(Update.class, updateDao);
    }
    
    /**
     * Empties the cached entities of all nine DAOs. After this, later loads read rows from the
     * database again instead of returning objects held from earlier calls.
     */
    public void clear() {
        categoryDaoConfig.getIdentityScope().clear();
        issueDaoConfig.getIdentityScope().clear();
        usersDaoConfig.getIdentityScope().clear();
        issueDetailDaoConfig.getIdentityScope().clear();
        issueDetailCustomDaoConfig.getIdentityScope().clear();
        sessionDaoConfig.getIdentityScope().clear();
        sessionResultsDaoConfig.getIdentityScope().clear();
        currentSessionDaoConfig.getIdentityScope().clear();
        updateDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single instance built in the constructor, so all callers in one
     * session share one DAO and its identity scope.
     */
    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public IssueDao getIssueDao() {
        return issueDao;
    }

    public UsersDao getUsersDao() {
        return usersDao;
    }

    public IssueDetailDao getIssueDetailDao() {
        return issueDetailDao;
    }

    public IssueDetailCustomDao getIssueDetailCustomDao() {
        return issueDetailCustomDao;
    }

    public SessionDao getSessionDao() {
        return sessionDao;
    }

    public SessionResultsDao getSessionResultsDao() {
        return sessionResultsDao;
    }

    public CurrentSessionDao getCurrentSessionDao() {
        return currentSessionDao;
    }

    public UpdateDao getUpdateDao() {
        return updateDao;
    }

}
