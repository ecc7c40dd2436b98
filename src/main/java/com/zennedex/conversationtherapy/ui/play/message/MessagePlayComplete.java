/*
 * Carries no data; its type is the whole signal.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessagePlayComplete {
    public MessagePlayComplete() {

    }
}
