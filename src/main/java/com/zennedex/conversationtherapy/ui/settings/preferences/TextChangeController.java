/*
 * Pushes text into one view, found by id under a root view, skipping null text and text equal to
 * what it last showed.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.view.View;
import android.widget.TextView;

/**
 * Text controller that shows text dynamically.
 */
public class TextChangeController {

    private CharSequence mOldVal;
    private View mViewHolder;
    private int viewId;


    public TextChangeController(int viewId) {
        this.viewId = viewId;
    }

    public void setRootView(View v){
        mViewHolder = v;
    }

    public void checkText(CharSequence text){
        if (text != null && !text.equals(mOldVal)) {
            if (mViewHolder != null){
                TextView textView = mViewHolder.findViewById(viewId);
                // Recorded only when the view is updated, so text that arrives while there is no
                // root view is not treated as already shown.
                mOldVal = text;
                textView.setText(text);
            }
        }
    }

    public View getView() {
        return mViewHolder;
    }

    public void onDestroy(){
        mViewHolder =null;
    }
}
