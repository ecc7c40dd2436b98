/*
 * A Robolectric test that goes through three starts of the main screen. On the first, the tutorial
 * dialog is paged forward and back and then closed, and no User Hub notice shows. On later
 * launches the notice shows until it is closed with "don't show" ticked. Both dialogs live in the
 * child fragment manager of the fragment in container_main, which the helpers read after an idle.
 */
package com.zennedex.conversationtherapy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.UserHubWarningDialog;
import com.zennedex.conversationtherapy.ui.tutorial.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 23: the tutorial on the first start, the User Hub notice on later ones until "don't show". */
@RunWith(RobolectricTestRunner.class)
public class FirstStartDialogsTest {

    @Test
    public void tutorialOnceThenUserHubNoticeUntilDontShow() {
        // Starts the app with its start-up notices, so the tutorial shows.
        MainActivity main = (MainActivity) AppHost.startAppWithNotices();
        TutorialFragment tutorial = (TutorialFragment) dialogs(main)
                .findFragmentByTag("TAG_TUTORIAL_FRAGMENT");
        // The dialog's root view, from which its buttons and dots are found.
        View page = tutorial.getDialog().findViewById(R.id.tutorial_pager).getRootView();
        ViewPager pager = page.findViewById(R.id.tutorial_pager);
        View prev = page.findViewById(R.id.btn_prev);
        View next = page.findViewById(R.id.btn_next);
        // On page 0 there is nothing to go back to, so Prev is hidden.
        assertEquals(View.INVISIBLE, prev.getVisibility());
        // The selected dot is drawn in the accent colour (a colour value, not its resource id).
        assertEquals(main.getColor(R.color.colorAccent), (int) ReflectionHelpers.getField(
                page.findViewById(R.id.dotIndicator), "selectedColor"));
        // Three taps on Next go from page 0 to pages 1, 2 and 3, each checked after an idle.
        for (int i = 1; i < 4; i++) {
            next.performClick();
            AppHost.idle();
            assertEquals(i, pager.getCurrentItem());
        }
        // On page 3 Next is hidden.
        assertEquals(View.INVISIBLE, next.getVisibility());
        // One tap back reaches page 2 and shows Next again.
        prev.performClick();
        AppHost.idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
        page.findViewById(R.id.tutorial_close).performClick();
        AppHost.idle();
        assertFalse(tutorial.isAdded());
        // On the first start the notice does not show together with the tutorial.
        assertNull(find(main, UserHubWarningDialog.class));

        // The next start: no tutorial; the notice, until it is closed with "don't show" ticked.
        main = AppHost.launch(MainActivity.class, new Intent());
        assertNull(dialogs(main).findFragmentByTag("TAG_TUTORIAL_FRAGMENT"));
        // Closed without the tick, the notice comes back on the next launch.
        closeNotice(find(main, UserHubWarningDialog.class), false);
        main = AppHost.launch(MainActivity.class, new Intent());
        closeNotice(find(main, UserHubWarningDialog.class), true);
        main = AppHost.launch(MainActivity.class, new Intent());
        assertNull(find(main, UserHubWarningDialog.class));
    }

    private static void closeNotice(UserHubWarningDialog notice, boolean dontShow) {
        assertNotNull(notice);
        View root = notice.getDialog().findViewById(R.id.btn_ok).getRootView();
        if (dontShow) {
            // Tapping the label ticks "don't show".
            root.findViewById(R.id.dont_show_text).performClick();
        }
        root.findViewById(R.id.btn_ok).performClick();
        AppHost.idle();
        assertFalse(notice.isAdded());
    }

    private static FragmentManager dialogs(MainActivity main) {
        // The idle first lets pending fragment transactions commit, so the dialogs are in the
        // manager when it is read.
        AppHost.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_main)
                .getChildFragmentManager();
    }

    private static <T extends DialogFragment> T find(MainActivity main, Class<T> type) {
        // Returns the first fragment of the given type, or null when none has been added.
        for (androidx.fragment.app.Fragment f : dialogs(main).getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
