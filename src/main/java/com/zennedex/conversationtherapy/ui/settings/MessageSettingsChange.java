/*
 * Empty public class carrying no fields or behavior at all.
 */
package com.zennedex.conversationtherapy.ui.settings;

public class MessageSettingsChange {
}
