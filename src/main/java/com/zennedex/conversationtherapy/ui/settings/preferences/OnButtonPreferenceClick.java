/*
 * Receives the key of the preference whose button was tapped.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

public interface  OnButtonPreferenceClick {
    void onClick(String key);
}
