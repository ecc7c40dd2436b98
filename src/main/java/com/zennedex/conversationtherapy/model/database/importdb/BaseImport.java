/*
 * Shared base for database importers. The constructor wraps the given SQLite connection in a
 * greenDAO DaoMaster, opens one DaoSession and caches its Issue and Category DAOs for subclasses.
 * The lookup helpers query by exact name and return the id of the first match. Categories and
 * issues must therefore be stored before any row that refers to them by name is resolved.
 * Subclasses set mLanguage and fill mCategories themselves.
 */
package com.zennedex.conversationtherapy.model.database.importdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoMaster;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImport {
    protected static final String TAG = "BaseImport";

    protected final Context mContext;
    protected DaoSession mDaoSession;
    protected IssueDao mIssueDao;

    /**
     * Language stamped on new IssueDetail rows. The subclass entry points assign it before any row
     * is built.
     */
    protected String mLanguage;

    protected CategoryDao mCategoryDao;


    /**
     * Category names inserted through this object. It is not loaded from the database, so it only
     * stops duplicates within this instance.
     */
    protected ArrayList<String> mCategories = new ArrayList<>();

    // ***************************************************************************************** //
    //  CONSTRUCTORS.
    // ***************************************************************************************** //
    public BaseImport(Context context, SQLiteDatabase connection) {
        mContext = context;

        DaoMaster daoMaster = new DaoMaster(connection);
        mDaoSession = daoMaster.newSession();
        mIssueDao = mDaoSession.getIssueDao();

        mCategoryDao = mDaoSession.getCategoryDao();
    }

    // ***************************************************************************************** //
    //  OTHER METHODS.
    // ***************************************************************************************** //
    protected long getCategoryId(String categoryName) {
        CategoryDao categoryDao = mDaoSession.getCategoryDao();
        List<Category> categoryList;
        categoryList = categoryDao.queryBuilder().where(CategoryDao.Properties.Name.eq(categoryName)).list();
        // Throws IndexOutOfBoundsException when no category has exactly this name. With several
        // matches, the first row returned wins.
        return categoryList.get(0).getId();
    }

    protected boolean isIssueExist(final String issueName) {
        List<Issue> list = mIssueDao.queryBuilder().where(IssueDao.Properties.Name.eq(issueName)).list();
        // True for one or more rows with exactly this name. Callers use it to skip a row instead
        // of inserting a second issue.
        return list.size() > 0;
    }

    protected long getIssueId(final String name) {
        List<Issue> list = mIssueDao.queryBuilder().where(IssueDao.Properties.Name.eq(name)).list();
        // Follows the same first-match rule as getCategoryId: an unknown name throws
        // IndexOutOfBoundsException.
        return list.get(0).getId();
    }
}
