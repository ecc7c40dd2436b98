package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * The Event is sent when need to change the visibility of revert button
 */
public class MessageToggleRevertButton
{
    private String fieldTag;
    
    private boolean isShown;
    
    /**
     * Targets one field by tag, while MessageHideAllRevertButtons hides them all at once.
     */
    public MessageToggleRevertButton(String fieldTag, boolean isShown)
    {
        this.fieldTag = fieldTag;
        this.isShown = isShown;
    }

    public String getFieldTag()
    {
        return fieldTag;
    }

    public boolean isShown()
    {
        return isShown;
    }
}
