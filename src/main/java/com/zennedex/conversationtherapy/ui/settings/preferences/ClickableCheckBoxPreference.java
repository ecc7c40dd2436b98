/*
 * A checkbox preference whose row checkbox mirrors the persisted boolean and takes no clicks or
 * focus itself. Binding notifies the lifecycle listener, then finds R.id.cb_value and sets it from
 * the stored value, which defaults to unchecked. setValue copies the value PrefUtil holds under
 * the same key into the preference through setChecked.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.PrefUtil;

/**
 * Custom checkbox preference.
 */
public class ClickableCheckBoxPreference extends CheckBoxPreference implements ValueSetter {

    private PreferenceLifecycleListener mListener;
    private CheckBox cb;
    private boolean mPreferenceDisabled = false;

    public ClickableCheckBoxPreference(Context context) {
        super(context);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Set to true on every bind before it is tested below, so the checkbox is always made
        // non-clickable and non-focusable.
        mPreferenceDisabled = true;

        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }

        cb = holder.itemView.findViewById(R.id.cb_value);
        // Reads the stored boolean rather than isChecked(), and gives false when nothing is
        // stored.
        cb.setChecked(getPersistedBoolean(false));

        if (mPreferenceDisabled) {
            cb.setClickable(false);
            cb.setFocusable(false);
            cb.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void setValue() {
        setChecked(PrefUtil.getBooleanValue(getKey()));
    }
}
