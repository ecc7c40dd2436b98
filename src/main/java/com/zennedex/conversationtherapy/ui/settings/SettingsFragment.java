/*
 * Generic settings page whose preferences are declared under index keys "0", "1" and so on, and
 * renamed at bind time to the target keys from the arguments. putArguments fills the argument
 * Bundle, getBackground reads the background back from it, and bindContentView wires each
 * preference as a ValueSetter with this fragment as its listener.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.zennedex.conversationtherapy.ui.settings.preferences.ClickableListButtonsPreference;
import com.zennedex.conversationtherapy.ui.settings.preferences.PreferenceLifecycleListener;
import com.zennedex.conversationtherapy.ui.settings.preferences.ValueSetter;

public class SettingsFragment extends BaseSettingsFragment implements PreferenceLifecycleListener {

    private static final String ARG_BG = "ARG_BG";

    public static SettingsFragment newInstance(String[] target, int[] dialogTitles, int[] titles, int[] image, int[] message, int layout, int background) {

        SettingsFragment fragment = new SettingsFragment();
        putArguments(fragment, target, dialogTitles, titles, image, message, layout, background);
        return fragment;
    }

    protected static void putArguments(Fragment fragment, String[] targets, int[] dialogTitles,
                                       int[] titles, int[] images, int[] messages, int layout, int background) {

        Bundle args = new Bundle();
        args.putStringArray("ARG_TARGETS", targets);
        args.putIntArray("ARG_DIALOG_TITLES", dialogTitles);
        args.putIntArray("ARG_TITLES", titles);
        args.putIntArray("ARG_IMAGES", images);
        args.putIntArray("ARG_MESSAGES", messages);
        args.putInt("ARG_LAYOUT", layout);
        args.putInt(ARG_BG, background);
        fragment.setArguments(args);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    protected int getBackground() {
        // Only works when the fragment was built through putArguments, which stores the background
        // under ARG_BG.
        return getArguments().getInt(ARG_BG);
    }

    @Override
    protected void bindContentView() {
        for (int i = 0; i < TARGETS.length; i++) {
            // With TARGETS {"a", "b"}, the preference keyed "1" becomes key "b"; the rename
            // happens before setValue and summary binding, so both act under the target key.
            mPreferences.add(findPreference(String.valueOf(i)));
            Preference preference = mPreferences.get(i);
            preference.setKey(TARGETS[i]);
            ValueSetter setter = (ValueSetter) preference;
            setter.setValue();
            setter.setListener(this);
            bindPreferenceSummaryToValue(preference);
        }
    }

    /**
     * Empty hook; ConvoSettingsFragment overrides it to supply the item view ids.
     */
    protected void bindMultiSelectPreference(ClickableListButtonsPreference preference) { }


}
