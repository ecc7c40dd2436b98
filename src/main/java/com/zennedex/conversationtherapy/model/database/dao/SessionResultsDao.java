/*
 * Maps SessionResults entities to the SESSION_RESULTS table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity into a prepared statement by column
 * position, and the readEntity methods rebuild one from a cursor row starting at an offset.
 * _querySession_SessionResultsList loads every row of one session through a lazily built,
 * per-thread query. Statement positions 1 to 6, cursor positions offset+0 to offset+5, the
 * Properties ordinals and the CREATE TABLE column order must all stay in step.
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
 * DAO for table "SESSION_RESULTS".
*/
public class SessionResultsDao extends AbstractDao<SessionResults, Long> {

    /**
     * Table name as written in SQL here; the statements below quote it.
     */
    public static final String TABLENAME = "SESSION_RESULTS";

    /**
     * Properties of entity SessionResults.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match the cursor offsets in readEntity. The one primary-key property
         * maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Question = new Property(1, String.class, "Question", false, "QUESTION");
        public final static Property Correct = new Property(2, Integer.class, "Correct", false, "CORRECT");
        public final static Property Approximate = new Property(3, Integer.class, "Approximate", false, "APPROXIMATE");
        public final static Property Incorrect = new Property(4, Integer.class, "Incorrect", false, "INCORRECT");
        /**
         * Primitive long because SESSION_ID is NOT NULL, so it is always bound and read without a
         * null check.
         */
        public final static Property SessionId = new Property(5, long.class, "SessionId", false, "SESSION_ID");
    };

    /**
     * Built once on first use and then reused; see _querySession_SessionResultsList.
     */
    private Query<SessionResults> session_SessionResultsListQuery;

    public SessionResultsDao(DaoConfig config) {
        super(config);
    }
    
    public SessionResultsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_RESULTS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUESTION\" TEXT," + // 1: Question
                "\"CORRECT\" INTEGER," + // 2: Correct
                "\"APPROXIMATE\" INTEGER," + // 3: Approximate
                "\"INCORRECT\" INTEGER," + // 4: Incorrect
                "\"SESSION_ID\" INTEGER NOT NULL );"); // 5: SessionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_RESULTS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SessionResults entity) {
        // Clearing first means any field skipped below as null is bound as SQL NULL, not left
        // holding a value from a previous entity on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id inserts NULL into the INTEGER PRIMARY KEY column, and SQLite assigns a
            // new rowid.
            stmt.bindLong(1, id);
        }
 
        String Question = entity.getQuestion();
        if (Question != null) {
            stmt.bindString(2, Question);
        }
 
        Integer Correct = entity.getCorrect();
        if (Correct != null) {
            stmt.bindLong(3, Correct);
        }
 
        Integer Approximate = entity.getApproximate();
        if (Approximate != null) {
            stmt.bindLong(4, Approximate);
        }
 
        Integer Incorrect = entity.getIncorrect();
        if (Incorrect != null) {
            stmt.bindLong(5, Incorrect);
        }
        // Bound unconditionally, matching the NOT NULL SESSION_ID column.
        stmt.bindLong(6, entity.getSessionId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of the row slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionResults readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null instead of 0 or an
        // empty value. SessionId is read directly because its column cannot be NULL.
        SessionResults entity = new SessionResults( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Question
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // Correct
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // Approximate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Incorrect
            cursor.getLong(offset + 5) // SessionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionResults entity, int offset) {
        // Overwrites every field of an existing entity in place, in the same column order as the
        // constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCorrect(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setApproximate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIncorrect(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSessionId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SessionResults entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so it has its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionResults entity) {
        // Returns null for a null entity or one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update existing rows of this entity.
        return true;
    }
    
    /** Internal query to resolve the "sessionResultsList" to-many relationship of Session. */
    public List<SessionResults> _querySession_SessionResultsList(long SessionId) {
        // The lock lets only one thread build the shared query. The build is skipped once the
        // field is set.
        synchronized (this) {
            if (session_SessionResultsListQuery == null) {
                QueryBuilder<SessionResults> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. The real session id is set on each call
                // below.
                queryBuilder.where(Properties.SessionId.eq(null));
                session_SessionResultsListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb queries on other threads.
        Query<SessionResults> query = session_SessionResultsListQuery.forCurrentThread();
        // Fills parameter 0, e.g. SessionId 7 lists rows whose SESSION_ID is 7.
        query.setParameter(0, SessionId);
        return query.list();
    }

}
