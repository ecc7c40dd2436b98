/*
 * Specializes SettingsFragment for rows whose touches are blocked or redirected. Multi-select rows
 * get their ten item views wired and touches on the row itself swallowed, and then the base
 * binding runs. In lite mode the first target row is instead locked behind a full-version dialog.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.view.MotionEvent;
import android.view.View;

import androidx.preference.Preference;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.settings.preferences.ClickableListButtonsPreference;
import com.zennedex.conversationtherapy.util.LiteUtil;
import com.zennedex.conversationtherapy.util.PrefUtil;

public class ConvoSettingsFragment extends SettingsFragment {

    public static ConvoSettingsFragment newInstance(String[] target, int[] dialogTitles, int[] titles, int[] image, int[] message, int layout, int background) {
        ConvoSettingsFragment fragment = new ConvoSettingsFragment();
        putArguments(fragment, target, dialogTitles, titles, image, message, layout, background);
        return fragment;
    }

    @Override
    public void onPreferenceViewBind(View preferenceView, String target,  Preference preference) {
        // A touch listener that always returns true consumes every event on the row view itself,
        // so the row's default click handling never runs.
        if (preference instanceof ClickableListButtonsPreference) {
            bindMultiSelectPreference((ClickableListButtonsPreference) preference);
            preferenceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        super.onPreferenceViewBind(preferenceView, target, preference);

        // Set after the listener above, so a lite first row that is also multi-select ends up with
        // this one; the dialog opens on finger lift and every event stays consumed.
        if (isLite && TARGETS[0].equals(target)) {
            preferenceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(),
                                R.string.full_version_dialog_message, PrefUtil.isChildMode());
                    }

                    return true;
                }
            });

        }
    }

    @Override
    protected void bindMultiSelectPreference(ClickableListButtonsPreference preference) {
        // Pairs by position: item1 with item1_text through item10 with item10_text, ten slots in
        // each array.
        preference.setViewIds(
                new Integer[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5,
                        R.id.item6, R.id.item7, R.id.item8, R.id.item9, R.id.item10},
                new Integer[]{R.id.item1_text, R.id.item2_text, R.id.item3_text, R.id.item4_text,
                        R.id.item5_text, R.id.item6_text, R.id.item7_text, R.id.item8_text,
                        R.id.item9_text, R.id.item10_text});
    }
}
