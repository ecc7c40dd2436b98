/*
 * Maps IssueDetail objects to rows of the ISSUE_DETAIL SQLite table through greenDAO's
 * AbstractDao, keyed by a Long _id. The schema in createTable, the ordinals in Properties, the
 * 1-based bind indexes in bindValues and the 0-based cursor offsets in both readEntity methods all
 * follow one column order, so a column added or moved must change in all four places together.
 * Inserts leave a null id unbound so SQLite picks the row id, which updateKeyAfterInsert copies
 * back onto the entity. _queryIssue_IssueDetailList lists the rows that share one ISSUE_ID value.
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
* DAO for table "ISSUE_DETAIL".
*/
public class IssueDetailDao extends AbstractDao<IssueDetail, Long> {

/**
 * Table name, matching the literal used in createTable and dropTable.
 */
public static final String TABLENAME = "ISSUE_DETAIL";

/**
* Properties of entity IssueDetail.<br/>
* Can be used for QueryBuilder and for referencing column names.
*/
public static class Properties {
/**
 * Each Property's first argument is its column ordinal, equal to the cursor offset used when
 * reading and one less than the bind index; IssueId uses the primitive long type because its
 * column is NOT NULL, while the four flags are nullable Booleans.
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
public final static Property Language = new Property(11, String.class, "Language", false, "LANGUAGE");
public final static Property Image = new Property(12, String.class, "Image", false, "IMAGE");
public final static Property AdultOnly = new Property(13, Boolean.class, "AdultOnly", false, "ADULT_ONLY");
public final static Property Teen = new Property(14, Boolean.class, "Teen", false, "TEEN");
public final static Property Lite = new Property(15, Boolean.class, "Lite", false, "LITE");
public final static Property Available = new Property(16, Boolean.class, "Available", false, "AVAILABLE");
public final static Property IssueId = new Property(17, Long.TYPE, "IssueId", false, "ISSUE_ID");
}

/**
 * Kept only to hand to each entity in attachEntity; it stays null when the DAO is built with the
 * one-argument constructor.
 */
private DaoSession daoSession;

/** Internal query to resolve the "IssueDetailList" to-many relationship of Issue. */
private Query<IssueDetail> issue_IssueDetailListQuery;

/**
 * Without a session, attachEntity passes null to every entity it attaches.
 */
public IssueDetailDao(DaoConfig config) {
super(config);
}

public IssueDetailDao(DaoConfig config, DaoSession daoSession) {
super(config, daoSession);
this.daoSession = daoSession;
}

/** Creates the underlying database table. */
public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
// database that already has the table does nothing instead of failing.
String constraint = ifNotExists? "IF NOT EXISTS ": "";
// The _id column is INTEGER PRIMARY KEY, so SQLite assigns it when an insert binds NULL; the
// twelve text columns are NOT NULL, and the four flag columns are nullable integers holding 1, 0
// or NULL.
db.execSQL("CREATE TABLE " + constraint + "\"ISSUE_DETAIL\" (" + //
        "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
        "\"DESCRIBE\" TEXT NOT NULL ," + // 1: Describe
        "\"DEFINE\" TEXT NOT NULL ," + // 2: Define
        "\"REMEMBER\" TEXT NOT NULL ," + // 3: Remember
        "\"DECIDE\" TEXT NOT NULL ," + // 4: Decide
        "\"FEEL\" TEXT NOT NULL ," + // 5: Feel
        "\"INFER\" TEXT NOT NULL ," + // 6: Infer
        "\"PREDICT\" TEXT NOT NULL ," + // 7: Predict
        "\"NARRATE\" TEXT NOT NULL ," + // 8: Narrate
        "\"EVALUATE\" TEXT NOT NULL ," + // 9: Evaluate
        "\"BRAINSTORM\" TEXT NOT NULL ," + // 10: Brainstorm
        "\"LANGUAGE\" TEXT NOT NULL ," + // 11: Language
        "\"IMAGE\" TEXT NOT NULL ," + // 12: Image
        "\"ADULT_ONLY\" INTEGER," + // 13: AdultOnly
        "\"TEEN\" INTEGER," + // 14: Teen
        "\"LITE\" INTEGER," + // 15: Lite
        "\"AVAILABLE\" INTEGER," + // 16: Available
        "\"ISSUE_ID\" INTEGER NOT NULL );"); // 17: IssueId
}

/** Drops the underlying database table. */
public static void dropTable(SQLiteDatabase db, boolean ifExists) {
String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ISSUE_DETAIL\"";
db.execSQL(sql);
}

/** @inheritdoc */
@Override
protected void bindValues(SQLiteStatement stmt, IssueDetail entity) {
// The statement is reused, so clearing first makes any slot this method skips (a null id or a null
// flag) NULL rather than the previous entity's value.
stmt.clearBindings();

// A null id leaves slot 1 NULL so the database generates the key on insert.
Long id = entity.getId();
if (id != null) {
stmt.bindLong(1, id);
}
// Slots 2 to 13 take the text columns; these columns are NOT NULL, so each getter has to return a
// non-null string for the row to be stored.
stmt.bindString(2, entity.getDescribe());
stmt.bindString(3, entity.getDefine());
stmt.bindString(4, entity.getRemember());
stmt.bindString(5, entity.getDecide());
stmt.bindString(6, entity.getFeel());
stmt.bindString(7, entity.getInfer());
stmt.bindString(8, entity.getPredict());
stmt.bindString(9, entity.getNarrate());
stmt.bindString(10, entity.getEvaluate());
stmt.bindString(11, entity.getBrainstorm());
stmt.bindString(12, entity.getLanguage());
stmt.bindString(13, entity.getImage());
 
// Each flag is stored as 1 for true and 0 for false; a null Boolean leaves its slot NULL, and
// readEntity turns NULL back into null.
Boolean AdultOnly = entity.getAdultOnly();
if (AdultOnly != null) {
stmt.bindLong(14, AdultOnly ? 1L: 0L);
}
 
Boolean Teen = entity.getTeen();
if (Teen != null) {
stmt.bindLong(15, Teen ? 1L: 0L);
}
 
Boolean Lite = entity.getLite();
if (Lite != null) {
stmt.bindLong(16, Lite ? 1L: 0L);
}
 
Boolean Available = entity.getAvailable();
if (Available != null) {
stmt.bindLong(17, Available ? 1L: 0L);
}
// The parent issue id is a primitive, so slot 18 is bound on every call.
stmt.bindLong(18, entity.getIssueId());
}

@Override
protected void attachEntity(IssueDetail entity) {
// Hands the DAO session to the entity after the base class has registered it, so the entity can
// reach other DAOs.
super.attachEntity(entity);
entity.__setDaoSession(daoSession);
}

/** @inheritdoc */
@Override
public Long readKey(Cursor cursor, int offset) {
// offset is where this entity's columns start in the cursor row, and the key is the first of them;
// a NULL there gives a null key.
return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
}    

/** @inheritdoc */
@Override
public IssueDetail readEntity(Cursor cursor, int offset) {
// Builds a new entity from the 18 columns starting at offset; a flag reads as true for any nonzero
// value, false for 0 and null when the column is NULL, e.g. a stored 1 gives Boolean.TRUE.
IssueDetail entity = new IssueDetail( //
cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
cursor.getString(offset + 1), // Describe
cursor.getString(offset + 2), // Define
cursor.getString(offset + 3), // Remember
cursor.getString(offset + 4), // Decide
cursor.getString(offset + 5), // Feel
cursor.getString(offset + 6), // Infer
cursor.getString(offset + 7), // Predict
cursor.getString(offset + 8), // Narrate
cursor.getString(offset + 9), // Evaluate
cursor.getString(offset + 10), // Brainstorm
cursor.getString(offset + 11), // Language
cursor.getString(offset + 12), // Image
cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // AdultOnly
cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // Teen
cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // Lite
cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // Available
cursor.getLong(offset + 17) // IssueId
);
return entity;
}
     
/** @inheritdoc */
@Override
public void readEntity(Cursor cursor, IssueDetail entity, int offset) {
// Same column mapping as the other readEntity, but it overwrites the fields of an existing entity,
// so the caller's instance keeps its identity.
entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
entity.setDescribe(cursor.getString(offset + 1));
entity.setDefine(cursor.getString(offset + 2));
entity.setRemember(cursor.getString(offset + 3));
entity.setDecide(cursor.getString(offset + 4));
entity.setFeel(cursor.getString(offset + 5));
entity.setInfer(cursor.getString(offset + 6));
entity.setPredict(cursor.getString(offset + 7));
entity.setNarrate(cursor.getString(offset + 8));
entity.setEvaluate(cursor.getString(offset + 9));
entity.setBrainstorm(cursor.getString(offset + 10));
entity.setLanguage(cursor.getString(offset + 11));
entity.setImage(cursor.getString(offset + 12));
entity.setAdultOnly(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
entity.setTeen(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
entity.setLite(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
entity.setAvailable(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
entity.setIssueId(cursor.getLong(offset + 17));
}
    
/** @inheritdoc */
@Override
protected Long updateKeyAfterInsert(IssueDetail entity, long rowId) {
// Copies the generated row id back onto the entity so a later update or delete can find the row;
// for an INTEGER PRIMARY KEY table the row id is the _id value.
entity.setId(rowId);
return rowId;
}
    
/** @inheritdoc */
@Override
public Long getKey(IssueDetail entity) {
// A null entity has no key, so null is returned instead of throwing.
if(entity != null) {
return entity.getId();
} else {
return null;
}
}

/** @inheritdoc */    
@Override    
protected boolean isEntityUpdateable() {
// Rows may be changed after insert through update calls.
return true;
}
    
/** Internal query to resolve the "IssueDetailList" to-many relationship of Issue. */
public List<IssueDetail> _queryIssue_IssueDetailList(long IssueId) {
// The query is built once and cached; the lock stops two threads from building it at the same
// time.
synchronized (this) {
if (issue_IssueDetailListQuery == null) {
QueryBuilder<IssueDetail> queryBuilder = queryBuilder();
// The null is a placeholder for parameter 0, which is set on every call below.
queryBuilder.where(Properties.IssueId.eq(null));
issue_IssueDetailListQuery = queryBuilder.build();
}
}
// forCurrentThread gives this thread its own query instance, so setting the parameter here does
// not change the value another thread is using; e.g. a call with 5 returns every row whose
// ISSUE_ID is 5, or an empty list if none match.
Query<IssueDetail> query = issue_IssueDetailListQuery.forCurrentThread();
query.setParameter(0, IssueId);
return query.list();
}

}
