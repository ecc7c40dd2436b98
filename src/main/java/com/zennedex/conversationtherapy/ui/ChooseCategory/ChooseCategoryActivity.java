/*
 * Screen where the user picks categories before play. The list adapter reads from the
 * application's shared DaoSession. Taps are not applied here: they are posted on the default
 * EventBus as MessageToggleSelection with the row id. A MessageInitCategory posted once at
 * creation carries the select-all views, the adapter and the activity. Next starts ActivityPlay
 * only when the adapter reports a selection; otherwise an alert is shown.
 */
package com.zennedex.conversationtherapy.ui.ChooseCategory;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ActivityChooseCategoryBinding;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.category.ChooseCategoryAdapter;
import com.zennedex.conversationtherapy.ui.category.ChooseCategoryPresenter;
import com.zennedex.conversationtherapy.ui.category.MessageInitCategory;
import com.zennedex.conversationtherapy.ui.category.MessageToggleSelection;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.dialog.FullVersionOnlyDialog;
import com.zennedex.conversationtherapy.ui.play.ActivityPlay;
import com.zennedex.conversationtherapy.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;

public class ChooseCategoryActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener {

    public static final String KEY_ACTIVITY = "KEY_ACTIVITY";
    public final static int EXTRA_INDIVIDUAL = 1;
    public final static int EXTRA_GROUP = 2;
    private ActivityChooseCategoryBinding binding;
    private ChooseCategoryAdapter mAdapter;
    private DaoSession mDaoSession;

    /**
     * The literal contains "lite" after lowercasing, so this is always true and the lite limits
     * below apply.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must run before the adapter is created, because the adapter takes mDaoSession.
        openSession();

        // binding is assigned only in setActivityView, so that must already have run. In lite
        // mode, the select-all controls are hidden but keep their layout space (INVISIBLE, not
        // GONE).
        if (isLite) {
            binding.selectAllCheckBox.setVisibility(View.INVISIBLE);
            binding.selectAllCheckBoxText.setVisibility(View.INVISIBLE);
        }

        mAdapter = new ChooseCategoryAdapter(this, R.layout.choose_category_list_item, mDaoSession);
        binding.listview.setAdapter(mAdapter);
        binding.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Lite mode lets only the first row toggle. Any other position shows the
                // full-version dialog and posts nothing.
                if (isLite && position != 0) {
                    onCreateFullVersionOnlyDialog().show();
                    return;
                }

                // id is the adapter's item id, not the list position.
                EventBus.getDefault().post(new MessageToggleSelection(id));
            }
        });

        // Posted last, once the adapter exists, because the message carries it.
        EventBus.getDefault().post(new MessageInitCategory(binding.selectAllCheckBoxText, binding.selectAllCheckBox, mAdapter, this));
    }

    @Override
    protected void setActivityView() {
        binding = ActivityChooseCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Click listeners are wired as soon as the layout is inflated.
        bindView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChooseCategoryPresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void bindView() {
        binding.toolbar.actionHome.setOnClickListener(view -> onHomeClick());
        binding.nextBtn.setOnClickListener(view -> onNextClick());
    }

    void onHomeClick() {
        finish();
    }

    void onNextClick() {
        if (!mAdapter.isNothingSelected()) {
            startActivity(new Intent(ChooseCategoryActivity.this, ActivityPlay.class));
            // Finishing removes this screen, so Back from play does not return here.
            finish();
        }
        else {
            // Passes no title and no fragment tag.
            AlertDialogFragment.newInstance(null, getString(R.string.alert_nothing_selected_items)).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment alertDialog) {

    }

    @Override
    public void onDialogCancel(AlertDialogFragment alertDialog) {

    }

    private void openSession() {
        mDaoSession = ConversationApplication.getInstance().getDaoSession();
    }

    private Dialog onCreateFullVersionOnlyDialog() {
		// The links preference is read on each call and passed through to the dialog.
		boolean isLinksEnabled = PrefUtil.isLinksEnabled(this);
		return FullVersionOnlyDialog.createDialog(this, getString(R.string.full_version_category_message), isLinksEnabled);
	}
}
