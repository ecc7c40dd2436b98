package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * Event is sent when need to select/unselect all trials
 */
public class MessageSelectAll
{
    private boolean selected;
    
    /**
     * True selects every trial and false clears the whole selection.
     */
    public MessageSelectAll(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
