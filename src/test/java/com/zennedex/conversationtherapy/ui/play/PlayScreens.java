package com.zennedex.conversationtherapy.ui.play;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Takes a user from the main screen through setup's Next to the play screen, and watches it. */
final class PlayScreens {
    private PlayScreens() {}

    /** One-to-one or group (Lite's sample users come selected), rationale, setup's trial category, Next. */
    static ActivityPlay start(Activity main, boolean group) {
        Activity next = AppHost.openSetup(main, group ? R.id.btn_group : R.id.btn_one_to_one);
        if (!trialCategory().getSelected()) {
            ListView categories = next.findViewById(R.id.listview);
            categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        }
        next.findViewById(R.id.nextBtn).performClick();
        ActivityPlay play = AppHost.follow(next);
        AppHost.idle();
        return play;
    }

    /** The system takes a finished screen down. */
    static void leave(Activity activity) {
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
        AppHost.idle();
    }

    /** The screen is turned: the system saves its state, takes it down and builds it again from that state. */
    static ActivityController<ActivityPlay> turn(ActivityPlay play) {
        Instrumentation system = new Instrumentation();
        Bundle state = new Bundle();
        system.callActivityOnPause(play);
        system.callActivityOnStop(play);
        system.callActivityOnSaveInstanceState(play, state);
        system.callActivityOnDestroy(play);
        ActivityController<ActivityPlay> turned = Robolectric.buildActivity(ActivityPlay.class, play.getIntent()).setup(state);
        AppHost.idle();
        return turned;
    }

    static DaoSession db() {
        return ConversationApplication.getInstance().getDaoSession();
    }

    static Category trialCategory() {
        return db().getCategoryDao().queryBuilder().where(CategoryDao.Properties.Name.eq(
                ConversationApplication.getInstance().getString(R.string.trial_category_name))).unique();
    }

    /** The trial category's issue of that name that holds the details (the import's first copy), or null. */
    static Issue trialIssue(String name) {
        return db().getIssueDao().queryBuilder().where(IssueDao.Properties.Name.eq(name),
                IssueDao.Properties.CategoryId.eq(trialCategory().getId())).limit(1).unique();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        AppHost.idle();
    }

    /** The pictures shown, by the record file each binds (named after its issue). */
    public static class Pictures {
        final List<String> shown = new ArrayList<>();

        Pictures() {
            EventBus.getDefault().register(this);
        }

        String current() {
            return shown.get(shown.size() - 1);
        }

        @Subscribe
        public void on(MessageBindRecord message) {
            shown.add(message.getRecord().getName().replace(".mp4", ""));
        }
    }
}
