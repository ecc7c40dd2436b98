/*
 * An edit-text preference that shows its current value inside the row and edits it in a custom
 * dialog layout. Each bind writes the string stored under the key, or an empty one when none is
 * stored, into R.id.tv_value. setText also hands the new text to a TextChangeController tied to
 * the same view id, which refreshes that view only once it has a root view. setValue pulls the
 * string from PrefUtil and routes it through setText, so the preference and the controller both
 * receive it.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.PrefUtil;

/**
 * Edit text preference that displays its value.
 */
public class ClickableEditPreference extends EditTextPreference implements ValueSetter {

    private PreferenceLifecycleListener mListener;
    private TextChangeController mTextController;

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ClickableEditPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClickableEditPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickableEditPreference(Context context) {
        super(context);
        init();
    }

    /**
     * Each constructor calls this, so the controller exists once construction finishes.
     */
    private void init() {
        mTextController = new TextChangeController(R.id.tv_value);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        mTextController.checkText(text);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }
        TextView tvValue = holder.itemView.findViewById(R.id.tv_value);
        tvValue.setText(PrefUtil.getStringValue(getKey(), ""));

    }

    /**
     * Drops the controller's view reference. Later setText calls then leave the row view
     * untouched.
     */
    public void onDestroy(){
        mTextController.onDestroy();
    }

    @Override
    public void setValue() {
        setText(PrefUtil.getStringValue(getKey(), ""));
    }

    @Override
    public int getDialogLayoutResource() {
        return R.layout.preference_edit;
    }
}
