/*
 * Posted by TextToSpeechPresenter when voice data for the language is missing; it carries nothing.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageInstallVoice {
    public MessageInstallVoice() {

    }
}
