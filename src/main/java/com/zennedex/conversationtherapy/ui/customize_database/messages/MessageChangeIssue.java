/*
 * Event that carries one edited IssueDetailCustom object, with a flag that defaults to false when
 * the one-argument constructor is used and is set only through the two-argument constructor.
 */
package com.zennedex.conversationtherapy.ui.customize_database.messages;

import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;

public class MessageChangeIssue
{
    private IssueDetailCustom changes;
    
    private boolean forDelete;
    
    public MessageChangeIssue(IssueDetailCustom changes)
    {
        this.changes = changes;
    }
    
    public MessageChangeIssue(IssueDetailCustom changes, boolean forDelete)
    {
        this.changes = changes;
        this.forDelete = forDelete;
    }
    
    public IssueDetailCustom getChanges()
    {
        return changes;
    }

    public boolean isForDelete()
    {
        return forDelete;
    }
}
