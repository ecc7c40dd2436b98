/*
 * Carries a group flag, a list of users and a list of Long session values. Both lists are stored
 * and returned by reference, so a receiver's changes show in the sender's lists.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.util.List;

public class MessageSendEmailPlay {
    private boolean group;
    private List<Users> users;
    private List<Long> sessions;

    public MessageSendEmailPlay(boolean group, List<Users> users, List<Long> sessions) {
        this.group = group;
        this.users = users;
        this.sessions = sessions;
    }

    public boolean isGroup() {
        return group;
    }

    public List<Users> getUsers() {
        return users;
    }

    public List<Long> getSessions() {
        return sessions;
    }
}
