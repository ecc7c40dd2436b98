/*
 * Builds the general settings page: newInstance packs per-row arrays into the fragment arguments,
 * bindContentView wires each preference found by its target key, and onPreferenceViewBind
 * decorates each row's view with a help image, a title and hint-dialog clicks. Rows reach their
 * array entries through indexes.get(target), so targets, dialog titles, images and messages must
 * share one ordering. The customize_database and speech_rate rows forward button taps to the
 * hosting activity, where SettingsActivity.onClick handles them, and the language row reports
 * changes to SettingsActivity.onLanguageChanged.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.settings.preferences.ClickableButtonPreference;
import com.zennedex.conversationtherapy.ui.settings.preferences.ClickableSpeedPreference;
import com.zennedex.conversationtherapy.ui.settings.preferences.OnButtonPreferenceClick;
import com.zennedex.conversationtherapy.ui.settings.preferences.ValueSetter;

public class ConvoGeneralSettings extends BaseSettingsFragment {

    public static ConvoGeneralSettings newInstance(String[] target, int[] dialogTitles, int[] titles, int[] image, int[] message, int layout) {
        ConvoGeneralSettings fragment = new ConvoGeneralSettings();
        putArguments(fragment, target, dialogTitles, titles, image, message, layout);


        return fragment;
    }

    @Override
    protected int getBackground() {
        return R.drawable.bg_round_blue;
    }

    /**
     * Uses the same argument keys as SettingsFragment.putArguments but stores no background, since
     * getBackground here is fixed.
     */
    protected static void putArguments(Fragment fragment, String[] targets, int[] dialogTitles,
                                       int[] titles, int[] images, int[] messages, int layout) {

        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        args.putIntArray("ARG_TITLES", titles);
        args.putIntArray("ARG_IMAGES", images);
        args.putIntArray("ARG_MESSAGES", messages);
        args.putInt("ARG_LAYOUT", layout);
        fragment.setArguments(args);
    }

    @Override
    public void onPreferenceViewBind(View preferenceView, final String target, Preference preference) {
        final ImageView img = preferenceView.findViewById(R.id.help_image_view);
        img.setImageDrawable(getResources().getDrawable(IMAGES[indexes.get(target)]));
        // Both the large and the small help image open the same dialog, showing the dialog title
        // and message stored at this target's index.
        View.OnClickListener onImageClickedListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = indexes.get(target);
                String title = getString(DIALOG_TITLES[index]);
                String mainText =  getString(MESSAGES[index]);
                SettingHintDialog dialog = SettingHintDialog.newInstance(title, mainText, getBackground());
                getFragmentManager().beginTransaction().add(dialog, null).commit();
            }
        };

        final boolean isLite = this.isLite;
        preferenceView.findViewById(R.id.help_image_view_small).setOnClickListener(onImageClickedListener);
        img.setOnClickListener(onImageClickedListener);
        TextView titleText = preferenceView.findViewById(R.id.tv_hint_title);
        titleText.setText(getString(DIALOG_TITLES[indexes.get(target)]));

        // Only the customize_database row gets a button handler; the cast requires the hosting
        // activity to implement OnButtonPreferenceClick.
        if ("customize_database".equals(target)) {
            ((ClickableButtonPreference) preference).setOnButtonPreferenceClick((OnButtonPreferenceClick) getActivity());
        }
    }

    @Override
    protected void bindContentView() {
        // Looks each preference up directly by its target key; get(i) relies on mPreferences being
        // empty on entry, so the i-th added item lines up with TARGETS[i].
        for (int i = 0; i < TARGETS.length; i++) {
            mPreferences.add(findPreference(TARGETS[i]));
            Preference preference = mPreferences.get(i);
            if ("speech_rate".equals(TARGETS[i])) {
                ((ClickableSpeedPreference) preference).setOnButtonPreferenceClick((OnButtonPreferenceClick) getActivity());
            }
            ValueSetter setter = (ValueSetter) preference;
            setter.setValue();
            setter.setListener(this);
            bindPreferenceSummaryToValue(preference);
        }

        Preference language = findPreference("language");
        if (language != null) {
            // Returning true lets the new value be stored after SettingsActivity has updated the
            // summary.
            language.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    ((SettingsActivity) getActivity()).onLanguageChanged(preference, newValue);
                    return true;
                }
            });
        }
    }
}
