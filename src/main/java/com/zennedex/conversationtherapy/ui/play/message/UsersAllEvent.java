/*
 * Carries a list of Views, given at construction, and returns that same list object from its
 * getter rather than a copy.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.view.View;

import java.util.ArrayList;

public class UsersAllEvent {
    private ArrayList<View> mRootUsers;

    public UsersAllEvent(ArrayList<View> mRootUsers) {
        this.mRootUsers = mRootUsers;
    }

    public ArrayList<View> getRootUsers() {
        return mRootUsers;
    }
}
