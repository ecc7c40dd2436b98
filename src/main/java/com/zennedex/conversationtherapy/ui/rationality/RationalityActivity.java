/*
 * Shows a full-screen rationale page and then forwards to ChooseCategoryActivity with the same
 * intent extras. The background image depends on an int extra. Three buttons drive the page:
 * previous only finishes, next forwards, and the don't-show button first turns the rationale
 * preference off through PrefUtil and then forwards. A boolean extra decides whether the
 * don't-show button is visible.
 */
package com.zennedex.conversationtherapy.ui.rationality;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ActivityRationalityBinding;
import com.zennedex.conversationtherapy.ui.base.BaseFullscreenActivity;
import com.zennedex.conversationtherapy.ui.category.ChooseCategoryActivity;
import com.zennedex.conversationtherapy.util.PrefUtil;

public class RationalityActivity extends BaseFullscreenActivity {
    private ActivityRationalityBinding binding;

    public static final String ARG_DONT_SHOW_VISIBLE = "ARG_DONT_SHOW_VISIBLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRationalityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindView();
        bindBackground();
        // The intent must carry extras, since getExtras() is dereferenced. A missing
        // ARG_DONT_SHOW_VISIBLE reads as false, so the button becomes INVISIBLE but keeps its
        // space in the layout.
        if (!getIntent().getExtras().getBoolean(ARG_DONT_SHOW_VISIBLE))
            binding.dontShow.setVisibility(View.INVISIBLE);
    }

    private void bindView() {
        binding.btnPrev.setOnClickListener(view -> onPrevClick());
        binding.dontShow.setOnClickListener(view -> onDontShow());
        binding.nextBtn.setOnClickListener(view -> moveToNext());
    }

    private void bindBackground() {
        ImageLoader.getInstance().displayImage(
                resourceToUri(getResId()),
                binding.rationaleBg);
    }

    private int getResId() {
        // A missing KEY_ACTIVITY reads as -1, so unless the extra equals EXTRA_CHOOSE_CATEGORY_IND
        // the group image is chosen.
        if (ChooseCategoryActivity.EXTRA_CHOOSE_CATEGORY_IND == getIntent().getIntExtra("KEY_ACTIVITY", -1)) {
            return R.drawable.convtrationale1on1ipad;
        } else {
            return R.drawable.convtrationalegroupipad;
        }
    }

    public String resourceToUri(int resID) {
        return "drawable://" + resID;
    }

    void onPrevClick() {
        finish();
    }

    void onDontShow() {
        PrefUtil.setRationalityEnabled(this, false);
        moveToNext();
    }

    void moveToNext() {
        Intent intent = new Intent(this, ChooseCategoryActivity.class);
        // Copying all extras passes KEY_ACTIVITY and the other values on to the next screen.
        // finish() then removes this page from the back stack.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
        finish();
    }
}
