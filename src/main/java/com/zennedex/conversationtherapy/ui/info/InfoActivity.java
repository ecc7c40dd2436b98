/*
 * Shows an info page in a WebView and sends every link the page opens somewhere outside the
 * WebView. Depending on the link, that is a social-network app or the browser, an email composer,
 * or the app store listing. The page's scripts can call back into the activity through a bridge
 * object to report a data-collection toggle and to fetch the current year.
 */
package com.zennedex.conversationtherapy.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ActivityInfoBinding;
import com.zennedex.conversationtherapy.ui.base.BaseFullscreenActivity;
import com.zennedex.conversationtherapy.util.AppStoreUtil;
import com.zennedex.conversationtherapy.util.AppUtil;

public class InfoActivity extends BaseFullscreenActivity {

    private ActivityInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindView();
        setupToolbar();
        initWebView();
        // Full-screen mode is applied only on layouts that are not flagged as tablet screens.
        if (!getResources().getBoolean(R.bool.tablet_screen)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindView() {
        binding.toolbar.actionHome.setOnClickListener(view -> onHomeClick());
        binding.textUrl.setOnClickListener(view -> onUrlClick());
    }

    public void onHomeClick() {
        finish();
    }

    public void onUrlClick() {
        AppUtil.openBrowser("http://examplestudio.example/", this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void initWebView() {
        binding.contentWebview.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the global name "Android". Only methods marked
        // @JavascriptInterface are visible to them.
        binding.contentWebview.addJavascriptInterface(new WebAppInterface(), "Android");
        binding.contentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false for a null URL leaves the WebView to handle it by itself.
                if (url == null) {
                    return false;
                }

                // The checks run in order and the first match wins. The social and site links are
                // matched anywhere in the URL with contains, while email links must begin with the
                // mailto: scheme.
                if (url.contains("http://www.facebook.com/examplestudio")) {
                    handleFacebookUrl(url);
                } else if (url.contains("http://www.twitter.com/examplestudio")) {
                    handleTwitterUrl(url);
                } else if (url.contains("https://www.pinterest.com/examplestudio")) {
                    handlePinterestUrl(url);
                } else if (url.startsWith("mailto:")) {
                    openEmailIntent();
                } else if (url.contains("http://examplestudio.example/apps")) {
                    handleOtherApps(url);
                } else {
                    //else just open the browser with the url
                    handleOtherUrl(url);
                }
                // Returning true stops the WebView from loading any non-null URL itself, so the
                // info page stays on screen while each link is handed to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getString(R.string.info_screen_content_path).equals(url);
            }
        });
        // The page location comes from a string resource, the same value the onPageFinished check
        // reads.
        binding.contentWebview.loadUrl(getString(R.string.info_screen_content_path));
        binding.contentWebview.setHorizontalScrollBarEnabled(false);
        binding.contentWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.contentWebview.setHorizontalScrollBarEnabled(false);
        binding.contentWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        /* Disabling Android Zoom Control in Webview */
        binding.contentWebview.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom is still on, so pinch zoom keeps working while the on-screen zoom buttons
        // stay hidden.
        binding.contentWebview.getSettings().setDisplayZoomControls(false);

        binding.contentWebview.getSettings().setSupportZoom(true);
    }

    private void handleFacebookUrl(String url) {
        // Opens the native app when its package is installed, and otherwise opens the clicked URL
        // in the browser.
        if (AppUtil.isAppInstalled("com.facebook.katana", this)) {
            AppUtil.openFacebookApp(this);
        } else {
            AppUtil.openBrowser(url, this);
        }
    }

    private void handleTwitterUrl(String url) {
        if (AppUtil.isAppInstalled("com.twitter.android", this)) {
            AppUtil.openTwitterApp(this);
        } else {
            AppUtil.openBrowser(url, this);
        }
    }

    private void handlePinterestUrl(String url) {
        // The clicked URL is ignored and a fixed profile address is always opened.
        AppUtil.openBrowser("https://www.pinterest.com/examplestudio", this);
    }

    private void handleOtherApps(String url) {
        // Any link to the apps page opens the store listing of all apps instead.
        AppStoreUtil.openStoreAllApps(this);
    }

    private void handleOtherUrl(String url) {
        url.contains("http://examplestudio.example/newsletter/");
        AppUtil.openBrowser(url, this);
    }

    protected void openEmailIntent() {
        // The message/rfc822 type limits the chooser to email-capable apps. The recipient is
        // fixed, the subject comes from a resource and the body starts empty.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@examplestudio.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ct_info_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    public void OnDataCollectionCheckedChange(boolean isChecked) {
    }

    public class WebAppInterface {
        WebAppInterface() {
        }

        @JavascriptInterface
        public void onDataCollectionChanged(boolean isChecked) {
            // Forwards the script's call to the activity's handler.
            InfoActivity.this.OnDataCollectionCheckedChange(isChecked);
        }

        @JavascriptInterface
        public String getYear() {
            // Lets the page get the current year from the app rather than computing it in script.
            return AppUtil.getCurrentYear();
        }
    }
}
