/*
 * Shows a full-screen upgrade prompt. onCreate inflates the view binding, makes it the content
 * view, then wires three click handlers. "Not now" only closes the activity. Tapping the image or
 * the accept button calls AppStoreUtil.openStoreForFull and then closes the activity.
 */
package com.zennedex.conversationtherapy.ui.upgrade;

import android.os.Bundle;

import com.zennedex.conversationtherapy.databinding.ActivityUpgradeBinding;
import com.zennedex.conversationtherapy.ui.base.BaseFullscreenActivity;
import com.zennedex.conversationtherapy.util.AppStoreUtil;

public class UpgradeActivity extends BaseFullscreenActivity {

    private ActivityUpgradeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // bindView reads views through binding, so it must run after binding is assigned here.
        bindView();
    }

    private void bindView() {

        binding.btnNotnow.setOnClickListener(view ->
                onNotNowClick()
        );

        binding.ivUpgrade.setOnClickListener(view ->
                onBackground()
        );

        binding.btnYesplease.setOnClickListener(view ->
                onYesPleaseClick()
        );
    }

    public void onNotNowClick() {
        finish();
    }

    public void onBackground() {
        AppStoreUtil.openStoreForFull(this);
        finish();
    }

    public void onYesPleaseClick() {
        AppStoreUtil.openStoreForFull(this);
        finish();
    }
}
