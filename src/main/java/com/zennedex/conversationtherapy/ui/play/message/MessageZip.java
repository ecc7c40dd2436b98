/*
 * An empty class with no fields or methods, so it can serve only as a type or a marker object.
 */
package com.zennedex.conversationtherapy.ui.play.message;

public class MessageZip {
}
