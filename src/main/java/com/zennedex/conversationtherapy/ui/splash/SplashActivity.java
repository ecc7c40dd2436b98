/*
 * Shows the splash layout and holds the system splash screen until its presenter reports that both
 * the minimum delay and the database import are done, with SplashHelper polling shouldSplashRemove
 * before each frame.
 */
package com.zennedex.conversationtherapy.ui.splash;

import android.os.Bundle;

import com.zennedex.conversationtherapy.databinding.ActivitySplashBinding;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;

/**
 * Splash Screen Activity
 */
public class SplashActivity extends BaseActivity implements SplashHelper.RemoveSplashListener {
    private ActivitySplashBinding binding;

    private SplashHelper helper = new SplashHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.checkSplashRun(this);
    }

    @Override
    protected void setActivityView() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public boolean shouldSplashRemove() {
        // The cast assumes mPresenter holds the SplashPresenter from createPresenter; any other
        // presenter type would throw ClassCastException here.
        return ((SplashPresenter) mPresenter).shouldSplashRemove();
    }
}
