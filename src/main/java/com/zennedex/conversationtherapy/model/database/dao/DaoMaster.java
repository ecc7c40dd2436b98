/*
 * Ties together the nine DAO classes of schema version 4. It creates or drops all their tables,
 * supplies SQLiteOpenHelper subclasses, and hands out DaoSessions that share one database. The
 * constructor registers each DAO class, and newSession passes the resulting config map to
 * DaoSession.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising this number makes the helper call onUpgrade on databases
     * created with an older value.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        CategoryDao.createTable(db, ifNotExists);
        IssueDao.createTable(db, ifNotExists);
        UsersDao.createTable(db, ifNotExists);
        IssueDetailDao.createTable(db, ifNotExists);
        IssueDetailCustomDao.createTable(db, ifNotExists);
        SessionDao.createTable(db, ifNotExists);
        SessionResultsDao.createTable(db, ifNotExists);
        CurrentSessionDao.createTable(db, ifNotExists);
        UpdateDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CategoryDao.dropTable(db, ifExists);
        IssueDao.dropTable(db, ifExists);
        UsersDao.dropTable(db, ifExists);
        IssueDetailDao.dropTable(db, ifExists);
        IssueDetailCustomDao.dropTable(db, ifExists);
        SessionDao.dropTable(db, ifExists);
        SessionResultsDao.dropTable(db, ifExists);
        CurrentSessionDao.dropTable(db, ifExists);
        UpdateDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it implements onCreate but not SQLiteOpenHelper's abstract onUpgrade.
     * Subclasses must decide how to move data between versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false here because onCreate runs only for a database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped with IF EXISTS and then rebuilt by onCreate. Any version
            // change therefore erases all stored rows, including CURRENT_SESSION.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registration builds a DaoConfig for each DAO class in daoConfigMap. DaoSession later looks
     * up all nine of them, so a DAO left out here would make the DaoSession constructor fail.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(IssueDao.class);
        registerDaoClass(UsersDao.class);
        registerDaoClass(IssueDetailDao.class);
        registerDaoClass(IssueDetailCustomDao.class);
        registerDaoClass(SessionDao.class);
        registerDaoClass(SessionResultsDao.class);
        registerDaoClass(CurrentSessionDao.class);
        registerDaoClass(UpdateDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default scope is IdentityScopeType.Session, meaning each session keeps its own cache
        // of loaded entities.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
