/*
 * Handled by TextToSpeechPresenter.onStopTTS, which its onPause also calls, to halt speech.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageStopTTS {
    public MessageStopTTS() {
    }
}
