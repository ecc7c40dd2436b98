/*
 * Hosts the settings pages: getSettingsFragment returns a ConvoGeneralSettings for index 0 and a
 * ConvoSettingsFragment for every other index, fed with arrays and layouts these overrides pull
 * from PrefUtil and filtered by the mode passed in the intent. A text-to-speech presenter set to
 * English (US) speaks sample text when the speech_rate button is tapped, and EventBus delivers TTS
 * failures only between onResume and onPause. Fragments call back into onClick for button rows and
 * into onLanguageChanged for the language list.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.customize_database.CustomiseDatabaseActivity;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.play.TextToSpeechPresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitTtsError;
import com.zennedex.conversationtherapy.ui.play.message.MessageSpeechTextEvent;
import com.zennedex.conversationtherapy.ui.settings.preferences.ClickableListPreference;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsActivity extends BaseSettingsActivityNew implements AlertDialogFragment.AlertDialogListener {

    public static final int INDEX_GENERAL = 0;
    public static final int INDEX_INDIVIDUAL = 1;
    public static final int INDEX_GROUP = 2;
    private static final String TAG = "SettingsActivity";
    private static final String TAG_TTS = "TAG_TTS";
    private TextToSpeechPresenter mSpeechPresenter;

    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that overrides reading mode, such as getFragmentInfo and
        // getFragmentLayout, already see the intent value if the base onCreate reaches them; -1
        // means no mode was given.
        mode = getIntent().getIntExtra("KEY_ACTIVITY", -1);
        super.onCreate(savedInstanceState);
        mSpeechPresenter = new TextToSpeechPresenter(this, true);
        mSpeechPresenter.onCreate(savedInstanceState);
        mSpeechPresenter.setLocale(new Locale("en", "US"));
        // When a mode was given, hideSettings switches the header's listen title and image to that
        // mode's.
        if (mode != -1) {
            hideSettings();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSpeechPresenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard avoids registering twice; onPause unregisters, so onTtsError only fires while
        // the activity is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSpeechPresenter.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected String[][] getFragmentInfo() {
        return bindFragmentInfo(PrefUtil.getAllFragments(), mode);
    }

    @Override
    protected int[] getDialogTitles(int i) {
        // Index 0 takes the general titles; every other index is looked up by its number.
        return  i == INDEX_GENERAL ? PrefUtil.getGeneralDialogTitles() : PrefUtil.getDialogTitles(i);
    }

    @Override
    protected int getFragmentLayout(int i) {
        if (i == INDEX_GENERAL) {
            return getGeneralFragmentLayout();
        } else {
            // In group mode every non-general page uses the group layout: mode 2 with i = 1
            // returns PrefUtil.getFragmentLayout(2), while mode 1 with i = 1 returns
            // getFragmentLayout(1).
            if (mode == INDEX_GROUP) {
                return PrefUtil.getFragmentLayout(INDEX_GROUP);
            } else {
                return PrefUtil.getFragmentLayout(i);
            }
        }
    }

    @Override
    protected void setActivityView() {
    }

    @Override
    protected void bindContentView() {
        mScrollView = findViewById(R.id.scrollSettings);
        super.bindContentView();
    }

    @Override
    protected int[] getFragmentContainers() {
        return PrefUtil.getFragmentContainers();
    }

    @Override
    protected int[] getListMessages(int i) {
        return PrefUtil.getSettingMessages(i);
    }

    @Override
    protected int[] getListImages(int i) {
        return PrefUtil.getSettingImages(i);
    }

    @Override
    protected int[] getActivityTitles() {
        return PrefUtil.getActivityTitles();
    }

    public void onLanguageChanged(Preference preference, Object value) {


        // Maps the chosen value to its display entry: a value found at position 1 shows
        // entries[1], and an unknown value gives index -1 and clears the summary to null.
        ClickableListPreference clickableListPreference = (ClickableListPreference) preference;
        int index = clickableListPreference.findIndexOfValue((String) value);
        preference.setSummary(index >= 0 ? clickableListPreference.getEntries()[index] : null);
    }


    @Override
    protected Fragment getSettingsFragment(int i) {
        if (i == INDEX_GENERAL) {
            // The general page receives its dialog titles twice, as both dialog titles and titles,
            // and uses its own fixed background; other pages get the activity titles and the blue
            // background.
            return ConvoGeneralSettings.newInstance(fragmentInfo[i], getDialogTitles(i), getDialogTitles(i),getListImages(i), getListMessages(i),getFragmentLayout(i));
        } else {
            return ConvoSettingsFragment.newInstance(fragmentInfo[i], getDialogTitles(i), activityTitles, getListImages(i), getListMessages(i), getFragmentLayout(i), R.drawable.bg_round_blue);
        }
    }

    @Override
    public void onClick(String target) {
        // The two target checks are independent, but a target equal to one string cannot equal the
        // other, so at most one branch runs.
        if ("customize_database".equals(target)) {
            startActivity(new Intent(this, CustomiseDatabaseActivity.class));
        }
        if ("speech_rate".equals(target)) {
            mSpeechPresenter.bindRate();
            mSpeechPresenter.onSpeech(new MessageSpeechTextEvent(
                    getString(PrefUtil.getTtsText())));
        }
    }

    @Override
    protected void hideSettings() {
        super.hideSettings();
        TextView listenText = findViewById(R.id.listen_cat_title);
        ImageView listenImage = findViewById(R.id.listen_cat_image);
        listenText.setText(getTitleText(mode));
        listenImage.setImageResource(getImage(mode));
    }

    @Subscribe
    public void onTtsError(MessageInitTtsError event){
        // The tag lookup keeps repeated errors from stacking dialogs, so only one non-cancelable
        // alert with the error message is shown at a time.
        if (getSupportFragmentManager().findFragmentByTag(TAG_TTS) == null) {
            AlertDialogFragment fragment = AlertDialogFragment.newInstance(null, getString(R.string.msg_tts_error));
            fragment.show(getSupportFragmentManager(), TAG_TTS);
            fragment.setCancelable(false);
            Log.d(TAG, "TTS Error");
        }
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment fragment) {
        // Only a dialog whose title argument equals the warning label posts MessageApplyAdult; the
        // TTS error alert is built with a null title, so its button posts nothing.
        String title = fragment.getArguments().getString("title");
        if (getString(R.string.lbl_warning).equals(title)) {
            EventBus.getDefault().post(new MessageApplyAdult());
        }
    }

    @Override
    public void onDialogCancel(AlertDialogFragment fragment) {

    }

    /**
     * Individual and group modes map to their icons; any other mode falls back to a color
     * resource.
     */
    private int getImage(int mode) {
        switch (mode) {
            case INDEX_INDIVIDUAL:
                return R.drawable.convtsettingsicon1on1;
            case INDEX_GROUP:
                return R.drawable.convtsettingsicongroup;
            default:
                return R.color.blue;
        }
    }

    /**
     * Maps individual and group modes to their labels and returns -1 for any other mode.
     */
    private int getTitleText(int mode) {
        switch (mode) {
            case INDEX_INDIVIDUAL:
                return R.string.individual;
            case INDEX_GROUP:
                return R.string.group;
            default:
                return -1;
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.ct_settings_new;
    }

    protected int getGeneralFragmentLayout() {
        return R.xml.ct_general_settings;
    }

    @Override
    protected int getSettingDialogBg() {
        return R.drawable.bg_round_blue;
    }
}
