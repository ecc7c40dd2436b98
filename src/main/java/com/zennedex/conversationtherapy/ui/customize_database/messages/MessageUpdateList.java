package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * Update custom issue / trial list
 */
public class MessageUpdateList
{

}
