/*
 * Builds and upgrades the app database on an IntentService worker thread, kept in the foreground
 * by a notification that onCreate posts. onHandleIntent opens the database through DatabaseHelper,
 * passing this service as its listener so that the create and upgrade callbacks below can run
 * during getWritableDatabase. It then closes the database and sends a local ACTION_RESULT_COMPLETE
 * broadcast. Creation imports categories, then the issues from every language file, then the
 * details, then the change list, all in one transaction. An upgrade applies, in ascending order,
 * each step whose version is above the old version.
 */
package com.zennedex.conversationtherapy.model.database;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSessionDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.DatabaseHelper;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.dao.UpdateDao;
import com.zennedex.conversationtherapy.model.database.importdb.CsvImport;
import com.zennedex.conversationtherapy.util.Log;

import java.io.IOException;

/**
 * Creates the db on a background thread.
 * The service shows a foreground notification while it works.
 */
public class ImportDatabaseService extends IntentService implements DatabaseHelper.OnDatabaseUpgradeListener {

    private static final String TAG = "ImportDatabaseService";

    public static final String ACTION_RESULT_COMPLETE = "db_import_complete";
    public final static String CHANNEL_ID = "CONVO_CHANNEL_ID";
    /**
     * Notification id for startForeground, which requires a nonzero id.
     */
    private static final int CONVO_ID = 42;
    /**
     * Lowercasing a fixed literal that contains "lite" makes this true for every instance unless a
     * subclass reassigns it, so the lite importer is chosen both at creation and in the version-2
     * step.
     */
    protected boolean isLite = "conversationLite".toLowerCase().contains("lite");

    public ImportDatabaseService() {
        super("ImportDatabaseService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.srt_notification_icon)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);

        // Notification channels exist only from API 26, and from that level a notification is
        // attached to a channel, so the channel is created and set on the builder before build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, builder, context);
        }
        // Runs in onCreate so that the service is already in the foreground before onHandleIntent
        // starts the import.
        startForeground(CONVO_ID, builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager,
                                           NotificationCompat.Builder builder, Context context) {

        // Creating a channel with an id that already exists does not add a second channel, so
        // later service starts can repeat this call.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Conversation", NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
        builder.setChannelId(CHANNEL_ID);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The service is passed both as the Context and as the upgrade listener.
        DatabaseHelper databaseHelper = new DatabaseHelper(this, this);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // The connection is closed right away because the open call is made only for the schema
        // work it runs.
        db.close();
        databaseHelper.close();
        // Sent after close even when an import step hit an IOException, since the callbacks catch
        // those errors; only receivers registered through LocalBroadcastManager in this process
        // get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_RESULT_COMPLETE));
    }

    @Override
    public void onDatabaseCreate(SQLiteDatabase db) {
        Log.d(TAG, "Import DB from CSV START");
        // One transaction covers every import step below, so the inserts are committed together
        // rather than one by one.
        db.beginTransaction();
        CsvImport csvImport;
        // The lite importer adds the trial category and the trial copies of flagged issues on top
        // of the base import.
        if (isLite) {
            csvImport = new ImportDatabaseLite(this, db);
        } else {
            csvImport = new CsvImport(this, db);
        }
        try {
            // Categories come only from the US English file and are imported first; in the lite
            // importer this call also creates the trial category whose id the issue imports need.
            csvImport.importCategories(R.raw.conversationdatabase_usenglish);
            //fill issues table
            csvImport.importIssues(R.raw.conversationdatabase_usenglish);
            // Every language file is read once here for its issues; details start only after all
            // issues from all files are in.
            csvImport.importIssues(R.raw.conversationdatabase_dutch);
            csvImport.importIssues(R.raw.conversationdatabase_filipino);
            csvImport.importIssues(R.raw.conversationdatabase_finnish);
            csvImport.importIssues(R.raw.conversationdatabase_french);
            csvImport.importIssues(R.raw.conversationdatabase_german);
            csvImport.importIssues(R.raw.conversationdatabase_italian);
            csvImport.importIssues(R.raw.conversationdatabase_portuguese);
            csvImport.importIssues(R.raw.conversationdatabase_spanish);
            csvImport.importIssues(R.raw.conversationdatabase_zulu);

            //import details
            csvImport.importIssuesDetails(R.raw.conversationdatabase_dutch, "dutch");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_filipino, "filipino");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_finnish, "finnish");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_french, "french");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_german, "german");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_italian, "italian");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_portuguese, "portuguese");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_spanish, "spanish");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_usenglish, "usenglish");
            csvImport.importIssuesDetails(R.raw.conversationdatabase_zulu, "zulu");

            // Read inside the try, while deleteExceptions and updateExceptions below run even if
            // any earlier read threw.
            csvImport.importExceptions(R.raw.conversation_changes);
        } catch (IOException e) {
            // An IOException skips the remaining imports in this block, but the transaction is
            // still marked successful below, so rows inserted before the error are committed.
            e.printStackTrace();
        }
        csvImport.deleteExceptions();
        csvImport.updateExceptions();
        db.setTransactionSuccessful();
        db.endTransaction();
        Log.d(TAG, "Import DB from CSV END");
    }

    @Override
    public void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps add up: a database at version 1 runs steps 2, 3 and 4 in that order, while one
        // at version 3 runs only step 4; newVersion is not read.
        Log.d(TAG, "onUpgradeDatabase");

        //version 1 - version 2
        if (oldVersion < 2) {
            onUpdateToVer2(db);
            // Dropping and recreating the current-session table discards any rows it held.
            CurrentSessionDao.dropTable(db, true);
            CurrentSessionDao.createTable(db, true);
        }

        if (oldVersion < 3) {
            onUpdateToVer3(db);
        }

        if (oldVersion < 4) {
            onUpdateToVer4(db);
        }
    }

    /**
     * Uses the base CsvImport whatever the isLite value is, creates the update table if it is
     * absent, loads the change list into it, and then applies deletes and updates.
     */
    private void onUpdateToVer3(SQLiteDatabase db) {
        CsvImport csvImport = new CsvImport(this, db);
        UpdateDao.createTable(db, true);
        try {
            // If this read throws, the delete and update passes below still run on whatever was
            // loaded.
            csvImport.importExceptions(R.raw.conversation_changes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        csvImport.deleteExceptions();
        csvImport.updateExceptions();
    }

    /**
     * Renames the issue stored with a typographic apostrophe to a plain one, then refreshes the
     * details from every language file.
     */
    private void onUpdateToVer2(SQLiteDatabase db) {
        CsvImport csvImport;
        if (isLite) {
            csvImport = new ImportDatabaseLite(this, db);
        } else {
            csvImport = new CsvImport(this, db);
        }
        DaoSession session = csvImport.getSession();
        //update Valentine\u2019s Day item
        try {
            // get(0) throws on an empty result, and the Throwable catch turns that into a log
            // line, so a database without this item still upgrades; only the first match is
            // renamed.
            Issue issue = session.getIssueDao().queryBuilder()
                    .where(IssueDao.Properties.Name.eq("Valentine\u2019s Day"))
                    .list().get(0);
            issue.setName("Valentine's Day");
            session.getIssueDao().update(issue);
        } catch (Throwable e) {
            Log.d(TAG, "no Valentine\u2019s Day item in DB");
            //do nothing
        }
        //update details
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_dutch, "dutch");
        // These detail refreshes run whether or not the rename above succeeded.
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_filipino, "filipino");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_finnish, "finnish");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_french, "french");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_german, "german");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_italian, "italian");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_portuguese, "portuguese");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_spanish, "spanish");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_usenglish, "usenglish");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_zulu, "zulu");
    }

    private void onUpdateToVer4(SQLiteDatabase db) {
        CsvImport csvImport = new CsvImport(this, db);
        csvImport.getSession();
        // Dropping and recreating empties the update table, so the change list imported next
        // replaces the rows from step 3; a database at version 1 therefore imports the change list
        // twice, once in each step.
        UpdateDao.dropTable(db, true);
        UpdateDao.createTable(db, true);

        try {
            // If this read throws, the delete and update passes and the detail refreshes below
            // still run.
            csvImport.importExceptions(R.raw.conversation_changes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        csvImport.deleteExceptions();
        csvImport.updateExceptions();
        //update details
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_dutch, "dutch");
        // The details are refreshed after the change list is applied, reading each language file
        // in turn.
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_filipino, "filipino");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_finnish, "finnish");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_french, "french");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_german, "german");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_italian, "italian");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_portuguese, "portuguese");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_spanish, "spanish");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_usenglish, "usenglish");
        csvImport.updateIssuesDetails(R.raw.conversationdatabase_zulu, "zulu");
    }
}
