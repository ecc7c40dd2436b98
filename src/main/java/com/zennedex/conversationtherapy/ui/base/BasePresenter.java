package com.zennedex.conversationtherapy.ui.base;

import android.os.Bundle;

import com.zennedex.conversationtherapy.GlobalConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base presenter for activities, fragments and dialogs.
 * It contains:
 * <p/>
 * - EventBus registration: nothing else registers a presenter, so it registers itself in onCreate
 * and onResume and unregisters in onPause,
 * - the lite flag
 */

public abstract class BasePresenter {

    /**
     * True when the flavor name contains "lite" in any case, e.g. "proLite" or "LITE".
     */
    protected boolean mIsLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

    /**
     * Registers on the bus, so messages posted right after the host's onCreate reach the presenter.
     */
    public void onCreate(Bundle savedInstanceState) {
        register();
    }

    /**
     * Registers again after a pause. Hosts that never call onCreate start receiving here.
     */
    public void onResume() {
        register();
    }

    /**
     * No messages reach the presenter while its host is paused.
     */
    public void onPause() {
        unregister();
    }

    /**
     * Release everything the presenter holds.
     */
    public abstract void onDestroy();

    /**
     * Empty event, so presenters without their own @Subscribe methods can still register
     */
    @Subscribe
    public void onStub(MessageStub event) {

    }

    private void register() {
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
