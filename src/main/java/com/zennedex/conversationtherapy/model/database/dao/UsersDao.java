/*
 * Maps Users entities to the USERS table for greenDAO. createTable and dropTable manage the
 * schema. bindValues writes the name and the boolean flags as 1 or 0 by position. The readEntity
 * methods turn the stored integers back into booleans. attachEntity gives each entity this DAO's
 * DaoSession so Users.getSessionList can resolve its sessions. Statement positions 1 to 13, cursor
 * offsets 0 to 12, the Properties ordinals and the CREATE TABLE column order must match.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USERS".
*/
public class UsersDao extends AbstractDao<Users, Long> {

    /**
     * Quoted in every statement below.
     */
    public static final String TABLENAME = "USERS";

    /**
     * Properties of entity Users.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 equal the cursor offsets used in readEntity and are one less than the
         * bind positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by a NOT NULL UNIQUE column, so a second user with the same name fails on insert.
         */
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        /**
         * Boolean properties are stored as INTEGER 1 or 0.
         */
        public final static Property Selected = new Property(2, boolean.class, "Selected", false, "SELECTED");
        public final static Property Describe = new Property(3, boolean.class, "Describe", false, "DESCRIBE");
        public final static Property Define = new Property(4, boolean.class, "Define", false, "DEFINE");
        public final static Property Remember = new Property(5, boolean.class, "Remember", false, "REMEMBER");
        public final static Property Decide = new Property(6, boolean.class, "Decide", false, "DECIDE");
        public final static Property Feel = new Property(7, boolean.class, "Feel", false, "FEEL");
        public final static Property Infer = new Property(8, boolean.class, "Infer", false, "INFER");
        public final static Property Predict = new Property(9, boolean.class, "Predict", false, "PREDICT");
        public final static Property Narrate = new Property(10, boolean.class, "Narrate", false, "NARRATE");
        public final static Property Evaluate = new Property(11, boolean.class, "Evaluate", false, "EVALUATE");
        public final static Property Brainstorm = new Property(12, boolean.class, "Brainstorm", false, "BRAINSTORM");
    };

    /**
     * Kept only so attachEntity can pass it on; null when the one-argument constructor was used.
     */
    private DaoSession daoSession;

    public UsersDao(DaoConfig config) {
        super(config);
    }
    
    public UsersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored here as well as in the superclass because attachEntity reads this field.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call succeed when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL, and NAME is also UNIQUE.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL UNIQUE ," + // 1: Name
                "\"SELECTED\" INTEGER NOT NULL ," + // 2: Selected
                "\"DESCRIBE\" INTEGER NOT NULL ," + // 3: Describe
                "\"DEFINE\" INTEGER NOT NULL ," + // 4: Define
                "\"REMEMBER\" INTEGER NOT NULL ," + // 5: Remember
                "\"DECIDE\" INTEGER NOT NULL ," + // 6: Decide
                "\"FEEL\" INTEGER NOT NULL ," + // 7: Feel
                "\"INFER\" INTEGER NOT NULL ," + // 8: Infer
                "\"PREDICT\" INTEGER NOT NULL ," + // 9: Predict
                "\"NARRATE\" INTEGER NOT NULL ," + // 10: Narrate
                "\"EVALUATE\" INTEGER NOT NULL ," + // 11: Evaluate
                "\"BRAINSTORM\" INTEGER NOT NULL );"); // 12: Brainstorm
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Users entity) {
        // Clearing resets the reused statement, so an id left unbound below becomes NULL and
        // SQLite assigns a new rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the column is NOT NULL; Android's bindString throws
        // IllegalArgumentException for a null name.
        stmt.bindString(2, entity.getName());
        // Each flag becomes 1L or 0L, e.g. Selected true binds 1 at position 3.
        stmt.bindLong(3, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(4, entity.getDescribe() ? 1L: 0L);
        stmt.bindLong(5, entity.getDefine() ? 1L: 0L);
        stmt.bindLong(6, entity.getRemember() ? 1L: 0L);
        stmt.bindLong(7, entity.getDecide() ? 1L: 0L);
        stmt.bindLong(8, entity.getFeel() ? 1L: 0L);
        stmt.bindLong(9, entity.getInfer() ? 1L: 0L);
        stmt.bindLong(10, entity.getPredict() ? 1L: 0L);
        stmt.bindLong(11, entity.getNarrate() ? 1L: 0L);
        stmt.bindLong(12, entity.getEvaluate() ? 1L: 0L);
        // Brainstorm is the last column, position 13, matching ordinal 12.
        stmt.bindLong(13, entity.getBrainstorm() ? 1L: 0L);
    }

    @Override
    protected void attachEntity(Users entity) {
        // After the base attach, the entity gets this DAO's session so getSessionList can query.
        // With the one-argument constructor the session is null, and getSessionList then throws
        // DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's slice, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Users readEntity(Cursor cursor, int offset) {
        // Name is read without an isNull check since its column is NOT NULL. Each flag is getShort
        // != 0, so a stored 1 gives true and 0 gives false.
        Users entity = new Users( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // Name
            cursor.getShort(offset + 2) != 0, // Selected
            cursor.getShort(offset + 3) != 0, // Describe
            cursor.getShort(offset + 4) != 0, // Define
            cursor.getShort(offset + 5) != 0, // Remember
            cursor.getShort(offset + 6) != 0, // Decide
            cursor.getShort(offset + 7) != 0, // Feel
            cursor.getShort(offset + 8) != 0, // Infer
            cursor.getShort(offset + 9) != 0, // Predict
            cursor.getShort(offset + 10) != 0, // Narrate
            cursor.getShort(offset + 11) != 0, // Evaluate
            cursor.getShort(offset + 12) != 0 // Brainstorm
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Users entity, int offset) {
        // Refreshes an existing instance in place with the same offsets and conversions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setSelected(cursor.getShort(offset + 2) != 0);
        entity.setDescribe(cursor.getShort(offset + 3) != 0);
        entity.setDefine(cursor.getShort(offset + 4) != 0);
        entity.setRemember(cursor.getShort(offset + 5) != 0);
        entity.setDecide(cursor.getShort(offset + 6) != 0);
        entity.setFeel(cursor.getShort(offset + 7) != 0);
        entity.setInfer(cursor.getShort(offset + 8) != 0);
        entity.setPredict(cursor.getShort(offset + 9) != 0);
        entity.setNarrate(cursor.getShort(offset + 10) != 0);
        entity.setEvaluate(cursor.getShort(offset + 11) != 0);
        entity.setBrainstorm(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Users entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Users entity) {
        // A null entity, or one not yet inserted, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows existing rows to be updated by key.
        return true;
    }
    
}
