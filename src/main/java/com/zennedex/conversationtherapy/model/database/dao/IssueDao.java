/*
 * Maps Issue objects to rows of the ISSUE table for greenDAO. It creates and drops the table,
 * copies fields into insert and update statements and reads them back out of cursors. It also runs
 * the query that lists the issues of one category. createTable, the Properties ordinals and the
 * bind and read methods all share the same column positions, so they must change together.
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
 * DAO for table "ISSUE".
*/
public class IssueDao extends AbstractDao<Issue, Long> {

    public static final String TABLENAME = "ISSUE";

    /**
     * Properties of entity Issue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column index that readEntity uses; bindValues uses that index
         * plus one, because statement parameters start at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property CategoryId = new Property(2, long.class, "CategoryId", false, "CATEGORY_ID");
    };

    /**
     * Set only by the two-argument constructor; otherwise it stays null, and attachEntity then
     * hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built once, on the first call to _queryCategory_IssueList, and reused for every later call.
     */
    private Query<Issue> category_IssueListQuery;

    public IssueDao(DaoConfig config) {
        super(config);
    }
    
    public IssueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ISSUE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: Name
                "\"CATEGORY_ID\" INTEGER NOT NULL );"); // 2: CategoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Issue entity) {
        // The statement is reused from row to row, so old values are cleared first; without this,
        // a null id would keep the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then picks a new row id for the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // NAME is NOT NULL, so the entity's name must be set before insert or update.
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getCategoryId());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Issue entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, so the entity's own session-based calls can reach
        // the database.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Issue readEntity(Cursor cursor, int offset) {
        Issue entity = new Issue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Name
            cursor.getLong(offset + 2) // CategoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Issue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setCategoryId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Issue entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the key, so it is written back to the
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Issue entity) {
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
    
    /** Internal query to resolve the "issueList" to-many relationship of Category. */
    public List<Issue> _queryCategory_IssueList(long CategoryId) {
        synchronized (this) {
            if (category_IssueListQuery == null) {
                QueryBuilder<Issue> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which setParameter fills on each
                // call.
                queryBuilder.where(Properties.CategoryId.eq(null));
                category_IssueListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the shared query, so setting the
        // parameter does not disturb other threads; for CategoryId 5 the list holds every issue
        // whose CATEGORY_ID is 5.
        Query<Issue> query = category_IssueListQuery.forCurrentThread();
        query.setParameter(0, CategoryId);
        return query.list();
    }

}
