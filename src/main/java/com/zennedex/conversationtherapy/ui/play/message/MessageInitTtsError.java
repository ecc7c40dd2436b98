/*
 * Posted by TextToSpeechPresenter.onSpeech when no usable engine exists; it carries no data.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageInitTtsError {
    public MessageInitTtsError() {

    }
}
