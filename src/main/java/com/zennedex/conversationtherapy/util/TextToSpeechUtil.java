/*
 * Creates a TextToSpeech engine, preferring the Google engine when its package is installed and
 * otherwise the system default, and speaks or stops text on it. The engine starts asynchronously
 * and reports readiness to the given listener.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;

public class TextToSpeechUtil {

    private static final String GOOGLE_TTS_PACKAGE = "com.google.android.tts";
    private static final String TAG = "TextToSpeechUtil";

    public static TextToSpeech createTextToSpeech(Context context, TextToSpeech.OnInitListener onInitListener) {
        TextToSpeech textToSpeech = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which sends
            // control to the default-engine branch.
            packageManager.getPackageInfo(GOOGLE_TTS_PACKAGE, 0);
            Log.d(TAG, "createTextToSpeech: Google TTS engine founded");
            textToSpeech = new TextToSpeech(context, onInitListener, GOOGLE_TTS_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            textToSpeech = new TextToSpeech(context, onInitListener);
        }

        return textToSpeech;
    }

    public static void speakText(CharSequence text, TextToSpeech textToSpeech) {
        // API 21 and later use the CharSequence overload; older versions take a String.
        // QUEUE_FLUSH drops whatever is still queued before speaking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        else
            textToSpeech.speak(String.valueOf(text), TextToSpeech.QUEUE_FLUSH, null);
    }
    public static void stopSpeaking(TextToSpeech textToSpeech) {
        textToSpeech.stop();
    }
}
