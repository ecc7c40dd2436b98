/*
 * Carries a View reference, returned by getView as given.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import android.view.View;

public class MessageScore {
    private View mView;

    public MessageScore(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
