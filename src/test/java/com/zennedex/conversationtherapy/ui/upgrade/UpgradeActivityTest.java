/*
 * Launches the upgrade screen three times, once for each control, because every tap finishes it.
 * "Yes please" and the picture both start an intent whose data string must equal the full
 * version's store page, while "not now" starts nothing. AppHost.nextStarted returning null shows
 * that no intent was started.
 */
package com.zennedex.conversationtherapy.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: the upgrade screen, as Lite's end-of-session "done" starts it (ActivityPlay): "yes
 * please" and the picture open the full version's store page, "not now" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    /**
     * The exact URI string the screen must put in its intent's data, compared as text.
     */
    private static final String FULL_VERSION = "market://details?id=com.zennedex.conversationtherapy";

    @Test
    public void upgradeOffersTheFullVersion() {
        UpgradeActivity upgrade = AppHost.launch(UpgradeActivity.class, new Intent());
        upgrade.findViewById(R.id.btn_yesplease).performClick();
        assertEquals(FULL_VERSION, AppHost.nextStarted(upgrade).getDataString());
        assertTrue(upgrade.isFinishing());

        // A fresh activity is launched because the previous one is already finishing.
        upgrade = AppHost.launch(UpgradeActivity.class, new Intent());
        upgrade.findViewById(R.id.iv_upgrade).performClick();
        assertEquals(FULL_VERSION, AppHost.nextStarted(upgrade).getDataString());
        assertTrue(upgrade.isFinishing());

        upgrade = AppHost.launch(UpgradeActivity.class, new Intent());
        upgrade.findViewById(R.id.btn_notnow).performClick();
        // "Not now" only closes the screen; no store page is opened.
        assertNull(AppHost.nextStarted(upgrade));
        assertTrue(upgrade.isFinishing());
    }
}
