/*
 * Event that pairs a field tag with a new string value for that field; both values are set once
 * and only read afterwards.
 */
package com.zennedex.conversationtherapy.ui.customize_database.messages;

public class MessageFieldChange
{
    private String fieldTag;
    
    private String value;
    
    public MessageFieldChange(String fieldTag, String value)
    {
        this.fieldTag = fieldTag;
        this.value = value;
    }

    public String getFieldTag()
    {
        return fieldTag;
    }

    public String getValue()
    {
        return value;
    }
}
