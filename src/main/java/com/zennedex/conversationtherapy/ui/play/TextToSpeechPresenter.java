/*
 * Wraps an Android TextToSpeech engine and drives it from subscribed messages. A constructor
 * creates the engine with mInitListener. When the engine binds, the listener picks a locale from
 * the saved app language, or English when forced, and applies it with the saved speech rate. It
 * posts MessageInstallVoice when voice data is missing and falls back to English when the language
 * is not supported. setLocale repeats the language step for later changes and skips a locale
 * already recorded in mLocale. After onDestroy, or after a failed init seen by onSpeech, the
 * engine is null and every handler returns early, except that onSpeech posts MessageInitTtsError.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitTtsError;
import com.zennedex.conversationtherapy.ui.play.message.MessageInstallVoice;
import com.zennedex.conversationtherapy.ui.play.message.MessageSpeechTextEvent;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopTTS;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.TextToSpeechUtil;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TextToSpeechPresenter extends BasePresenter {

    private static final String TAG = "TextToSpeechPresenter";
    /**
     * Null before creation, after onDestroy, and after onSpeech drops a failed engine; every
     * method checks it before use.
     */
    private TextToSpeech mTextToSpeech;
    /**
     * Called once the engine binds, which can happen after the constructor has returned; status is
     * the engine's init result.
     */
    private TextToSpeech.OnInitListener mInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            Log.d(TAG, "onInit: ");
            // Stored first, even for an error, so onSpeech can refuse to speak when init reported
            // TextToSpeech.ERROR.
            mInitStatus = status;
            int result;
            Locale ttsLocale;
            // Set only when setLanguage throws; it then suppresses the English fallback below,
            // leaving the language unchanged.
            boolean isFallbackSuccess = false;
            // The engine can be null here if onDestroy ran before the callback arrived.
            if (status != TextToSpeech.ERROR && mTextToSpeech != null) {
                try {
                    if (!forceEnglish) {
                        Log.d(TAG, "onInit: locale.getDefault = " + Locale.getDefault()
                                + ", language = " + Locale.getDefault().getLanguage());
                        Log.d(TAG, "onInit: ttsLocale = " + mLocale);
                        // Only the language parts are compared, so a match keeps the device's
                        // country. Saved "es" with default es_MX speaks es_MX; saved "fr" with
                        // default en_US uses the saved locale.
                        if (PrefUtil.getLanguageLocale(mContext).getLanguage().equals(Locale.getDefault().getLanguage())) {
                            ttsLocale = Locale.getDefault();
                        } else {
                            ttsLocale = PrefUtil.getLanguageLocale(mContext);
                        }
                    } else {
                        Log.d(TAG, "onInit: force English = " + forceEnglish);
                        // When English is forced, an English device locale such as en_GB is kept;
                        // any other device locale gives Locale.US.
                        if (PrefUtil.isCurrentLocaleEnglish()) {
                            ttsLocale = Locale.getDefault();
                        } else {
                            ttsLocale = Locale.US;
                        }
                    }
                    Log.d(TAG, "onInit: ttsLocale = " + ttsLocale);
                    // Recorded as setLocale does: the constructor's setLocale ran before the engine
                    // was bound, so its result (not supported, then English) never took effect.
                    mLocale = ttsLocale;
                    result = mTextToSpeech.setLanguage(ttsLocale);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    result = TextToSpeech.LANG_NOT_SUPPORTED;
                    isFallbackSuccess = true;
                }
                // The rate is applied on every successful init, whatever the language result;
                // bindRate reapplies it later.
                mTextToSpeech.setSpeechRate(PrefUtil.calculateSpeechRate(mContext));
                // Codes not listed here leave the language as it is.
                switch (result) {
                    case TextToSpeech.LANG_AVAILABLE:
                    case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                    case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                        break;
                    case TextToSpeech.LANG_MISSING_DATA:
                        Log.d(TAG, "onInit: LANG_MISSING_DATA");
                        EventBus.getDefault().post(new MessageInstallVoice());
                        break;
                    case TextToSpeech.LANG_NOT_SUPPORTED:
                        Log.d(TAG, "onInit: not supported language");
                        if (!isFallbackSuccess) {
                            // Recording ENGLISH means a later setLocale(ENGLISH) is skipped, while
                            // a new request for the unsupported locale is tried again.
                            mLocale = Locale.ENGLISH;
                            mTextToSpeech.setLanguage(mLocale);
                        }
                        break;
                }
            } else {
                // No language or rate is set here; mInitStatus already holds the status for
                // onSpeech.
                Log.e(TAG, "TextToSpeech onInit error status=" + status + ", mTextToSpeech = null: " + (mTextToSpeech == null));
            }
        }
    };
    /**
     * Holds 0 until onInit runs, and 0 equals TextToSpeech.SUCCESS, so onSpeech does not refuse
     * requests made before binding.
     */
    private int mInitStatus;
    private Context mContext;
    private Locale mLocale;
    /**
     * Set only by the two-argument constructor and read only in onInit.
     */
    private boolean forceEnglish = false;

    /**
     * Starts from the saved app language. The engine is not bound yet, so onInit applies the
     * language again and records in mLocale what it applied; a later request for that locale is
     * skipped.
     */
    public TextToSpeechPresenter(Context context) {
        mContext = context;
        mTextToSpeech = TextToSpeechUtil.createTextToSpeech(context, mInitListener);
        setLocale(PrefUtil.getLanguageLocale(context));
    }

    /**
     * setLocale is not called, so mLocale stays null until onInit or a locale change sets it.
     * onInit picks the locale from forceEnglish.
     */
    public TextToSpeechPresenter(Context context, boolean isEnglish) {
        forceEnglish = isEnglish;
        mContext = context;
        mTextToSpeech = TextToSpeechUtil.createTextToSpeech(context, mInitListener);
    }

    /**
     * A null locale throws NullPointerException at the equals check, and a repeat of the recorded
     * locale returns without touching the engine.
     */
    public void setLocale(Locale locale) {
        if (mTextToSpeech == null) return;
        if (locale.equals(mLocale)) {
            return;
        }
        // Recorded before setLanguage, so a request that ends in missing data or an exception
        // stays recorded and the same locale is not retried.
        mLocale = locale;
        boolean isFallbackSuccess = false;
        int result;
        try {
            Log.d(TAG, "onInit: locale.getDefault = " + Locale.getDefault());
            Log.d(TAG, "onInit: ttsLocale = " + mLocale);
            result = mTextToSpeech.setLanguage(mLocale);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = TextToSpeech.LANG_NOT_SUPPORTED;
            // Unlike a returned LANG_NOT_SUPPORTED, this path keeps the requested locale in
            // mLocale.
            isFallbackSuccess = true;
        }
        switch (result) {
            case TextToSpeech.LANG_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                break;
            case TextToSpeech.LANG_MISSING_DATA:
                EventBus.getDefault().post(new MessageInstallVoice());
                break;
            case TextToSpeech.LANG_NOT_SUPPORTED:
                Log.d(TAG, "onInit: not supported language");
                if (!isFallbackSuccess) {
                    mLocale = Locale.ENGLISH;
                    mTextToSpeech.setLanguage(mLocale);
                }
                break;
        }
    }

    /**
     * Reapplies the speech rate computed from preferences.
     */
    public void bindRate() {
        if (mTextToSpeech == null) return;
        mTextToSpeech.setSpeechRate(PrefUtil.calculateSpeechRate(mContext));
    }

    @Override
    public void onDestroy() {
        mContext = null;
        mInitListener = null;
        // Nulling the engine after shutdown turns every later handler call into an early return.
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTextToSpeech == null) return;
        // Reuses the stop handler with a new message so that pausing halts speech in progress.
        onStopTTS(new MessageStopTTS());
    }

    @Subscribe
    public void onLocaleChange(MessageChangeLocale changeLocale) {
        setLocale(changeLocale.getLanguageLocale());
    }

    @Subscribe
    public void onSpeech(MessageSpeechTextEvent event) {
        // Each call posts the error again while the engine is unusable. The event's locale is not
        // read, so speech uses the engine's current language.
        if (mTextToSpeech == null || mInitStatus == TextToSpeech.ERROR) {
            if (mTextToSpeech != null) {
                // Shut down before the reference is dropped, as onDestroy no longer can.
                mTextToSpeech.shutdown();
            }
            mTextToSpeech = null;
            EventBus.getDefault().post(new MessageInitTtsError());
            return;
        }
        TextToSpeechUtil.speakText(event.getText(), mTextToSpeech);
        Log.d(TAG, "onSpeech: ");
    }

    @Subscribe
    public void onStopTTS(MessageStopTTS messageStopTTS) {
        if (mTextToSpeech == null) return;
        TextToSpeechUtil.stopSpeaking(mTextToSpeech);
    }
}
