/*
 * Sets up app-wide services when the process starts and hands out the Application instance and
 * database sessions to the rest of the app. onCreate configures the shared image loader, then
 * records locale and default preferences through PrefUtil, and only then publishes the instance
 * that getInstance returns. The lite-or-full decision comes from the flavor name that GlobalConfig
 * reads, and the same test picks the file provider authority.
 */
package com.zennedex.conversationtherapy;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennedex.conversationtherapy.model.database.dao.DaoMaster;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.DatabaseHelper;
import com.zennedex.conversationtherapy.util.PrefUtil;

public class ConversationApplication extends Application {
    /**
     * Set as the last step of onCreate, so getInstance returns null until onCreate has finished.
     */
    private static ConversationApplication sInstance;
    public static ConversationApplication getInstance(){
        return sInstance;
    }

    /**
     * Case-insensitive substring test on the flavor name: with FLAVOR "conversationLite" the
     * lower-cased text "conversationlite" contains "lite", so this is true.
     */
    protected boolean mIsLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
    private DaoSession daoSession;
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        initImageLoader(getApplicationContext());
        PrefUtil.setDeviceLocaleLanguage(this);
        PrefUtil.addDefault(this, mIsLite);

        sInstance = this;
    }

    public DaoSession getDaoSession() {
        // One helper, so one open database, for the app's lifetime; each call builds a new session
        // over it and replaces the stored one.
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(getBaseContext());
        }
        daoSession = new DaoMaster(databaseHelper
                .getReadableDatabase())
                .newSession();

        return daoSession;
    }

    private void initImageLoader(Context c){

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .build();

        ImageLoaderConfiguration config =  new ImageLoaderConfiguration.Builder(c)
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        ImageLoader.getInstance().init(config);
    }

    public String getAuthorities(){
        // Same lite test as mIsLite; the lite flavor gets "conversationLite.FileProvider", and any
        // other flavor gets the full one.
        return (GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite"))
                ? "conversationLite.FileProvider"
                : "conversationFull.FileProvider"
                ;
    }
}
