package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * The Event is sent when need to save changed issues
 */
public class MessageSaveCustomIssue
{
}
