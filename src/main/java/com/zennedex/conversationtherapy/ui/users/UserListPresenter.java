/*
 * Holds a Context and the latest DaoSession delivered by a MessageSession event. Any
 * MessageOnClick it receives is routed to addNewUser, whose body is empty. Its @Subscribe methods
 * run only while the object is registered with EventBus.
 */
package com.zennedex.conversationtherapy.ui.users;

import android.content.Context;

import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for list of users.
 */
public class UserListPresenter extends BasePresenter {

    private static final String TAG = "UserListPresenter";

    private DaoSession mDaoSession;

    private Context mContext;

    public UserListPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onDestroy() {

    }

    // -----------------------------------------------------------------------------------------------------------------
    // EVENTBUS
    // -----------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onOnClickMessageEvent(MessageOnClick messageOnClick) {
        // Every MessageOnClick reaches this method, whatever its type.
        addNewUser();
    }

    @Subscribe
    public void onSessionMessageEvent(MessageSession messageSession) {
        // Replaces any earlier session; mDaoSession stays null until the first MessageSession
        // arrives.
        mDaoSession = messageSession.getSession();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // METHODS
    // -----------------------------------------------------------------------------------------------------------------

    private void addNewUser() {

    }
}
