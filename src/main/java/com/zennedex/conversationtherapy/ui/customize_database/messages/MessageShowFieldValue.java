package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * Event is sent when need to show particular fields values of IssueDetailCustom object
 */
public class MessageShowFieldValue
{
    private String fieldTag;
    
    /**
     * Held as Object, so receivers must cast it to the type the field expects.
     */
    private Object value;
    
    private boolean isRevert;

    /**
     * isRevert marks a value shown because a revert happened, not because of a user edit.
     */
    public MessageShowFieldValue(String fieldTag, Object value, boolean isRevert)
    {
        this.fieldTag = fieldTag;
        this.value = value;
        this.isRevert = isRevert;
    }

    public String getFieldTag()
    {
        return fieldTag;
    }

    public Object getValue()
    {
        return value;
    }

    public boolean isRevert()
    {
        return isRevert;
    }
}
