package com.zennedex.conversationtherapy.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that can be inflated on Android 5.x. There a WebView built with an AppCompat
 * activity's context fails to find its own resources, so the context is wrapped in a plain
 * configuration context first. Other versions use the context as given.
 */
public class LollipopWebView extends WebView {

    public LollipopWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * Only API 21 and 22 (Android 5.0 and 5.1) get the wrapped context.
     */
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
