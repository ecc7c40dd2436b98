/*
 * Event that carries a Locale; the constructor stores it and getLanguageLocale returns it.
 */
package com.zennedex.conversationtherapy.ui.play;

import java.util.Locale;

public class MessageChangeLocale {
    private Locale languageLocale;

    public MessageChangeLocale(Locale languageLocale) {
        this.languageLocale = languageLocale;
    }

    public Locale getLanguageLocale() {
        return languageLocale;
    }
}
