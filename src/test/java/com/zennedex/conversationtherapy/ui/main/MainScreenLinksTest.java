/*
 * Robolectric tests of the main screen's outgoing links. Each Connect popup row opens its link and
 * puts back the system UI flags the screen had, and rows for a social app go to that app when it
 * is installed. Other apps opens a store search, or an advert dialog once an advert has been
 * loaded. An advert row must have exactly four fields, and Buy now opens the store page, or the
 * store's web page when no app handles the store link. Helpers open the popup, tap a row by
 * sending touch events at its middle, and load an advert by calling the manager's private image
 * callback.
 */
package com.zennedex.conversationtherapy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.AdvertDialog;
import com.zennedex.conversationtherapy.ui.view.OtherApps;
import com.zennedex.conversationtherapy.util.advert.AdvertManager;
import com.zennedex.conversationtherapy.util.advert.AdvertResponse;
import com.zennedex.conversationtherapy.util.advert.AdvertStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

/** Job 2: the main screen's Connect popup, Other apps and Buy now links. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLinksTest {

    /**
     * The store search expected both from the Other apps button and from the advert dialog's own
     * button.
     */
    private static final String ALL_APPS = "market://search?q=pub:Example%20Apps%20Ltd.";
    /**
     * Four semicolon-separated fields: an id, two image names and the link that a tap on the
     * advert opens.
     */
    private static final String ADVERT = "ad7;a.png;a_tablet.png;http://ad.example/offer";

    @Test
    public void connectPopupRowsOpenTheirLinksAndRestoreFullscreen() {
        AppHost.installBrowser();
        Activity main = AppHost.startApp();
        View decor = main.getWindow().getDecorView();
        // The flags before any popup, taken as the full-screen state to come back to.
        int fullscreen = decor.getSystemUiVisibility();
        int[] rows = {R.string.connect_facebook, R.string.connect_twitter, R.string.connect_pinterest,
                R.string.connect_newsletter, R.string.connect_google_play, R.string.connect_contact};
        String[] links = {"http://www.facebook.com/acmeapps", "http://www.twitter.com/acmeapps",
                "https://www.pinterest.com/acmeapps", "http://acmeapps.example/newsletter/",
                "market://details?id=com.zennedex.conversationtherapy.lite",
                "http://www.acmeapps.example/contact"};
        for (int i = 0; i < rows.length; i++) {
            PopupWindow popup = openConnect(main);
            // Clearing the flags stands in for the bars the popup brought back, so the later
            // equality check proves the tap sets them again.
            decor.setSystemUiVisibility(0); // the popup brought the system bars back
            tapRow(popup, main.getString(rows[i]));
            assertFalse(popup.isShowing());
            assertEquals(links[i], AppHost.nextStarted(main).getDataString());
            assertEquals(fullscreen, decor.getSystemUiVisibility());
        }
        // With the Facebook app installed, its row opens the app instead of the browser.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Once installed, the package manager reports the social app, and its row switches to the
        // app's link.
        shadowOf(main.getPackageManager()).installPackage(facebook);
        tapRow(openConnect(main), main.getString(R.string.connect_facebook));
        assertEquals("fb://page/FACEBOOK_PAGE_ID", AppHost.nextStarted(main).getDataString());
        // With the Twitter app installed but no app for its link, its row opens nothing.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(main.getPackageManager()).installPackage(twitter);
        // From here, starting an intent that no activity resolves fails, so the null below shows
        // that the row launched nothing.
        shadowOf(main.getApplication()).checkActivities(true);
        tapRow(openConnect(main), main.getString(R.string.connect_twitter));
        assertNull(AppHost.nextStarted(main));
    }

    @Test
    public void otherAppsOpensStoreSearchOrTheLoadedAdvert() {
        AppHost.installBrowser();
        MainActivity main = (MainActivity) AppHost.startApp();
        OtherApps otherApps = main.findViewById(R.id.other_apps_button);
        // The badge that announces an advert not yet seen.
        View alert = otherApps.findViewById(R.id.otherAppsAlert);
        // Without an advert, a tap goes straight to the store search.
        otherApps.performClick();
        assertEquals(ALL_APPS, AppHost.nextStarted(main).getDataString());

        // The advert server is not rebuilt: the manager gets an advert as its image request hands
        // over a loaded one.
        loadAdvert(otherApps, ADVERT);
        // A newly loaded advert that has not been seen shows the badge.
        assertEquals(View.VISIBLE, alert.getVisibility());
        otherApps.performClick();
        AdvertDialog advert = AppHost.dialog(main, AdvertDialog.class);
        // Showing the dialog hides the badge and marks the advert's id as seen in the store named
        // by advert_name.
        assertEquals(View.INVISIBLE, alert.getVisibility());
        assertTrue(new AdvertStore(main, main.getString(R.string.advert_name)).isAdvertSeen("ad7"));
        // A tap on the image opens the advert's link and closes the dialog.
        advert.getDialog().findViewById(R.id.image).performClick();
        assertEquals("http://ad.example/offer", AppHost.nextStarted(main).getDataString());
        assertNull(AppHost.dialog(main, AdvertDialog.class));

        // A seen advert is not announced again, but a tap still shows it.
        loadAdvert(otherApps, ADVERT);
        // The id is already stored as seen, so the badge stays hidden.
        assertEquals(View.INVISIBLE, alert.getVisibility());
        otherApps.performClick();
        AppHost.dialog(main, AdvertDialog.class).getDialog()
                .findViewById(R.id.otherAppsButton).performClick();
        assertEquals(ALL_APPS, AppHost.nextStarted(main).getDataString());
    }

    @Test
    public void advertRowNeedsItsFourFields() {
        // An empty fourth field is rejected, and so is a fifth field.
        assertThrows(IllegalArgumentException.class, () -> new AdvertResponse("ad7;a.png;b.png;"));
        assertThrows(IllegalArgumentException.class, () -> new AdvertResponse("ad7;a.png;b.png;l;x"));
    }

    @Test
    public void buyNowOpensTheFullVersionsStorePage() {
        Activity main = AppHost.startApp();
        View buyNow = main.findViewById(R.id.buy_now);
        // Buy now is shown on the main screen.
        assertEquals(View.VISIBLE, buyNow.getVisibility());
        buyNow.performClick();
        assertEquals("market://details?id=com.zennedex.conversationtherapy",
                AppHost.nextStarted(main).getDataString());
        // Without a store app the store's web page opens in the browser.
        AppHost.installBrowser();
        // Only the browser installed above can handle links, so the store link fails and the web
        // page opens instead.
        shadowOf(main.getApplication()).checkActivities(true);
        buyNow.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.zennedex.conversationtherapy",
                AppHost.nextStarted(main).getDataString());
    }

    private static PopupWindow openConnect(Activity main) {
        main.findViewById(R.id.connect_button).performClick();
        AppHost.idle();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Lifts a finger on the middle of the row that shows {@code label}. */
    private static void tapRow(PopupWindow popup, String label) {
        View root = popup.getContentView();
        ArrayList<View> found = new ArrayList<>();
        // Finds the views that show the label and takes the first of them.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        int[] rowAt = new int[2];
        int[] rootAt = new int[2];
        row.getLocationInWindow(rowAt);
        root.getLocationInWindow(rootAt);
        // The middle of the row, measured from the top of the popup's content; x stays at 10 px.
        float y = rowAt[1] - rootAt[1] + row.getHeight() / 2f;
        // A down and an up at the same point make a tap for the popup's touch handling.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        AppHost.idle();
    }

    private static void loadAdvert(OtherApps otherApps, String row) {
        // The manager is a private field, so it is read by reflection.
        AdvertManager manager = ReflectionHelpers.getField(otherApps, "mAdvertManager");
        // Calls the manager's private callback with the parsed row and an 8×8 bitmap as the loaded
        // image, so no request for the image is made.
        ReflectionHelpers.callInstanceMethod(manager, "onHandleAdvertBitmap",
                ClassParameter.from(AdvertResponse.class, new AdvertResponse(row)),
                ClassParameter.from(Bitmap.class, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Lets the badge update and any other posted work run.
        AppHost.idle();
    }
}
