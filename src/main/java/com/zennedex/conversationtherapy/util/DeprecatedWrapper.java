/*
 * Chooses between the current and older Android resource and text APIs by SDK level, so callers
 * need not branch on the version. Drawables use the theme-taking overload from 21 and backgrounds
 * use setBackground from 16. HTML parsing passes FROM_HTML_MODE_LEGACY from 24, and colours use
 * the theme-taking getColor from 23.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public class DeprecatedWrapper {

    public static Drawable getDrawable(int id, Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            // A null theme resolves the drawable without theme attributes, as the older overload
            // does.
            return context.getResources().getDrawable(id, null);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    public static void setBackgroundForView(View view, int id, Context context) {
        if (Build.VERSION.SDK_INT >= 16) {
            // Both setters take the drawable resolved by getDrawable, so id must be a drawable
            // resource ID.
            view.setBackground(getDrawable(id, context));
        } else {
            view.setBackgroundDrawable(getDrawable(id, context));
        }
    }

    public static void setBackgroundColorForView(View view, int color) {
        if (Build.VERSION.SDK_INT >= 16) {
            // color here is a packed ARGB value, not a resource ID.
            view.setBackgroundColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= 24) {
            // FROM_HTML_MODE_LEGACY keeps the parsing of the one-argument form used on older
            // releases.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static int getColor(int id, Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getResources().getColor(id, null);
        } else {
            //noinspection deprecation
            return context.getResources().getColor(id);
        }
    }

    public static void setTextColorForTextView(TextView tw, int id, Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // id is a colour resource ID resolved through getColor, not a colour value.
            tw.setTextColor(getColor(id, context));
        } else {
            tw.setTextColor(getColor(id, context));
        }
    }
}
