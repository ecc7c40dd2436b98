/*
 * Base preference fragment that reads per-preference help data from its arguments, loads a
 * preference XML and draws a help icon and title on each preference view. initResources maps each
 * key in ARG_TARGETS to its position, so onPreferenceViewBind can pick the matching image, dialog
 * title and message. Value changes go through one shared listener, which updates the summary,
 * refuses the adult content value with a confirmation dialog, and posts MessageSettingsChange on
 * EventBus through mHandler. The fragment registers with EventBus in onCreate and in onResume and
 * unregisters in onPause; mHandler exists only between onViewCreated and onDestroyView.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.zennedex.conversationtherapy.GlobalConfig;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.base.BaseFullscreenActivity;
import com.zennedex.conversationtherapy.ui.base.MessageStub;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.settings.preferences.PreferenceLifecycleListener;
import com.zennedex.conversationtherapy.ui.settings.preferences.ValueSetter;
import com.zennedex.conversationtherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseSettingsFragment
        extends PreferenceFragmentCompat
        implements PreferenceLifecycleListener {

    /**
     * Argument keys read in onCreate and initResources; ARG_LAYOUT holds the preference XML
     * resource id.
     */
    public static final String ARG_TARGETS = "ARG_TARGETS";
    public static final String ARG_DIALOG_TITLES = "ARG_DIALOG_TITLES";
    public static final String ARG_TITLES = "ARG_TITLES";
    public static final String ARG_IMAGES = "ARG_IMAGES";
    public static final String ARG_MESSAGES = "ARG_MESSAGES";
    public static final String ARG_LAYOUT = "ARG_LAYOUT";

    protected static final int DIALOG_ID_FULL_VERSION_ONLY = 42;
    protected static final int DIALOG_SELECTION_EMPTY = 43;


    /**
     * Preference keys; position i here lines up with position i in DIALOG_TITLES, IMAGES and
     * MESSAGES through the indexes map.
     */
    protected String[] TARGETS;
    protected int[] DIALOG_TITLES;
    protected int[] TITLES;
    protected int[] IMAGES;
    protected int[] MESSAGES;

    /**
     * Null outside the view's lifetime.
     */
    protected Handler mHandler;
    /**
     * Set in onAttach only when the activity implements OnSettingsChangeListener, otherwise null.
     */
    private OnSettingsChangeListener mListener = null;

    /**
     * Shared by every preference bound through bindPreferenceSummaryToValue. Returning false
     * rejects the change, so the stored value stays as it was.
     */
    protected Preference.OnPreferenceChangeListener
            sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;

                // Picking the adult value on the "content" list is refused and a confirm dialog
                // appears instead. In this class, only applyAdult, on a MessageApplyAdult event,
                // sets that value.
                if (listPreference.getKey().equals("content")
                        && stringValue.equals(PrefUtil.CONTENT_ADULT)) {
                    AlertDialogFragment.newConfirmInstance(
                            getString(R.string.lbl_warning),
                            getString(R.string.msg_adult_settings))
                            .show(getFragmentManager(), null);
                    return false;
                }

                // findIndexOfValue returns -1 for an unknown value, and the summary is then
                // cleared to null.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else {
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }


            // Reached only for accepted changes, after the summary has been set.
            BaseSettingsFragment.this.onPreferenceChange(preference, value);

            return true;
        }
    };


    /**
     * Only attaches the listener without calling it, so the summary stays as it is until the first
     * change.
     */
    protected void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
    }

    /**
     * Posting through mHandler defers the event until after the change listener returns and the
     * new value is applied. While the view is gone, mHandler is null and no event is sent.
     */
    protected void onPreferenceChange(Preference preference, Object value) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageSettingsChange());
                }
            });
        }
    }


    /**
     * Maps each preference key to its position in TARGETS.
     */
    protected HashMap<String, Integer> indexes = new HashMap<>();
    /**
     * Nothing in this class adds to it. update() casts every entry to ValueSetter, so each entry
     * added must implement it.
     */
    protected List<Preference> mPreferences = new ArrayList<>();

    protected abstract void bindContentView();

    /**
     * True when the build flavor name contains "lite", ignoring case.
     */
    protected boolean isLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");

    /**
     * Arguments must be set, since getArguments() is dereferenced. initResources runs before
     * bindContentView, so the preference tree and the indexes exist when the subclass binds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TARGETS = getArguments().getStringArray(ARG_TARGETS);
        DIALOG_TITLES = getArguments().getIntArray(ARG_DIALOG_TITLES);
        TITLES = getArguments().getIntArray(ARG_TITLES);
        IMAGES = getArguments().getIntArray(ARG_IMAGES);
        MESSAGES = getArguments().getIntArray(ARG_MESSAGES);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initResources();
        bindContentView();
    }


    /**
     * An activity that doesn't implement OnSettingsChangeListener leaves mListener null instead of
     * causing a crash.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnSettingsChangeListener) activity;
        } catch (ClassCastException e) {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Left empty because the preferences are loaded in initResources through
     * addPreferencesFromResource.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    /**
     * The key must be in TARGETS; otherwise indexes.get returns null and unboxing it throws
     * NullPointerException. Both help images open the same SettingHintDialog with this key's
     * title, its message and the subclass background.
     */
    @Override
    public void onPreferenceViewBind(View view, final String key, Preference preference) {
        ImageView imageViewSmall = view.findViewById(R.id.help_image_view);
        imageViewSmall.setImageDrawable(getResources().getDrawable(IMAGES[indexes.get(key)]));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexes.get(key);
                int title = DIALOG_TITLES[index];
                int messageId = MESSAGES[index];
                SettingHintDialog setting = SettingHintDialog.newInstance(getString(title), getString(messageId),
                        getBackground());
                getFragmentManager().beginTransaction().add(setting, null).commit();
            }
        };

        view.findViewById(R.id.help_image_view_small).setOnClickListener(onClickListener);

        imageViewSmall.setOnClickListener(onClickListener);

        TextView tvTitle = view.findViewById(R.id.tv_hint_title);
        tvTitle.setText(getString(DIALOG_TITLES[indexes.get(key)]));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made with each view, as onDestroyView drops it with the view.
        mHandler = new Handler();
    }

    /**
     * Drops pending posts, so no queued EventBus post or fullscreen restore runs after the view is
     * gone; onPreferenceChange checks for the null that follows.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * setValue doesn't call the change listener, so the adult refusal is bypassed, and the summary
     * has to be updated here by hand.
     */
    @Subscribe
    public void applyAdult(MessageApplyAdult message) {
        ListPreference preference = (ListPreference) findPreference("content");
        if (preference == null) return;

        preference.setValue(PrefUtil.CONTENT_ADULT);

        int index = preference.findIndexOfValue(PrefUtil.CONTENT_ADULT);

        preference.setSummary(
                index >= 0
                        ? preference.getEntries()[index]
                        : null);
    }

    @Subscribe
    public void onStub(MessageStub message) {
        /* need for event bus */
    }

    /**
     * The isRegistered check avoids a second registration on the first resume after onCreate,
     * which EventBus rejects.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Events posted while the fragment is paused are not delivered, so applyAdult doesn't run
     * then.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the XML from ARG_LAYOUT and then maps each key to its position, for example TARGETS
     * {"a","b"} gives a→0 and b→1; a duplicate key keeps its later position.
     */
    protected void initResources() {
        addPreferencesFromResource(getArguments().getInt(ARG_LAYOUT));
        for (int i = 0; i < TARGETS.length; i++) {
            indexes.put(TARGETS[i], i);
        }
    }

    protected abstract int getBackground();

    /**
     * Asks each tracked preference to reapply its value through ValueSetter.setValue.
     */
    public void update() {
        for (int i = 0; i < mPreferences.size(); i++) {
            ValueSetter setter = (ValueSetter) mPreferences.get(i);
            setter.setValue();
        }
    }

    public interface OnSettingsChangeListener {
        void onSettingChanged();
    }

    /**
     * On Android 10 and later, on screens where tablet_screen is false, fullscreen is restored 200
     * ms after a preference dialog opens. This relies on mHandler being non-null, that is, on the
     * view existing.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        super.onDisplayPreferenceDialog(preference);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!getResources().getBoolean(R.bool.tablet_screen))
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreFullscreen();
                    }
                }, 200);
        }
    }

    /**
     * The host activity must extend BaseFullscreenActivity or the cast throws; when the fragment
     * is detached, nothing happens.
     */
    public void restoreFullscreen() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((BaseFullscreenActivity) activity).restoreFullscreen();
    }
}
