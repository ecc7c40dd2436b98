package com.zennedex.conversationtherapy.ui.main;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;

/**
 * Presenter for MainActivity. The activity itself answers the export, delete-all and review
 * messages, so this presenter only follows the base lifecycle and has nothing to release.
 */
class MainPresenter extends BasePresenter {

    @Override
    public void onDestroy() {

    }
}
