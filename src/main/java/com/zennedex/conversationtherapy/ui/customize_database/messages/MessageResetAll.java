/*
 * Carries no data, so receivers can act only on the event's type.
 */
package com.zennedex.conversationtherapy.ui.customize_database.messages;

public class MessageResetAll
{

}
