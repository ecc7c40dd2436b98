/*
 * Maps Session objects to the SESSION table through greenDAO's AbstractDao with a Long _id key.
 * The column order fixed in createTable is repeated by the Properties ordinals, the bind indexes
 * (ordinal plus one) in bindValues and the cursor offsets in both readEntity methods, so they must
 * change together. An insert with a null id lets SQLite assign the key, which updateKeyAfterInsert
 * writes back. attachEntity gives each Session this DAO's session so it can load its results, and
 * _queryUsers_SessionList returns the sessions of one user id.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "SESSION".
 */
public class SessionDao extends AbstractDao<Session, Long> {

    public static final String TABLENAME = "SESSION";

    /**
     * Properties of entity Session.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The two timestamps and the user id are primitive longs mapped to NOT NULL columns;
         * ActiveTime is the only nullable value besides the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeginTimeStamp = new Property(1, long.class, "BeginTimeStamp", false, "BEGIN_TIME_STAMP");
        public final static Property EndDateTimestamp = new Property(2, long.class, "EndDateTimestamp", false, "END_DATE_TIMESTAMP");
        public final static Property ActiveTime = new Property(3, Long.class, "ActiveTime", false, "ACTIVE_TIME");
        public final static Property UserId = new Property(4, long.class, "UserId", false, "USER_ID");
    }

    /**
     * Passed to each Session in attachEntity; it is null with the one-argument constructor, so
     * entities then stay detached and their relation and convenience calls throw.
     */
    private DaoSession daoSession;


    /**
     * Internal query to resolve the "SessionList" to-many relationship of User.
     */
    private Query<Session> users_SessionListQuery;

    public SessionDao(DaoConfig config) {
        super(config);
    }

    public SessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY lets SQLite fill it when NULL is bound; ACTIVE_TIME has no
        // NOT NULL so it can stay empty.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BEGIN_TIME_STAMP\" INTEGER NOT NULL ," + // 1: BeginTimeStamp
                "\"END_DATE_TIMESTAMP\" INTEGER NOT NULL ," + // 2: EndDateTimestamp
                "\"ACTIVE_TIME\" INTEGER," + // 3: ActiveTime
                "\"USER_ID\" INTEGER NOT NULL );"); // 4: UserId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Session entity) {
        // The statement is reused, so old values must be cleared before slots 1 and 4 may be left
        // unbound as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBeginTimeStamp());
        stmt.bindLong(3, entity.getEndDateTimestamp());

        // A null active time leaves slot 4 NULL rather than storing 0.
        Long ActiveTime = entity.getActiveTime();
        if (ActiveTime != null) {
            stmt.bindLong(4, ActiveTime);
        }
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    protected void attachEntity(Session entity) {
        super.attachEntity(entity);
        // Gives the entity its session, which getSessionResultsList, delete, update and refresh
        // need.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Session readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 follow the column order; a NULL id or active time comes back as null,
        // while the other columns are read as longs.
        Session entity = new Session( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // BeginTimeStamp
                cursor.getLong(offset + 2), // EndDateTimestamp
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ActiveTime
                cursor.getLong(offset + 4) // UserId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Session entity, int offset) {
        // Refills an existing instance with the same mapping, so the caller's object keeps its
        // identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeginTimeStamp(cursor.getLong(offset + 1));
        entity.setEndDateTimestamp(cursor.getLong(offset + 2));
        entity.setActiveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Session entity, long rowId) {
        // The SQLite row id equals _id here, so the entity gets its new key and can be updated or
        // deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Session entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "SessionList" to-many relationship of User.
     */
    public List<Session> _queryUsers_SessionList(long UserId) {
        // Builds and caches the query once, guarded so two threads don't build it together.
        synchronized (this) {
            if (users_SessionListQuery == null) {
                QueryBuilder<Session> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0.
                queryBuilder.where(Properties.UserId.eq(null));
                users_SessionListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps parameters set by concurrent callers apart; e.g. UserId 7
        // returns every session with USER_ID 7, or an empty list.
        Query<Session> query = users_SessionListQuery.forCurrentThread();
        query.setParameter(0, UserId);
        return query.list();
    }

}
