/*
 * Carries a list of users and a single user; both references are returned as given, with no copy.
 */
package com.zennedex.conversationtherapy.ui.play.message;

import com.zennedex.conversationtherapy.model.database.dao.Users;

import java.util.List;

public class MessageHideQuestion {

    private Users mUser;
    private List<Users> mUsers;



    /**
     * The arguments come list first, which is the reverse of the field order.
     */
    public MessageHideQuestion(List<Users> mUsers, Users mUser) {
        this.mUser = mUser;
        this.mUsers = mUsers;
    }

    public Users getUser() {
        return mUser;
    }

    public List<Users> getmUsers() {
        return mUsers;
    }
}
