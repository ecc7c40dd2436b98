/*
 * Wraps android.util.Log so that every level (v, d, e, i, w) writes only while LOG_ENABLED is
 * true; otherwise each call does nothing.
 */
package com.zennedex.conversationtherapy.util;

import com.zennedex.conversationtherapy.GlobalConfig;

public class Log {
    /**
     * Read from GlobalConfig once, when the class loads. The field is public and not final, so a
     * later change applies to all calls made after it.
     */
    public static boolean LOG_ENABLED = GlobalConfig.isLogEnabled();

    public static void v(String tag, String msg) {
        if (LOG_ENABLED)
            android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLED)
            android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLED)
            android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable exception) {
        if (LOG_ENABLED)
            android.util.Log.e(tag, msg, exception);
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLED)
            android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLED)
            android.util.Log.w(tag, msg);
    }
}
