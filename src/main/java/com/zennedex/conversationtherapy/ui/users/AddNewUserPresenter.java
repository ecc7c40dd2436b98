package com.zennedex.conversationtherapy.ui.users;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;

/**
 * Presenter for AddNewUserFragment. The fragment refuses an empty name itself; the add, update and
 * delete messages it posts are stored by UserListFragment through UsersAdapter, which refuses the
 * guest's name and a taken name. So this presenter holds nothing and has nothing to release.
 */
class AddNewUserPresenter extends BasePresenter {

    @Override
    public void onDestroy() {

    }
}
