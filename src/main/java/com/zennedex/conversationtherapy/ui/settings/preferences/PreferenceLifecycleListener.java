package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.view.View;

import androidx.preference.Preference;

/**
 * Listener that helps array saving correct preference keys
 */
public interface PreferenceLifecycleListener {

    void onPreferenceViewBind(View view, String key, Preference preference);

}
