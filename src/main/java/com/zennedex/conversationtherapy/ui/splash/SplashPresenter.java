/*
 * Drives the splash phase by starting the database import service and a one-second timer together,
 * then moving to MainActivity once both have finished, whichever ends last. The import's end
 * arrives as a local broadcast; before the load is marked done, the users table is seeded if
 * empty. The same two flags answer shouldSplashRemove, so the system splash and the hand-over wait
 * on one condition. The receiver and pending timer are released only in onDestroy, so it must pair
 * with onCreate.
 */
package com.zennedex.conversationtherapy.ui.splash;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.ImportDatabaseService;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.main.MainActivity;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;

public class SplashPresenter extends BasePresenter {
    /**
     * Minimum splash time in milliseconds, applied even when the import finishes sooner.
     */
    private static final long DELAY = 1000L;

    private Handler mHandler;

    private Activity mActivity;

    /**
     * Each flag is set once by its own event, and whichever event comes second sees the other flag
     * true and starts MainActivity. The timer runs on the looper of the thread that called
     * onCreate, and LocalBroadcastManager delivers on the main looper.
     */
    private boolean isDelayPassed;
    private boolean isLoadCompleted;

    private BroadcastReceiver mImportCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onImportDatabaseComplete();
        }
    };

    public SplashPresenter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Users are seeded before the flag is set, so MainActivity starts only after the table has
     * rows. Example: an import done at 400 ms sets the flag and waits, and the timer at 1000 ms
     * starts MainActivity; an import done at 1500 ms finds the timer already passed and starts it
     * itself.
     */
    private void onImportDatabaseComplete() {
        // A splash made again starts the import again, so a second completion may follow.
        if (isLoadCompleted) return;
        presetDB();

        isLoadCompleted = true;
        Log.d("SPLASH", "onImportDatabaseComplete: isDelayPassed = " + isDelayPassed);

        if (isDelayPassed) {
            startMainActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A Handler with no argument binds to the calling thread's looper, so the delayed run
        // comes back to that thread.
        mHandler = new Handler();

        // Registered before the import starts, so a completion broadcast sent right away is not
        // missed.
        LocalBroadcastManager.getInstance(mActivity)
                .registerReceiver(mImportCompleteReceiver, new IntentFilter("db_import_complete"));

        // Started on every creation: a splash made again (e.g. on rotation) learns of the import's
        // end only from a completion broadcast of its own. An imported database opens at once.
        startDatabaseImport();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isDelayPassed = true;
                Log.d("SPLASH", "run: isLodCompleted = " + isLoadCompleted);

                if (isLoadCompleted) {
                    startMainActivity();
                }
            }
        }, DELAY);

        // Store the What's new version
        PrefUtil.setWhatsNewVersion(mActivity);
    }

    @Override
    public void onDestroy() {
        // Unregistering and clearing pending callbacks stop a late broadcast or timer from
        // starting MainActivity after the splash is gone.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mImportCompleteReceiver);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    private void startDatabaseImport() {
        mActivity.startService(new Intent(mActivity, ImportDatabaseService.class));
    }

    /**
     * finish drops the splash from the back stack, so Back from MainActivity does not return to
     * it.
     */
    private void startMainActivity() {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
        mActivity.finish();
    }

    /**
     * Inserts a selected guest user with every boolean option set to true, only when the users
     * table is empty, so repeated imports or launches add no duplicates.
     */
    private void presetDB() {
        UsersDao usersDao = openSession().getUsersDao();
        if (usersDao.count() != 0) return; // Users already exist

        Users initUser = new Users();
        initUser.setName(mActivity.getString(R.string.label_guest));
        initUser.setSelected(true);
        initUser.setDescribe(true);
        initUser.setDefine(true);
        initUser.setRemember(true);
        initUser.setDecide(true);
        initUser.setFeel(true);
        initUser.setInfer(true);
        initUser.setPredict(true);
        initUser.setNarrate(true);
        initUser.setEvaluate(true);
        initUser.setBrainstorm(true);

        long result = usersDao.insert(initUser);
        Log.d("DBInit", "presetDB: result = " + result);

        if(mIsLite) {
            insertSampleUsers(usersDao);
        }
    }

    // Sample users for the Lite version
    private void insertSampleUsers(UsersDao dao) {
        // Inserted after the guest; the second sample differs only by having define and narrate
        // turned off.
        Users firstSample = new Users();
        firstSample.setName(mActivity.getString(R.string.sample_1));
        firstSample.setSelected(true);
        firstSample.setDescribe(true);
        firstSample.setDefine(true);
        firstSample.setRemember(true);
        firstSample.setDecide(true);
        firstSample.setFeel(true);
        firstSample.setInfer(true);
        firstSample.setPredict(true);
        firstSample.setNarrate(true);
        firstSample.setEvaluate(true);
        firstSample.setBrainstorm(true);


        dao.insert(firstSample);

        Users secondSample = new Users();
        secondSample.setName(mActivity.getString(R.string.sample_2));
        secondSample.setSelected(true);
        secondSample.setDescribe(true);
        secondSample.setDefine(false);
        secondSample.setRemember(true);
        secondSample.setDecide(true);
        secondSample.setFeel(true);
        secondSample.setInfer(true);
        secondSample.setPredict(true);
        secondSample.setNarrate(false);
        secondSample.setEvaluate(true);
        secondSample.setBrainstorm(true);

        dao.insert(secondSample);

    }

    /**
     * A new session over the database that the application keeps open.
     */
    private DaoSession openSession() {
        return ConversationApplication.getInstance().getDaoSession();
    }

    /**
     * Same condition that starts MainActivity, polled before each frame while the system splash is
     * shown.
     */
    public boolean shouldSplashRemove() {
        return isDelayPassed && isLoadCompleted;
    }
}
