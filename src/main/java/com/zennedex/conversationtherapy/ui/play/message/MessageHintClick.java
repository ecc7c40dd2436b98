/*
 * Carries a View reference, returned by getmView as given.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.view.View;

public class MessageHintClick {
    private View mView;

    public MessageHintClick(View view){
        mView = view;
    }

    public View getmView() {
        return mView;
    }
}
