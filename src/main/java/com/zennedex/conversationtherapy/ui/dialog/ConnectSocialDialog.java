/*
 * Shows a popup anchored below a given view, listing six link targets stacked vertically.
 * loadPopup inflates the layout, installs a touch listener that turns the touch height into an
 * item id, and then calls bindPopupWindow to create and show the window. handleItemClick sends the
 * id to a handler that opens an app, a browser page or the store, and then dismisses the popup.
 * Dismissal posts onCancel after a delay, which clears isShown and restores fullscreen. The
 * activity passed in must be a BaseFullscreenActivity, or onCancel throws ClassCastException.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.base.BaseFullscreenActivity;
import com.zennedex.conversationtherapy.util.AppStoreUtil;
import com.zennedex.conversationtherapy.util.AppUtil;

public class ConnectSocialDialog
{
    /**
     * Ids equal the popup row index plus one, so their order must match the row order in the popup
     * layout.
     */
    private static final int ID_FACEBOOK = 1;
    private static final int ID_TWITTER = 2;
    private static final int ID_PINTEREST = 3;
    private static final int ID_NEWS_LETTER = 4;
    private static final int ID_GOOGLE = 5;
    private static final int ID_CONTACT = 6;

    /**
     * True from the time the popup is shown until the delayed onCancel runs after dismissal.
     */
    private boolean isShown = false;
    private View mDropDown;
    private Activity mActivity;
    private PopupWindow mPopupWindow;

    public ConnectSocialDialog(Activity activity, View dropDown)
    {
        this.mActivity = activity;
        this.mDropDown = dropDown;
    }

    public boolean isShown()
    {
        return isShown;
    }

    /**
     * Called from the dismiss listener. The cast requires the host activity to extend
     * BaseFullscreenActivity.
     */
    public void onCancel()
    {
        isShown = false;
        ((BaseFullscreenActivity) mActivity).restoreFullscreen();
    }

    /**
     * Ids with no matching case, such as a touch below the sixth row, open nothing but still
     * dismiss the popup.
     */
    private void handleItemClick(int id)
    {
        switch (id)
        {
            case ID_FACEBOOK:
                handleFacebookClick();
                break;

            case ID_TWITTER:
                handleTwitterClick();
                break;

            case ID_PINTEREST:
                handlePinterestClick();
                break;

            case ID_NEWS_LETTER:
                handleNewsLetterClick();
                break;

            case ID_GOOGLE:
                handleAppStoreClick();
                break;
            case ID_CONTACT:
                handleContactClick();
                break;

        }
        // mPopupWindow is set in bindPopupWindow before any touch can arrive, so it is non-null
        // here.
        mPopupWindow.dismiss();
    }

    private void handleContactClick()
    {
        AppUtil.openBrowser("http://www.acmeapps.example/contact", mActivity);
    }

    /**
     * Opens the installed app when its package is present, otherwise the web page in a browser.
     */
    private void handleFacebookClick()
    {
        if(AppUtil.isAppInstalled("com.facebook.katana", mActivity))
            AppUtil.openFacebookApp(mActivity);
        else
            AppUtil.openBrowser("http://www.facebook.com/acmeapps", mActivity);
    }

    /**
     * Same app-or-browser choice as handleFacebookClick, keyed on a different package name.
     */
    private void handleTwitterClick()
    {
        if(AppUtil.isAppInstalled("com.twitter.android", mActivity))
            AppUtil.openTwitterApp(mActivity);
        else
            AppUtil.openBrowser("http://www.twitter.com/acmeapps", mActivity);
    }

    private void handlePinterestClick()
    {
        AppUtil.openBrowser("https://www.pinterest.com/acmeapps", mActivity);
    }

    private void handleNewsLetterClick()
    {
        AppUtil.openBrowser("http://acmeapps.example/newsletter/", mActivity);
    }

    private void handleAppStoreClick()
    {
        AppStoreUtil.openStore(mActivity);
    }

    /**
     * Must be called to show the popup; it inflates a new view and creates a new PopupWindow on
     * each call.
     */
    public void loadPopup()
    {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.popup_connect, null);
        root.findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                if (MotionEvent.ACTION_UP == event.getAction())
                {
                    // The popup shows six items stacked vertically; map the touch position to the item id
                    int itemHeight = (mActivity.getResources().getDimensionPixelOffset(R.dimen.popup_height) - mActivity.getResources().getDimensionPixelOffset(R.dimen.popup_padding)) / 6;
                    // Example: popup_height 600 px and popup_padding 60 px give itemHeight 90; a
                    // touch at y = 200 gives row 2 and id 3, the Pinterest handler.
                    int row = (int) (event.getY() / itemHeight);
                    handleItemClick(row + 1);
                }
                // Returning true consumes every touch, so rows get no separate click handling and
                // only ACTION_UP selects an item.
                return true;
            }
        });
        bindPopupWindow(root);
    }

    private void bindPopupWindow(View root)
    {
        mPopupWindow = new PopupWindow(mActivity);
        // Outside touches dismiss the popup, which also runs the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(root);
        mPopupWindow.setWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.popup_width));
        mPopupWindow.setHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.popup_height));
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, android.R.color.transparent));
        mPopupWindow.showAsDropDown(mDropDown);
        isShown = true;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // onCancel runs 100 ms after dismissal on the thread's Looper, so isShown stays
                // true briefly after the popup closes.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onCancel();
                    }
                }, 100);
            }
        });
    }
}
