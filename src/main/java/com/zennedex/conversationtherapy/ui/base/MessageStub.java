/*
 * Empty event type received by BaseDialogFragment's onStub EventBus subscriber.
 */
package com.zennedex.conversationtherapy.ui.base;

public class MessageStub {
}
