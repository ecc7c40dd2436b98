package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * The Event is sent when need reset particular Field value to default value
 */
public class MessageRevertClick
{
    private String fieldTag;
    
    // True if need to reset all the fields to default values
    private boolean fullTrialReset;
    
    /**
     * Single-field form, where fullTrialReset stays false.
     */
    public MessageRevertClick(String fieldTag)
    {
        this.fieldTag = fieldTag;
    }
    
    /**
     * Full-reset form, where fieldTag stays null, so handlers must check isFullTrialReset before
     * using the tag.
     */
    public MessageRevertClick(boolean fullTrialReset)
    {
        this.fullTrialReset = fullTrialReset;
    }

    public String getFieldTag()
    {
        return fieldTag;
    }

    public boolean isFullTrialReset()
    {
        return fullTrialReset;
    }
}
