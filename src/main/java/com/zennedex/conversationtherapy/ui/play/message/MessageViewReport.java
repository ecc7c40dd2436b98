/*
 * Holds a group flag, a list of users and a list of session ids behind three getters. The
 * constructor stores the lists it is given by reference, and the getters return those same lists.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.util.ArrayList;
import java.util.List;

public class MessageViewReport {
    private boolean group;
    private List<Users> users;
    private List<Long> sessions;

    public boolean isGroup() {
        return group;
    }

    public List<Users> getUsers() {
        return users;
    }

    public List<Long> getSessions() {
        return sessions;
    }

    public MessageViewReport(boolean group,
                             List<Users> users,
                             ArrayList<Long> sessions) {
        this.group = group;
        this.users = users;
        this.sessions = sessions;
    }
}
