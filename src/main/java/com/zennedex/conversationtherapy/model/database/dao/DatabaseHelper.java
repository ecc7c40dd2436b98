/*
 * Opens the SQLite file named by DATABASE_NAME through the DaoMaster open helper and passes
 * creation and version-upgrade events to an optional listener, which only the two-argument
 * constructor sets.
 */
package com.zennedex.conversationtherapy.model.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public static final String DATABASE_NAME = "data.db";
    private OnDatabaseUpgradeListener mListener;

    public DatabaseHelper(Context context, OnDatabaseUpgradeListener listener) {
        super(context, DatabaseHelper.DATABASE_NAME, null);
        this.mListener = listener;
    }

    public DatabaseHelper(Context context) {
        super(context, DatabaseHelper.DATABASE_NAME, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The parent's create step runs before the listener, so the listener sees whatever the
        // parent has already set up.
        super.onCreate(db);
        if(mListener != null) {
            mListener.onDatabaseCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The parent is not called here, so with no listener an upgrade changes nothing.
        if (mListener != null) {
            mListener.onDatabaseUpgrade(db, oldVersion, newVersion);
        }
    }

    public interface OnDatabaseUpgradeListener {
        void onDatabaseCreate(SQLiteDatabase db);
        void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

}
