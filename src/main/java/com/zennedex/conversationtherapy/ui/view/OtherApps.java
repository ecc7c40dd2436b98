/*
 * A tappable compound view that, on click, either shows the advert held by an AdvertManager or
 * opens the store's listing of all the developer's apps. init inflates the layout, reads the
 * advertName attribute and creates the manager with this view as its listener. When
 * onNewAdvertReady fires, the view reveals an alert icon and starts a repeating wiggle animation.
 * Clicking, detaching and disabling each stop the wiggle by removing the task from the shared
 * Handler. Disabling also cancels and drops the manager, and re-enabling recreates it from the
 * stored URL.
 */
package com.zennedex.conversationtherapy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.AppStoreUtil;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.advert.AdvertManager;

public class OtherApps extends RelativeLayout implements View.OnClickListener, AdvertManager.OnAdvertListener {
    /**
     * Milliseconds between wiggles, so the view wiggles every 3 seconds while an advert is
     * waiting.
     */
    private static final long WIGGLE_DELAY = 3000;

    private View mTextView;

    private ImageView mAlert;
    private AdvertManager mAdvertManager;
    private String mAdvertUrl;

    private Handler mHandler = new Handler();
    /**
     * Reposts itself after each run, so the wiggle repeats until removeCallbacks takes it off the
     * handler's queue.
     */
    private Runnable mWiggleTask = new Runnable() {
        @Override
        public void run() {
            OtherApps.this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wiggle));
            mHandler.postDelayed(mWiggleTask, WIGGLE_DELAY);
        }
    };

    public OtherApps(Context context) {
        super(context);
        init(context, null, 0);
    }

    public OtherApps(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public OtherApps(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(this.getContext(), R.layout.view_other_apps, this);
        // In the layout editor only the inflated layout is shown; the view lookups, click listener
        // and AdvertManager are skipped.
        if (isInEditMode()) {
            return;
        }
        mTextView = findViewById(R.id.otherAppsText);
        mAlert = findViewById(R.id.otherAppsAlert);
        setOnClickListener(this);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OtherApps, defStyle, 0);
        // Null when the attribute is not set.
        mAdvertUrl = styledAttributes.getString(R.styleable.OtherApps_advertName);
        // recycle must come after the last read from the TypedArray.
        styledAttributes.recycle();
        mAdvertManager = new AdvertManager(getContext(), mAdvertUrl, this);
    }

    @Override
    public void onClick(View v) {
        // Hides the alert either way; when isAdvertAvailable is false the user is sent to the
        // store search instead.
        mAlert.setVisibility(View.INVISIBLE);
        mHandler.removeCallbacks(mWiggleTask);
        if (!mAdvertManager.isAdvertAvailable()) {
            AppStoreUtil.openStoreAllApps(getContext());
        } else {
            // The view's context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            final FragmentActivity activity = (FragmentActivity) getContext();
            mAdvertManager.showCurrentAdvert(activity);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guarded because setEnabled(false) leaves the manager null.
        if (mAdvertManager != null) {
            mAdvertManager.cancel();
        }
        mHandler.removeCallbacks(mWiggleTask);
    }

    @Override
    public void onNewAdvertReady() {
        mAlert.setVisibility(View.VISIBLE);
        // post rather than postDelayed, so the first wiggle runs at once and later ones follow
        // every WIGGLE_DELAY.
        mHandler.post(mWiggleTask);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returning on no change keeps a repeated disable from cancelling a null manager and a
        // repeated enable from building a second one.
        if (isEnabled() == enabled) {
            return;
        }
        super.setEnabled(enabled);

        mTextView.setEnabled(enabled);
        DeprecatedWrapper.setTextColorForTextView(((TextView) mTextView), enabled? R.color.blue : R.color.inactiveGray, getContext());
        // Enabling builds a new manager only when disabling dropped the previous one.
        if (enabled) {
            if (mAdvertManager != null) {
                return;
            }
            mAdvertManager = new AdvertManager(getContext(), mAdvertUrl, this);
        } else {
            mAdvertManager.cancel();
            mAdvertManager = null;
            mHandler.removeCallbacks(mWiggleTask);
            mAlert.setVisibility(View.INVISIBLE);
        }
    }
}
