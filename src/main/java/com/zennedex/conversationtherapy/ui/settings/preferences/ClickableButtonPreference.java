/*
 * A settings row whose only behaviour is a button. Binding first lets the registered lifecycle
 * listener see the row view and key, then wires the button inside the row so that a tap reports
 * this preference's key to the click callback. Nothing is stored or restored, so setValue does
 * nothing.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.conversationtherapy.R;

/**
 * Custom button preference

 */

public class ClickableButtonPreference extends Preference implements ValueSetter {

    private PreferenceLifecycleListener mListener;
    private OnButtonPreferenceClick mOnButtonPreferenceClick;

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    public void setOnButtonPreferenceClick(OnButtonPreferenceClick onButtonPreferenceClick) {
        mOnButtonPreferenceClick = onButtonPreferenceClick;
    }

    public ClickableButtonPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public ClickableButtonPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public ClickableButtonPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public ClickableButtonPreference(final Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The lifecycle listener is optional, and binding goes on without it.
        if (mListener != null) {
            mListener.onPreferenceViewBind(holder.itemView, getKey(), this);
        }

        // The row layout must contain R.id.btn_button. The click callback must be set before the
        // first tap, because it is called without a null check.
        final View btnText = holder.itemView.findViewById(R.id.btn_button);
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonPreferenceClick.onClick(getKey());
            }
        });
    }

    @Override
    public void setValue() {

    }
}
