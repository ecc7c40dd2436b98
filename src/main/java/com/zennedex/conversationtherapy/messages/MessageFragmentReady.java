/*
 * Holds a fragment tag string, set once in the constructor, plus a boolean flag with a getter and
 * setter. The nested FragmentTags annotation lists the six tag constants for lint's string-def
 * check; with source retention it has no runtime effect.
 */
package com.zennedex.conversationtherapy.messages;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageFragmentReady {

    private String fragmentTag;
    /**
     * Stays false unless setNeedDaoSession is called, because the constructor sets only the tag.
     */
    private boolean needDaoSession;

    public MessageFragmentReady(String tag) {
        this.fragmentTag = tag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    @StringDef({MAIN_FRAGMENT_TAG, SESSIONS_FRAGMENT_TAG, USER_LIST_FRAGMENT_TAG, ADD_USER_FRAGMENT_TAG, PLAY_FRAGMENT_TAG, TOOLBAR_FRAGMENT_TAG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentTags {}

    public static final String MAIN_FRAGMENT_TAG = "main+fragment_tag";
    public static final String SESSIONS_FRAGMENT_TAG = "sessions_fragment_tag";
    public static final String USER_LIST_FRAGMENT_TAG = "user_list_fragment_tag";
    public static final String ADD_USER_FRAGMENT_TAG = "add_user_fragment_tag";
    public static final String PLAY_FRAGMENT_TAG = "PLAY_FRAGMENT_TAG";
    public static final String TOOLBAR_FRAGMENT_TAG = "TOOLBAR_FRAGMENT_TAG";

    public boolean isNeedDaoSession() {
        return needDaoSession;
    }

    public void setNeedDaoSession(boolean needDaoSession) {
        this.needDaoSession = needDaoSession;
    }
}
