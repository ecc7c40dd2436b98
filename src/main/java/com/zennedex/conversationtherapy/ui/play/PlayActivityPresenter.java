/*
 * Sets up the play screen once a database session arrives over EventBus. onSessionReceive stores
 * the DaoSession and then adds the play fragment and the toolbar fragment, each only if no
 * fragment with its tag already exists. Single mode comes from the launching intent and sets the
 * mode of both fragments and which users the toolbar receives.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageSessionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PlayActivityPresenter extends BasePresenter{

    private static String TAG_PLAY = "TAG_PLAY";
    private static String TAG_TOOLBAR = "TAG_TOOLBAR";

    private FragmentManager mFragmentManager;
    private ActivityPlay activityPlay;

    private DaoSession mDaoSession;

    private boolean isSingle;

    public PlayActivityPresenter(FragmentManager fragmentManager, ActivityPlay activityPlay) {
        mFragmentManager = fragmentManager;
        this.activityPlay = activityPlay;
        // Single mode applies only when KEY_ACTIVITY is 1; a missing extra yields -1 and so multi
        // mode.
        isSingle = activityPlay.getIntent().getIntExtra("KEY_ACTIVITY", -1) == 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Session messages must arrive before this point, because the fragment helpers use
        // mFragmentManager.
        mFragmentManager = null;
    }

    @Subscribe
    public void onSessionReceive(MessageSessionActivity message) {
        // Stored before addFragmentToolbar runs, since multi mode queries users through it.
        mDaoSession = message.getSession();
        addFragmentPlay();
        addFragmentToolbar();
    }

    private void addFragmentPlay() {
        Fragment frag = mFragmentManager.findFragmentByTag(TAG_PLAY);
        // The tag check stops a fragment restored by the FragmentManager, or one added by an
        // earlier session message, from being added twice.
        if (frag == null) {
            mFragmentManager.beginTransaction().add(R.id.content_play, FragmentPlay.newInstance(isSingle), TAG_PLAY).commit();
        }
    }

    private void addFragmentToolbar() {
        Fragment frag = mFragmentManager.findFragmentByTag(TAG_TOOLBAR);
        if (frag == null) {
            ArrayList<Integer> users = new ArrayList<>();
            // Single mode passes the one id 1. Multi mode passes the ids of selected users whose
            // name differs from the guest label, in query order, which can be an empty list.
            if (isSingle) {
                users.add(1);
            } else {
                // Selected users, excluding the guest
                List<Users> usersList = mDaoSession.getUsersDao().queryBuilder()
                        .where(UsersDao.Properties.Selected.eq(true),
                                UsersDao.Properties.Name.notEq(activityPlay.getString(R.string.label_guest)))
                        .list();
                for (Users user : usersList) {
                    users.add(user.getId().intValue());
                }
            }
            frag = FragmentToolbarPlay.newInstance(users, isSingle);
            mFragmentManager.beginTransaction().add(R.id.toolbar_play, frag, TAG_TOOLBAR).commit();
        }
    }

    public boolean isSingle() {
        return isSingle;
    }
}
