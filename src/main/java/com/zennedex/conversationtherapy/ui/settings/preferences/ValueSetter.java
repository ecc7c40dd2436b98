package com.zennedex.conversationtherapy.ui.settings.preferences;

/**
 * Value setter before show or after clicking.
 * This is for correct save preference information.
 */

public interface ValueSetter {
    void setValue();
    void setListener(PreferenceLifecycleListener listener);
}
