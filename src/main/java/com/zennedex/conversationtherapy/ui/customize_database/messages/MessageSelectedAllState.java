package com.zennedex.conversationtherapy.ui.customize_database.messages;

/**
 * The Event is sent when some of trial selection is changed 
 */
public class MessageSelectedAllState
{
    private boolean allSelected;
    
    private boolean isNoneSelected;
    
    /**
     * The two flags are set independently. Both false describes a partial selection.
     */
    public MessageSelectedAllState(boolean allSelected, boolean isNoneSelected)
    {
        this.allSelected = allSelected;
        this.isNoneSelected = isNoneSelected;
    }

    public boolean isAllSelected()
    {
        return allSelected;
    }

    public boolean isNoneSelected()
    {
        return isNoneSelected;
    }
}
