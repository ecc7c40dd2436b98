package com.zennedex.conversationtherapy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.main.MainActivity;
import com.zennedex.conversationtherapy.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the launcher's splash imports the database, seeds the users and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void splashImportsAndOpensMainScreen() {
        Activity main = AppHost.startApp();
        assertTrue(main instanceof MainActivity);

        DaoSession session = ConversationApplication.getInstance().getDaoSession();
        List<String> categories = new ArrayList<>();
        for (Category category : session.getCategoryDao().loadAll()) {
            categories.add(category.getName());
        }
        // The trial category is added for Lite; the import removes "Sexuality".
        assertTrue(categories.toString(), categories.contains(main.getString(R.string.trial_category_name)));
        assertTrue(categories.containsAll(List.of("Home", "Nature", "People")));
        assertTrue(!categories.contains("Sexuality"));

        // The guest and Lite's two samples, the guest selected.
        List<Users> users = session.getUsersDao().queryBuilder().orderAsc(UsersDao.Properties.Id).list();
        assertEquals(3, users.size());
        assertEquals(main.getString(R.string.label_guest), users.get(0).getName());
        assertEquals(main.getString(R.string.sample_1), users.get(1).getName());
        assertEquals(main.getString(R.string.sample_2), users.get(2).getName());

        // The main screen's data and each later load go through the one database the app keeps open.
        assertSame(((DaoSession) ReflectionHelpers.getField(main, "daoSession")).getDatabase(), session.getDatabase());
    }

    @Test
    public void aSplashMadeAgainAfterTheImportEndedStillOpensTheMainScreen() {
        AppHost.startApp();
        // The import's completion went to the first splash; this one is made from its saved state.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup(new Bundle()).get();
        AppHost.runStartedServices();
        assertTrue(AppHost.follow(splash) instanceof MainActivity);
    }
}
