/*
 * Presenter for the user hub warning dialog with no behaviour of its own; onStub exists only to
 * give EventBus a subscriber method.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitFragment;

import org.greenrobot.eventbus.Subscribe;

class UserHubWarningPresenter extends BasePresenter {

    @Override
    public void onDestroy() {

    }

    @Subscribe
    public void onStub(MessageInitFragment fragment) {
    }
}
