/*
 * A single-choice list preference that shows the name of the chosen entry in the row. Binding
 * notifies the lifecycle listener, then writes the label of the entry matching the current value
 * into R.id.tv_value. setValue replaces the current value with the one PrefUtil holds for the key,
 * keeping the current value as the fallback.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.PrefUtil;

/**
 * Default list preference view wrapper.
 */

public class ClickableListPreference extends ListPreference implements ValueSetter {

    private PreferenceLifecycleListener mListener;

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    public ClickableListPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableListPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }
        TextView tvValue = holder.itemView.findViewById(R.id.tv_value);
        tvValue.setText(getCurrentOptionName());
    }

    private String getCurrentOptionName() {
        // findIndexOfValue gives -1 when the value matches no entry value, for example a null
        // value. The first entry's label is then shown, so the entries must not be empty.
        int index = findIndexOfValue(getValue());
        if (index < 0)
            index = 0;
        return index >= 0 ? getEntries()[index].toString() : null;

    }

    @Override
    public void setValue() {
        setValue(PrefUtil.getStringValue(getKey(), getValue()));
    }
}
