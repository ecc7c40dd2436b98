package com.zennedex.conversationtherapy.ui.users.messages;

/**
 * Asks for an alert with the given title and message. Either may be null.
 */
public class MessageShowAlert {
    private String title;
    private String message;

    public MessageShowAlert(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
