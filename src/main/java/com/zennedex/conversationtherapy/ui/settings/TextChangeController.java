/*
 * Writes a text value into one TextView, found by id under a held root view, skipping nulls and
 * repeats of the last value written. setRootView sets the root and onDestroy clears it, after
 * which checkText does nothing.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.view.View;
import android.widget.TextView;

public class TextChangeController {

    private CharSequence mOldVal;
    private int viewId;
    private View mViewHolder;

    public TextChangeController(int id) {
        viewId = id;
    }

    public void setRootView(View rootView) {
        mViewHolder = rootView;
    }

    public View getView() {
        return mViewHolder;
    }

    public void checkText(CharSequence value) {
        if (value != null && !value.equals(mOldVal) && mViewHolder != null) {
            final TextView summary = mViewHolder.findViewById(viewId);
            mOldVal = value;
            summary.setText(mOldVal);
        }
    }

    public void onDestroy() {
        mViewHolder = null;
    }

}
