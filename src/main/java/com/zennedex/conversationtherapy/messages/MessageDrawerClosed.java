/*
 * Empty marker type with no fields or methods, so its class is its only content.
 */
package com.zennedex.conversationtherapy.messages;

public class MessageDrawerClosed {

}
