/*
 * Static helpers that open external apps or a browser with ACTION_VIEW intents, check whether a
 * package is installed, give the current year and locate PDF files under the app's internal files
 * directory. The PDF helpers use ConversationApplication's singleton as their context. getPdfUri
 * turns a file in getPdfFolder into a FileProvider content URI using the application's authority.
 */
package com.zennedex.conversationtherapy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zennedex.conversationtherapy.ConversationApplication;

import java.io.File;
import java.util.Calendar;

public class AppUtil {
    private static final String TAG = "AppUtil";

    public static final String RECORDINGS_FILE = "Recordings.zip";

    /**
     * Asks the package manager for the package. NameNotFoundException means it is absent, which
     * gives false and is logged as an error.
     */
    public static boolean isAppInstalled(String packageName, Context context) {
        boolean installed;
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            Log.e(TAG, "App is not installed: "+packageName, e);
        }
        return installed;
    }

    public static void openTwitterApp(Context context) {
        // When no app handles the twitter: scheme, the error is only logged and nothing opens.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=ExampleApps"));
        // NEW_TASK allows starting from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "Failed Twitter app opening", e);
        }
    }

    public static void openFacebookApp(Context context) {
        Log.d(TAG, "Open Facebook");
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is absent; the
            // broad catch turns that into a logged error and no navigation.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/FACEBOOK_PAGE_ID"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Failed Facebook app opening", e);
        }
    }

    public static void openBrowser(final String url, Context context) {
        Log.d(TAG, "Open  browser: " + url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null from resolveActivity means no app can show the URL, so the call does nothing
        // instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static Uri getPdfUri(String fileName) {
        // getPdfFolder creates the folder on first use, but the file itself is not created here.
        // FileProvider throws IllegalArgumentException if the path lies outside its configured
        // roots.
        final File file = new File(getPdfFolder() + "/" + fileName);
        return FileProvider.getUriForFile(ConversationApplication.getInstance(),
                ConversationApplication.getInstance().getAuthorities(), file);
    }

    public static File getPdfFolder() {
        final File folder = new File(ConversationApplication.getInstance().getFilesDir(), "pdf");

        if (!folder.exists()) {
            // mkdir creates only the single "pdf" level, which is enough because getFilesDir
            // already exists.
            folder.mkdir();
        }
        return folder;
    }
}
