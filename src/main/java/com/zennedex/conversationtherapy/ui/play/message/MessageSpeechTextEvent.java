/*
 * Carries text to speak and an optional locale; TextToSpeechPresenter.onSpeech reads only the
 * text.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import java.util.Locale;

public class MessageSpeechTextEvent {
    private String mText;
    private Locale mLocale;

    public MessageSpeechTextEvent(String text, Locale locale) {
        mText = text;
        mLocale = locale;
    }

    /**
     * Leaves the locale null, so getLocale returns null.
     */
    public MessageSpeechTextEvent(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public Locale getLocale() {
        return mLocale;
    }
}
