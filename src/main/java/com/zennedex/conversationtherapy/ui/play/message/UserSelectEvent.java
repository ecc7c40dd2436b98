/*
 * Carries one View, given at construction and returned unchanged by its single getter.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.view.View;

public class UserSelectEvent {
    private View mUserRoot;

    public UserSelectEvent(View mUserRoot) {
        this.mUserRoot = mUserRoot;
    }

    public View getmUserRoot() {
        return mUserRoot;
    }
}
