/*
 * A Robolectric test that opens the info screen from the main screen, reads the bundled info.html
 * asset, and checks that the "Android" bridge returns the current year as a string. It then passes
 * every link found in the page to the WebView's client and records what each one launches: mail
 * links come wrapped in a chooser, the others carry their URL as data. Last, it taps the text URL
 * view and the home button.
 */
package com.zennedex.conversationtherapy.ui.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zennedex.conversationtherapy.AppHost;
import com.zennedex.conversationtherapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 3: the info screen, its page with the year from the "Android" bridge, its links. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void infoButtonShowsThePageAndItsLinksOpen() throws Exception {
        // A browser is installed so that link intents find an activity.
        AppHost.installBrowser();
        Activity main = AppHost.startApp();
        main.findViewById(R.id.action_info).performClick();
        InfoActivity info = AppHost.follow(main);

        WebView web = info.findViewById(R.id.content_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/info.html", shadow.getLastLoadedUrl());
        String page;
        try (InputStream in = info.getAssets().open("info.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Confirms that the page really calls the bridge it is given.
        assertTrue(page.contains("Android.getYear()"));
        Object bridge = shadow.getJavascriptInterface("Android");
        // Only Object is known for the bridge here, so getYear is called by reflection.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                bridge.getClass().getMethod("getYear").invoke(bridge));

        // Each link of the page, tapped, opens what InfoActivity sends it to.
        List<String> opened = new ArrayList<>();
        // Captures each double-quoted href value in page order, so the expected list below follows
        // the page's order.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        while (link.find()) {
            // true means the client handled the URL itself and the WebView did not load it.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
            Intent intent = AppHost.nextStarted(info);
            // A mail link is recorded as "mail:" followed by its first recipient; any other link
            // is recorded by its data URL.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                Intent mail = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, mail.getAction());
                assertEquals(info.getString(R.string.ct_info_email_subject),
                        mail.getStringExtra(Intent.EXTRA_SUBJECT));
                opened.add("mail:" + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            } else {
                opened.add(intent.getDataString());
            }
        }
        assertArrayEquals(new String[] {"mail:support@examplestudio.example",
                "http://examplestudio.example/newsletter/",
                "market://search?q=pub:Example%20Apps%20Ltd.",
                "http://www.facebook.com/examplestudio", "http://www.twitter.com/examplestudio",
                "https://www.pinterest.com/examplestudio"}, opened.toArray());

        info.findViewById(R.id.text_url).performClick();
        assertEquals("http://examplestudio.example/", AppHost.nextStarted(info).getDataString());
        info.findViewById(R.id.action_home).performClick();
        assertTrue(info.isFinishing());
    }
}
