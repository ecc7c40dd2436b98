/*
 * Maps Update entities to the UPDATE table for greenDAO. createTable and dropTable manage the
 * schema. bindValues writes the seven fields into a prepared statement by position. The readEntity
 * methods rebuild an entity from a cursor row starting at an offset. All six data columns are
 * nullable TEXT, so every field is null-checked on both write and read. The DaoSession constructor
 * passes the session only to the superclass, and entities are never given one.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "UPDATE".
*/
public class UpdateDao extends AbstractDao<Update, Long> {

    /**
     * UPDATE is an SQL keyword, so every statement here writes the table name in double quotes.
     */
    public static final String TABLENAME = "UPDATE";

    /**
     * Properties of entity Update.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match cursor offsets and are one less than the statement bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Topic = new Property(1, String.class, "topic", false, "TOPIC");
        public final static Property Decision = new Property(2, String.class, "decision", false, "DECISION");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Age = new Property(4, String.class, "age", false, "AGE");
        public final static Property Oldphoto = new Property(5, String.class, "oldphoto", false, "OLDPHOTO");
        public final static Property Newphoto = new Property(6, String.class, "newphoto", false, "NEWPHOTO");
    };

    public UpdateDao(DaoConfig config) {
        super(config);
    }
    
    public UpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes creating an existing table a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id INTEGER PRIMARY KEY column lets SQLite assign ids when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TOPIC\" TEXT," + // 1: topic
                "\"DECISION\" TEXT," + // 2: decision
                "\"CATEGORY\" TEXT," + // 3: category
                "\"AGE\" TEXT," + // 4: age
                "\"OLDPHOTO\" TEXT," + // 5: oldphoto
                "\"NEWPHOTO\" TEXT);"); // 6: newphoto
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Update entity) {
        // Clearing bindings first makes each null field below insert as SQL NULL, not as a value
        // left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so SQLite picks a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            // Bind positions are ordinal plus one, e.g. topic has ordinal 1 and binds at position
            // 2.
            stmt.bindString(2, topic);
        }
 
        String decision = entity.getDecision();
        if (decision != null) {
            stmt.bindString(3, decision);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(5, age);
        }
 
        String oldphoto = entity.getOldphoto();
        if (oldphoto != null) {
            stmt.bindString(6, oldphoto);
        }
 
        String newphoto = entity.getNewphoto();
        if (newphoto != null) {
            // newphoto is the last column, position 7, matching ordinal 6.
            stmt.bindString(7, newphoto);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset, i.e. the first column of this entity's slice of the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Update readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull, so a NULL in the database becomes null in the
        // entity.
        Update entity = new Update( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // decision
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // age
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // oldphoto
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // newphoto
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Update entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDecision(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOldphoto(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewphoto(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Update entity, long rowId) {
        // Stores the assigned rowid as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Update entity) {
        // A null entity, or one never inserted, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true permits updates of existing rows by key.
        return true;
    }
    
}
