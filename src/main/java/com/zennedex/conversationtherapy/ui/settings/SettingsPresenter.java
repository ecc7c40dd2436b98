/*
 * Presenter returned by SettingsActivity.createPresenter; its onDestroy does nothing.
 */
package com.zennedex.conversationtherapy.ui.settings;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;

class SettingsPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
