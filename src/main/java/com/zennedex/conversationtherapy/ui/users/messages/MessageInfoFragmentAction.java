/*
 * Tells an info view whether to show or hide, and through the type string whether as table or
 * graph. It can also carry the session results and sessions to display. The list setters return
 * this, so a sender can chain them right after construction before handing the object on.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MessageInfoFragmentAction {
    @Retention(RetentionPolicy.SOURCE)
    public @interface InfoType {
    }

    public static final String INFO_TABLE = "INFO_TABLE";
    public static final String INFO_GRAPH = "INFO_GRAPH";

    private String type;
    private boolean show;

    private List<SessionResults> resultsList;

    private List<Session> sessionList;

    /**
     * Leaves type null, so only the show flag is meaningful here.
     */
    public MessageInfoFragmentAction(boolean show) {
        this.show = show;
    }

    public MessageInfoFragmentAction(String type, boolean show) {
        this.type = type;
        this.show = show;
    }

    public String getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Keeps the given list reference itself; both lists stay null until their setter is called.
     */
    public MessageInfoFragmentAction setResultsList(List<SessionResults> resultsList) {
        this.resultsList = resultsList;
        return this;
    }

    public List<SessionResults> getResultsList() {
        return resultsList;
    }

    public MessageInfoFragmentAction setSessionList(List<Session> sessionList) {
        this.sessionList = sessionList;
        return this;
    }

    public List<Session> getSessionList() {
        return sessionList;
    }
}
