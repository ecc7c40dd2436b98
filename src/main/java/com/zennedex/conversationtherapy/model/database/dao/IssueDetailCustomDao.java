/*
 * Maps IssueDetailCustom objects to the ISSUE_DETAIL_CUSTOM table for greenDAO. It creates and
 * drops the table, binds fields into insert and update statements, reads them back from cursors
 * and lists every row that belongs to one IssueDetail. Column index N in createTable, Properties
 * ordinal N, statement parameter N+1 and cursor offset+N all refer to the same field, so a new
 * column must be added in all four places. Every column except _id and ISSUE_DETAIL_ID allows
 * NULL, and nulls survive the round trip both ways.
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
 * DAO for table "ISSUE_DETAIL_CUSTOM".
*/
public class IssueDetailCustomDao extends AbstractDao<IssueDetailCustom, Long> {

    public static final String TABLENAME = "ISSUE_DETAIL_CUSTOM";

    /**
     * Properties of entity IssueDetailCustom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 are the column indexes; the third argument is the Java property name
         * and the fifth is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Describe = new Property(1, String.class, "Describe", false, "DESCRIBE");
        public final static Property Define = new Property(2, String.class, "Define", false, "DEFINE");
        public final static Property Remember = new Property(3, String.class, "Remember", false, "REMEMBER");
        public final static Property Decide = new Property(4, String.class, "Decide", false, "DECIDE");
        public final static Property Feel = new Property(5, String.class, "Feel", false, "FEEL");
        public final static Property Infer = new Property(6, String.class, "Infer", false, "INFER");
        public final static Property Predict = new Property(7, String.class, "Predict", false, "PREDICT");
        public final static Property Narrate = new Property(8, String.class, "Narrate", false, "NARRATE");
        public final static Property Evaluate = new Property(9, String.class, "Evaluate", false, "EVALUATE");
        public final static Property Brainstorm = new Property(10, String.class, "Brainstorm", false, "BRAINSTORM");
        public final static Property AdultOnly = new Property(11, Boolean.class, "AdultOnly", false, "ADULT_ONLY");
        public final static Property Teen = new Property(12, Boolean.class, "Teen", false, "TEEN");
        public final static Property IssueDetailId = new Property(13, long.class, "issueDetailId", false, "ISSUE_DETAIL_ID");
    };

    /**
     * Built once, on the first call to _queryIssueDetail_IssueDetailCustomList, then reused;
     * guarded by this DAO's lock.
     */
    private Query<IssueDetailCustom> issueDetail_IssueDetailCustomListQuery;

    public IssueDetailCustomDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike IssueDao, this class does not keep the session, because IssueDetailCustom has no
     * session field to receive it.
     */
    public IssueDetailCustomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUE_DETAIL_CUSTOM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DESCRIBE\" TEXT," + // 1: Describe
                "\"DEFINE\" TEXT," + // 2: Define
                "\"REMEMBER\" TEXT," + // 3: Remember
                "\"DECIDE\" TEXT," + // 4: Decide
                "\"FEEL\" TEXT," + // 5: Feel
                "\"INFER\" TEXT," + // 6: Infer
                "\"PREDICT\" TEXT," + // 7: Predict
                "\"NARRATE\" TEXT," + // 8: Narrate
                "\"EVALUATE\" TEXT," + // 9: Evaluate
                "\"BRAINSTORM\" TEXT," + // 10: Brainstorm
                "\"ADULT_ONLY\" INTEGER," + // 11: AdultOnly
                "\"TEEN\" INTEGER," + // 12: Teen
                "\"ISSUE_DETAIL_ID\" INTEGER NOT NULL );"); // 13: issueDetailId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of causing an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE_DETAIL_CUSTOM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IssueDetailCustom entity) {
        // Clears values left over from the previous row, since this statement is reused; otherwise
        // a null field would silently keep the old row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text column is bound only when non-null; an unbound parameter is NULL, which these
        // columns allow.
        String Describe = entity.getDescribe();
        if (Describe != null) {
            stmt.bindString(2, Describe);
        }
 
        String Define = entity.getDefine();
        if (Define != null) {
            stmt.bindString(3, Define);
        }
 
        String Remember = entity.getRemember();
        if (Remember != null) {
            stmt.bindString(4, Remember);
        }
 
        String Decide = entity.getDecide();
        if (Decide != null) {
            stmt.bindString(5, Decide);
        }
 
        String Feel = entity.getFeel();
        if (Feel != null) {
            stmt.bindString(6, Feel);
        }
 
        String Infer = entity.getInfer();
        if (Infer != null) {
            stmt.bindString(7, Infer);
        }
 
        String Predict = entity.getPredict();
        if (Predict != null) {
            stmt.bindString(8, Predict);
        }
 
        String Narrate = entity.getNarrate();
        if (Narrate != null) {
            stmt.bindString(9, Narrate);
        }
 
        String Evaluate = entity.getEvaluate();
        if (Evaluate != null) {
            stmt.bindString(10, Evaluate);
        }
 
        String Brainstorm = entity.getBrainstorm();
        if (Brainstorm != null) {
            stmt.bindString(11, Brainstorm);
        }
 
        Boolean AdultOnly = entity.getAdultOnly();
        if (AdultOnly != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0; null stays NULL.
            stmt.bindLong(12, AdultOnly ? 1L: 0L);
        }
 
        Boolean Teen = entity.getTeen();
        if (Teen != null) {
            stmt.bindLong(13, Teen ? 1L: 0L);
        }
        // Bound every time, because the column is NOT NULL and the field is a primitive.
        stmt.bindLong(14, entity.getIssueDetailId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset shifts every position, so the same code reads this entity wherever its columns
        // start in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IssueDetailCustom readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so NULL comes back as null; for
        // example, an ADULT_ONLY value of 1 gives true, 0 gives false and NULL gives null.
        IssueDetailCustom entity = new IssueDetailCustom( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Describe
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Define
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Remember
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Decide
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Feel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Infer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Predict
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Narrate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Evaluate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Brainstorm
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // AdultOnly
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // Teen
            cursor.getLong(offset + 13) // issueDetailId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IssueDetailCustom entity, int offset) {
        // Overwrites every field of the given object in place, setting nullable fields back to
        // null where needed, using the same column positions as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescribe(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDefine(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemember(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDecide(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInfer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPredict(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNarrate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEvaluate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrainstorm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAdultOnly(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setTeen(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIssueDetailId(cursor.getLong(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IssueDetailCustom entity, long rowId) {
        // The row id returned by the insert becomes the id, because _id is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IssueDetailCustom entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "issueDetailCustomList" to-many relationship of IssueDetail. */
    public List<IssueDetailCustom> _queryIssueDetail_IssueDetailCustomList(long issueDetailId) {
        // Synchronized so two threads cannot both build the query at once; the build happens only
        // on the first call.
        synchronized (this) {
            if (issueDetail_IssueDetailCustomListQuery == null) {
                QueryBuilder<IssueDetailCustom> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real issueDetailId is set on each call.
                queryBuilder.where(Properties.IssueDetailId.eq(null));
                issueDetail_IssueDetailCustomListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so setParameter
        // here cannot change a query another thread is running. Calling with 7 returns all rows
        // whose ISSUE_DETAIL_ID is 7, or an empty list if there are none.
        Query<IssueDetailCustom> query = issueDetail_IssueDetailCustomListQuery.forCurrentThread();
        query.setParameter(0, issueDetailId);
        return query.list();
    }

}
