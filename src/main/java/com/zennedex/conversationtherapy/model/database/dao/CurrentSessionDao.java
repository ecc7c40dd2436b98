/*
 * Maps CurrentSession objects to rows of the CURRENT_SESSION SQLite table and back, for use by the
 * greenDAO base class. Each field has a fixed ordinal in Properties, and that ordinal is used in
 * four places: column order in createTable, bind index (ordinal + 1) in bindValues, and cursor
 * column (offset + ordinal) in both readEntity methods. Those four places must change together.
 * Nullable Boolean and Long fields are stored as NULL or an integer, with booleans as 0 or 1. The
 * eleven flags whose names end in Click are NOT NULL columns, so they are always bound and read
 * without null checks. Rows can also be fetched by USER_ID through a query that is built once and
 * then shared.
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
 * The key type is Long, taken from the _id column. The two-argument constructor links the DAO to a
 * DaoSession, which is how DaoSession builds it.
 */
public class CurrentSessionDao extends AbstractDao<CurrentSession, Long> {

    /**
     * This name must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CURRENT_SESSION";

    /**
     * Properties of entity CurrentSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the ordinal, which gives the column position. The boolean argument
         * marks the primary key, and only Id sets it to true. The last string is the SQL column
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TrialNumber = new Property(1, Long.class, "TrialNumber", false, "TRIAL_NUMBER");
        public final static Property Selected = new Property(2, Boolean.class, "Selected", false, "SELECTED");
        public final static Property Describe = new Property(3, Boolean.class, "Describe", false, "DESCRIBE");
        public final static Property Define = new Property(4, Boolean.class, "Define", false, "DEFINE");
        public final static Property Remember = new Property(5, Boolean.class, "Remember", false, "REMEMBER");
        public final static Property Decide = new Property(6, Boolean.class, "Decide", false, "DECIDE");
        public final static Property Feel = new Property(7, Boolean.class, "Feel", false, "FEEL");
        public final static Property Infer = new Property(8, Boolean.class, "Infer", false, "INFER");
        public final static Property Predict = new Property(9, Boolean.class, "Predict", false, "PREDICT");
        public final static Property Narrate = new Property(10, Boolean.class, "Narrate", false, "NARRATE");
        public final static Property Evaluate = new Property(11, Boolean.class, "Evaluate", false, "EVALUATE");
        public final static Property Brainstorm = new Property(12, Boolean.class, "Brainstorm", false, "BRAINSTORM");
        public final static Property NothingSelectedMode = new Property(13, Boolean.class, "NothingSelectedMode", false, "NOTHING_SELECTED_MODE");
        /**
         * These Click properties use primitive boolean.class, unlike the Boolean.class properties
         * above. This matches their NOT NULL columns and their unconditional binding and reading.
         */
        public final static Property SelectedClick = new Property(14, boolean.class, "SelectedClick", false, "SELECTED_CLICK");
        public final static Property DescribeClick = new Property(15, boolean.class, "DescribeClick", false, "DESCRIBE_CLICK");
        public final static Property DefineClick = new Property(16, boolean.class, "DefineClick", false, "DEFINE_CLICK");
        public final static Property RememberClick = new Property(17, boolean.class, "RememberClick", false, "REMEMBER_CLICK");
        public final static Property DecideClick = new Property(18, boolean.class, "DecideClick", false, "DECIDE_CLICK");
        public final static Property FeelClick = new Property(19, boolean.class, "FeelClick", false, "FEEL_CLICK");
        public final static Property InferClick = new Property(20, boolean.class, "InferClick", false, "INFER_CLICK");
        public final static Property PredictClick = new Property(21, boolean.class, "PredictClick", false, "PREDICT_CLICK");
        public final static Property NarrateClick = new Property(22, boolean.class, "NarrateClick", false, "NARRATE_CLICK");
        public final static Property EvaluateClick = new Property(23, boolean.class, "EvaluateClick", false, "EVALUATE_CLICK");
        public final static Property BrainstormClick = new Property(24, boolean.class, "BrainstormClick", false, "BRAINSTORM_CLICK");
        public final static Property Visited = new Property(25, Boolean.class, "Visited", false, "VISITED");
        public final static Property UserId = new Property(26, Long.class, "UserId", false, "USER_ID");
    };

    /**
     * Built lazily on the first call of _queryUsers_CurrentSessionList. It is shared by all
     * threads, and its creation is guarded by synchronized(this).
     */
    private Query<CurrentSession> users_CurrentSessionListQuery;

    public CurrentSessionDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, ifNotExists = true gives CREATE TABLE IF NOT EXISTS "CURRENT_SESSION" (...,
        // so running it again against an existing table is not an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. Inserting with no
        // id lets SQLite assign one, and updateKeyAfterInsert then copies it back. Column order
        // here must follow the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TRIAL_NUMBER\" INTEGER," + // 1: TrialNumber
                "\"SELECTED\" INTEGER," + // 2: Selected
                "\"DESCRIBE\" INTEGER," + // 3: Describe
                "\"DEFINE\" INTEGER," + // 4: Define
                "\"REMEMBER\" INTEGER," + // 5: Remember
                "\"DECIDE\" INTEGER," + // 6: Decide
                "\"FEEL\" INTEGER," + // 7: Feel
                "\"INFER\" INTEGER," + // 8: Infer
                "\"PREDICT\" INTEGER," + // 9: Predict
                "\"NARRATE\" INTEGER," + // 10: Narrate
                "\"EVALUATE\" INTEGER," + // 11: Evaluate
                "\"BRAINSTORM\" INTEGER," + // 12: Brainstorm
                "\"NOTHING_SELECTED_MODE\" INTEGER," + // 13: NothingSelectedMode
                "\"SELECTED_CLICK\" INTEGER NOT NULL ," + // 14: SelectedClick
                "\"DESCRIBE_CLICK\" INTEGER NOT NULL ," + // 15: DescribeClick
                "\"DEFINE_CLICK\" INTEGER NOT NULL ," + // 16: DefineClick
                "\"REMEMBER_CLICK\" INTEGER NOT NULL ," + // 17: RememberClick
                "\"DECIDE_CLICK\" INTEGER NOT NULL ," + // 18: DecideClick
                "\"FEEL_CLICK\" INTEGER NOT NULL ," + // 19: FeelClick
                "\"INFER_CLICK\" INTEGER NOT NULL ," + // 20: InferClick
                "\"PREDICT_CLICK\" INTEGER NOT NULL ," + // 21: PredictClick
                "\"NARRATE_CLICK\" INTEGER NOT NULL ," + // 22: NarrateClick
                "\"EVALUATE_CLICK\" INTEGER NOT NULL ," + // 23: EvaluateClick
                "\"BRAINSTORM_CLICK\" INTEGER NOT NULL ," + // 24: BrainstormClick
                "\"VISITED\" INTEGER," + // 25: Visited
                "\"USER_ID\" INTEGER);"); // 26: UserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists = false, dropping a table that is absent makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_SESSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CurrentSession entity) {
        // Clearing first matters because the statement is reused. Without it, a null field would
        // keep the value bound for the previous entity instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound. SQLite then assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long TrialNumber = entity.getTrialNumber();
        if (TrialNumber != null) {
            stmt.bindLong(2, TrialNumber);
        }
 
        Boolean Selected = entity.getSelected();
        if (Selected != null) {
            // SQLite has no boolean type, so true is bound as 1 and false as 0. For example,
            // Selected = true sets parameter 3 (ordinal 2 + 1) to 1, while Selected = null leaves
            // parameter 3 unbound, so NULL is stored.
            stmt.bindLong(3, Selected ? 1L: 0L);
        }
 
        Boolean Describe = entity.getDescribe();
        if (Describe != null) {
            stmt.bindLong(4, Describe ? 1L: 0L);
        }
 
        Boolean Define = entity.getDefine();
        if (Define != null) {
            stmt.bindLong(5, Define ? 1L: 0L);
        }
 
        Boolean Remember = entity.getRemember();
        if (Remember != null) {
            stmt.bindLong(6, Remember ? 1L: 0L);
        }
 
        Boolean Decide = entity.getDecide();
        if (Decide != null) {
            stmt.bindLong(7, Decide ? 1L: 0L);
        }
 
        Boolean Feel = entity.getFeel();
        if (Feel != null) {
            stmt.bindLong(8, Feel ? 1L: 0L);
        }
 
        Boolean Infer = entity.getInfer();
        if (Infer != null) {
            stmt.bindLong(9, Infer ? 1L: 0L);
        }
 
        Boolean Predict = entity.getPredict();
        if (Predict != null) {
            stmt.bindLong(10, Predict ? 1L: 0L);
        }
 
        Boolean Narrate = entity.getNarrate();
        if (Narrate != null) {
            stmt.bindLong(11, Narrate ? 1L: 0L);
        }
 
        Boolean Evaluate = entity.getEvaluate();
        if (Evaluate != null) {
            stmt.bindLong(12, Evaluate ? 1L: 0L);
        }
 
        Boolean Brainstorm = entity.getBrainstorm();
        if (Brainstorm != null) {
            stmt.bindLong(13, Brainstorm ? 1L: 0L);
        }
 
        Boolean NothingSelectedMode = entity.getNothingSelectedMode();
        if (NothingSelectedMode != null) {
            stmt.bindLong(14, NothingSelectedMode ? 1L: 0L);
        }
        // The Click flags have no null check because their columns are NOT NULL. Bind indexes 15
        // to 25 follow ordinals 14 to 24.
        stmt.bindLong(15, entity.getSelectedClick() ? 1L: 0L);
        stmt.bindLong(16, entity.getDescribeClick() ? 1L: 0L);
        stmt.bindLong(17, entity.getDefineClick() ? 1L: 0L);
        stmt.bindLong(18, entity.getRememberClick() ? 1L: 0L);
        stmt.bindLong(19, entity.getDecideClick() ? 1L: 0L);
        stmt.bindLong(20, entity.getFeelClick() ? 1L: 0L);
        stmt.bindLong(21, entity.getInferClick() ? 1L: 0L);
        stmt.bindLong(22, entity.getPredictClick() ? 1L: 0L);
        stmt.bindLong(23, entity.getNarrateClick() ? 1L: 0L);
        stmt.bindLong(24, entity.getEvaluateClick() ? 1L: 0L);
        stmt.bindLong(25, entity.getBrainstormClick() ? 1L: 0L);
 
        Boolean Visited = entity.getVisited();
        if (Visited != null) {
            // Visited has ordinal 25, so it binds at index 26, and UserId (ordinal 26) binds at
            // 27.
            stmt.bindLong(26, Visited ? 1L: 0L);
        }
 
        Long UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindLong(27, UserId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, starting at offset. The offset lets a
        // row hold several entities side by side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CurrentSession readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the row. A nullable column becomes null if it is NULL in the
        // row, and otherwise becomes getShort(...) != 0. So a stored 0 reads as false, and 1 or
        // any other non-zero value reads as true. The constructor arguments must follow the
        // ordinal order of Properties.
        CurrentSession entity = new CurrentSession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // TrialNumber
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // Selected
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // Describe
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // Define
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // Remember
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // Decide
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // Feel
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // Infer
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // Predict
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // Narrate
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // Evaluate
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // Brainstorm
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // NothingSelectedMode
            cursor.getShort(offset + 14) != 0, // SelectedClick
            cursor.getShort(offset + 15) != 0, // DescribeClick
            cursor.getShort(offset + 16) != 0, // DefineClick
            cursor.getShort(offset + 17) != 0, // RememberClick
            cursor.getShort(offset + 18) != 0, // DecideClick
            cursor.getShort(offset + 19) != 0, // FeelClick
            cursor.getShort(offset + 20) != 0, // InferClick
            cursor.getShort(offset + 21) != 0, // PredictClick
            cursor.getShort(offset + 22) != 0, // NarrateClick
            cursor.getShort(offset + 23) != 0, // EvaluateClick
            cursor.getShort(offset + 24) != 0, // BrainstormClick
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // Visited
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26) // UserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CurrentSession entity, int offset) {
        // Fills an existing entity in place from the same column layout as the constructor-based
        // readEntity. The base class uses this overload to refresh an object it already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrialNumber(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSelected(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setDescribe(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDefine(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRemember(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setDecide(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setFeel(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setInfer(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPredict(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setNarrate(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setEvaluate(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setBrainstorm(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setNothingSelectedMode(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        // A Click column is read without isNull because the schema guarantees it is never NULL.
        entity.setSelectedClick(cursor.getShort(offset + 14) != 0);
        entity.setDescribeClick(cursor.getShort(offset + 15) != 0);
        entity.setDefineClick(cursor.getShort(offset + 16) != 0);
        entity.setRememberClick(cursor.getShort(offset + 17) != 0);
        entity.setDecideClick(cursor.getShort(offset + 18) != 0);
        entity.setFeelClick(cursor.getShort(offset + 19) != 0);
        entity.setInferClick(cursor.getShort(offset + 20) != 0);
        entity.setPredictClick(cursor.getShort(offset + 21) != 0);
        entity.setNarrateClick(cursor.getShort(offset + 22) != 0);
        entity.setEvaluateClick(cursor.getShort(offset + 23) != 0);
        entity.setBrainstormClick(cursor.getShort(offset + 24) != 0);
        entity.setVisited(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setUserId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CurrentSession entity, long rowId) {
        // Called by the base class after an insert with SQLite's new rowid. For example, inserting
        // with id null can return rowId 12, which is stored back so the entity's id becomes 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CurrentSession entity) {
        // Passing a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class's in-place update paths, such as the readEntity
        // overload that fills an existing object, to be used for this type.
        return true;
    }
    
    /** Internal query to resolve the "CurrentSessionList" to-many relationship of Users. */
    public List<CurrentSession> _queryUsers_CurrentSessionList(Long UserId) {
        // The lock only covers the one-time build, so two threads calling this method at the same
        // time still create just one shared query.
        synchronized (this) {
            if (users_CurrentSessionListQuery == null) {
                QueryBuilder<CurrentSession> queryBuilder = queryBuilder();
                // The condition on USER_ID is parameter 0. Its real value is supplied on each call
                // by setParameter below.
                queryBuilder.where(Properties.UserId.eq(null));
                users_CurrentSessionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance for the calling thread. Because of this,
        // setting the parameter here does not disturb another thread using the shared query.
        Query<CurrentSession> query = users_CurrentSessionListQuery.forCurrentThread();
        // For example, UserId = 7 makes the query list every CURRENT_SESSION row whose USER_ID is
        // 7, with each row turned into an entity by readEntity.
        query.setParameter(0, UserId);
        return query.list();
    }

}
