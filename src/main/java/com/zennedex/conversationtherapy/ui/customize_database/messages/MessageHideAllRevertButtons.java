package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * Event is sent when need to hide all Revert buttons in the fields section
 */
public class MessageHideAllRevertButtons
{

}
