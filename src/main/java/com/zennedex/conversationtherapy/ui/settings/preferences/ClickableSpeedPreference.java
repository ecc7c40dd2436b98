/*
 * A speech-speed preference built from a seek bar, a value label and a test button. Binding shows
 * the persisted integer on the seek bar and the label, or 50 when none is stored. Every progress
 * change is persisted at once and shown in the label, while the preference change listener is told
 * the final value only when the user lets go. The test button reports the key to the click
 * callback, and the lifecycle listener is notified last, after the row is wired. setValue persists
 * the integer PrefUtil holds for the key.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.PrefUtil;

/**
 * Custom preference to set speech speed.
 */

public class ClickableSpeedPreference extends Preference implements ValueSetter {
    private static final String TAG = "ClickableSpeedPreference";

    private PreferenceLifecycleListener mListener;
    private OnButtonPreferenceClick mOnButtonPreferenceClick;

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    public void setOnButtonPreferenceClick(OnButtonPreferenceClick onButtonPreferenceClick) {
        mOnButtonPreferenceClick = onButtonPreferenceClick;
    }

    public ClickableSpeedPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClickableSpeedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableSpeedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableSpeedPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        int progress = this.getPersistedInt(50);
        View btn_test = holder.itemView.findViewById(R.id.btn_test);
        SeekBar seekBar = holder.itemView.findViewById(R.id.seek_speed);
        TextView tvSpeed = holder.itemView.findViewById(R.id.tv_speed);
        // Set before this bind attaches its listener, so showing the stored value does not pass
        // through that listener.
        seekBar.setProgress(progress);
        tvSpeed.setText(String.valueOf(progress));

        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click callback must be set before the first tap, because it is called
                // without a null check.
                mOnButtonPreferenceClick.onClick(getKey());
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Persists on every change, including changes the user did not make, because
                // fromUser is not checked.
                persistInt(progress);
                tvSpeed.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                OnPreferenceChangeListener listener = getOnPreferenceChangeListener();
                if (listener != null){
                    // Called after the value has already been persisted, and its result is
                    // ignored, so the listener cannot reject the new speed.
                    listener.onPreferenceChange(ClickableSpeedPreference.this, seekBar.getProgress());
                }
            }
        });

        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }
    }

    @Override
    public void setValue() {
        persistInt(PrefUtil.getIntValue(getKey()));
    }
}
