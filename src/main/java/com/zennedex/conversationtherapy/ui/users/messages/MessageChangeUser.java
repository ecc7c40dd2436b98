/*
 * Carries a user with a string tag naming the change made to it: add, update, delete, or delete
 * its sessions. A receiver reads the user with getUser and tests the tag with the isX predicates,
 * each comparing it by string equality against one of the four constants.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageChangeUser {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }

    public static final String ACTION_ADD = "action_add";
    public static final String ACTION_UPDATE = "action_update";
    public static final String ACTION_DELETE = "action_dalete";
    public static final String ACTION_DELETE_SESSIONS = "delete_sessions";

    private Users user;

    private
    @ActionType
    String actionType;

    public MessageChangeUser(Users user, @ActionType String actionType) {
        this.user = user;
        this.actionType = actionType;
    }

    /**
     * Leaves actionType null, so setActionType must run before any isX call, which would otherwise
     * throw NullPointerException.
     */
    public MessageChangeUser(Users user) {
        this.user = user;
    }

    public void setActionType(@ActionType String actionType) {
        this.actionType = actionType;
    }

    public Users getUser() {
        return user;
    }

    public boolean isAdd() {
        return actionType.equals(ACTION_ADD);
    }

    public boolean isUpdate() {
        return actionType.equals(ACTION_UPDATE);
    }

    public boolean isDelete() {
        return actionType.equals(ACTION_DELETE);
    }

    public boolean isSessionDelete() {
        return actionType.equals(ACTION_DELETE_SESSIONS);
    }
}
