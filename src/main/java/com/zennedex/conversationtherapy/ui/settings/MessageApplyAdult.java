/*
 * Empty EventBus event posted by SettingsActivity after the warning dialog's button.
 */
package com.zennedex.conversationtherapy.ui.settings;

class MessageApplyAdult {
}
