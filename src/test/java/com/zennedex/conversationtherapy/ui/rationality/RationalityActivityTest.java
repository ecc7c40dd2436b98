/*
 * Checks when the rationale screen appears between the main screen and setup, and which setup mode
 * it passes on. Tapping "don't show" continues to setup and turns the screen off for later session
 * buttons. The help buttons always show it, with "don't show" hidden. assertSetup reads the
 * started intent's target class and its KEY_ACTIVITY extra, which is 1 for one-to-one and 2 for
 * group in these tests.
 */
package com.zennedex.conversationtherapy.ui.rationality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.category.ChooseCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the rationale before setup until "don't show", and from both help buttons. */
@RunWith(RobolectricTestRunner.class)
public class RationalityActivityTest {

    @Test
    public void rationaleComesBeforeSetupUntilDontShow() {
        Activity main = AppHost.startApp();
        main.findViewById(R.id.btn_one_to_one).performClick();
        RationalityActivity rationale = AppHost.follow(main);
        assertEquals(View.VISIBLE, rationale.findViewById(R.id.dont_show).getVisibility());
        rationale.findViewById(R.id.dont_show).performClick();
        // Tapping "don't show" also goes on to setup in one-to-one mode and finishes the
        // rationale.
        assertSetup(AppHost.nextStarted(rationale), 1);
        assertTrue(rationale.isFinishing());

        // From now on the session buttons go straight to setup.
        main.findViewById(R.id.btn_group).performClick();
        // With the rationale turned off, the group button starts setup in mode 2 directly.
        assertSetup(AppHost.nextStarted(main), 2);
    }

    @Test
    public void helpButtonsShowTheRationaleWithoutDontShow() {
        Activity main = AppHost.startApp();
        main.findViewById(R.id.group_help).performClick();
        RationalityActivity group = AppHost.follow(main);
        assertEquals(View.INVISIBLE, group.findViewById(R.id.dont_show).getVisibility());
        group.findViewById(R.id.nextBtn).performClick();
        assertSetup(AppHost.nextStarted(group), 2);

        main.findViewById(R.id.one_to_one_help).performClick();
        RationalityActivity single = AppHost.follow(main);
        assertEquals(View.INVISIBLE, single.findViewById(R.id.dont_show).getVisibility());
        // Going back from the rationale closes it without starting anything.
        single.findViewById(R.id.btn_prev).performClick();
        assertTrue(single.isFinishing());
        assertEquals(null, AppHost.nextStarted(single));
    }

    private static void assertSetup(Intent intent, int activity) {
        assertEquals(ChooseCategoryActivity.class.getName(), intent.getComponent().getClassName());
        // Defaults to 0 when the extra is missing, so a missing extra fails against both 1 and 2.
        assertEquals(activity, intent.getIntExtra("KEY_ACTIVITY", 0));
    }
}
