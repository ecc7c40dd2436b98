/*
 * Holds one child row of GroupAdapter: an Issue, one of its IssueDetail rows and an optional
 * IssueDetailCustom age override. The issue and detail are fixed at construction, while
 * GroupAdapter sets hasCustom and the override together.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;

public class IssueFull
{
	private Issue issue;
	private IssueDetail issueDetail;
	/**
	 * When false the override is null, because the adapter never assigns one without setting this
	 * flag.
	 */
	private boolean hasCustom;
	private IssueDetailCustom issueDetailCustom;

	public IssueFull(Issue issue, IssueDetail issueDetail)
	{
		this.issue = issue;
		this.issueDetail = issueDetail;
	}

	public Issue getIssue()
	{
		return this.issue;
	}
	public IssueDetail getIssueDetail()
	{
		return this.issueDetail;
	}

	public boolean isHasCustom() {
		return hasCustom;
	}

	public void setHasCustom(boolean hasCustom) {
		this.hasCustom = hasCustom;
	}

	public IssueDetailCustom getIssueDetailCustom() {
		return issueDetailCustom;
	}

	public void setIssueDetailCustom(IssueDetailCustom issueDetailCustom) {
		this.issueDetailCustom = issueDetailCustom;
	}
}
