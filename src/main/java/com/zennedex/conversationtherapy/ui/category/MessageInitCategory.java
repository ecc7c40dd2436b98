/*
 * Holds the select-all label, checkbox, category adapter and context passed to its constructor,
 * and exposes each unchanged through a getter. The references are set once and never replaced,
 * since the class has no setters, so any holder of the message reaches the same views and adapter
 * the sender passed in.
 */
package com.zennedex.conversationtherapy.ui.category;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

public class MessageInitCategory {

    private CheckBox mSelectAllCheckBox;

    private TextView mSelectAllText;

    private ChooseCategoryAdapter mAdapter;
    private Context mContext;

    public MessageInitCategory(TextView selectAllText, CheckBox selectAllCheckbox, ChooseCategoryAdapter adapter, Context context){
        mSelectAllText = selectAllText;
        mSelectAllCheckBox = selectAllCheckbox;
        mAdapter = adapter;
        mContext = context;
    }

    public TextView getmSelectAllText() {
        return mSelectAllText;
    }

    public CheckBox getmSelectAllCheckBox() {
        return mSelectAllCheckBox;
    }

    public ChooseCategoryAdapter getmAdapter() {
        return mAdapter;
    }

    public Context getmContext() {
        return  mContext;
    }
}
