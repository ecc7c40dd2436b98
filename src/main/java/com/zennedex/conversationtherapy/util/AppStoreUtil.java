/*
 * Opens store pages through the market: URI scheme and falls back to the matching Play Store web
 * address in a browser when no app handles it. The pages are this app's own listing, the listing
 * for the package name without a trailing ".lite", or a publisher search built from DEVELOPER_ID.
 */
package com.zennedex.conversationtherapy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUtil {
    /**
     * Already URL-encoded, because it is joined straight into the search URIs.
     */
    public static final String DEVELOPER_ID = "Example%20Apps%20Ltd.";
    public static final String DEVELOPER_ID_AMAZON = "Example%20Apps";

    public static final String DEVICE_EMAIL_PACKAGE_ID = "android.email";
    public static final String GMAIL_PACKAGE_ID = "com.google.android.gm";

    private static final String LITE_SUFFIX = ".lite";

    public static void openStore(Context context) {
        openStore(context, context.getPackageName());
    }

    /**
     * ActivityNotFoundException from the market: intent means no store app can take it. The web
     * URL then goes through AppUtil.openBrowser, which opens nothing if no browser resolves.
     */
    private static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            AppUtil.openBrowser("https://play.google.com/store/apps/details?id=" + packageName, context);
        }
    }

    public static void openStoreForFull(Context context) {
        String packageName = context.getPackageName();
        // A package name ending in ".lite" loses those five characters to give the full-version
        // name; any other name is used unchanged.
        if (packageName.endsWith(LITE_SUFFIX)) {
            packageName = packageName.substring(0, packageName.length() - LITE_SUFFIX.length());
        }
        openStore(context, packageName);
    }

    public static void openStoreAllApps(Context context) {
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + DEVELOPER_ID)));
        } catch (ActivityNotFoundException anfe) {
            AppUtil.openBrowser("http://play.google.com/store/search?q=pub:" + DEVELOPER_ID, context);
        }
    }

}
