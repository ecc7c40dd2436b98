/*
 * Bundles a click type string with optional payload: a Users object, an IssueDetail and one long
 * id. The type is fixed at construction, while the payload fields stay null or zero until their
 * setters run. The session-id and user-id accessor pairs read and write the same objectId field,
 * so a message holds at most one of those ids at a time.
 */
package com.zennedex.conversationtherapy.messages;

import androidx.annotation.StringDef;

import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageOnClick {

    private String mType;
    private Users user;
    private IssueDetail issueDetail;
    /**
     * Backs both the session-id and the user-id accessors; for example, setUserId(5) followed by
     * getSessionId() returns 5.
     */
    private long objectId;

    public MessageOnClick(String type) {
        this.mType = type;
    }

    /**
     * Lists the thirteen click constants for lint's string-def check; with source retention it
     * does not exist at runtime, and getmType returns whatever string the constructor received.
     */
    @StringDef({EDIT_USER_CLICK, EDIT_TRIAL_CLICK, RESET_TRIAL, OUTSIDE_DIALOG_CLICK, SHOW_RESULT_DIALOG, DELETE_SESSION, SHOW_GRAPH, SHOW_SESSION_TABLE,
            SHOW_OVERLAY, SEND_PLAY_REPORT, SEND_VIEW_REPORT, SEND_SESSION_REPORT, SEND_SUMMARY_REPORT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
    }

    public String getmType() {
        return mType;
    }

    public static final String EDIT_USER_CLICK = "edit_user_click";
    public static final String EDIT_TRIAL_CLICK = "edit_trial_click";
    public static final String RESET_TRIAL = "reset_trial";
    public static final String OUTSIDE_DIALOG_CLICK = "outside_dialog_click";
    public static final String SHOW_RESULT_DIALOG = "show_result_dialog";
    public static final String DELETE_SESSION = "delete_session";
    public static final String SHOW_GRAPH = "show_graph";
    public static final String SHOW_SESSION_TABLE = "show_session_table";
    public static final String SHOW_OVERLAY = "show_overlay";

    public static final String SEND_PLAY_REPORT = "send_play_report";
    public static final String SEND_VIEW_REPORT = "SEND_VIEW_REPORT";
    public static final String SEND_SESSION_REPORT = "send_session_report";
    public static final String SEND_SUMMARY_REPORT = "send_summary_report";


    public Users getUser() {
        return user;
    }

    public void setUser(Users user) {
        this.user = user;
    }

    public IssueDetail getIssueDetail() {
        return issueDetail;
    }

    public void setIssueDetail(IssueDetail issueDetail) {
        this.issueDetail = issueDetail;
    }

    public long getSessionId() {
        return objectId;
    }

    /**
     * Overwrites any user id stored earlier, since both ids share objectId.
     */
    public void setSessionId(long objectId) {
        this.objectId = objectId;
    }

    public long getUserId() {
        return objectId;
    }

    /**
     * Overwrites any session id stored earlier, since both ids share objectId.
     */
    public void setUserId(long objectId) {
        this.objectId = objectId;
    }
}
