/*
 * Screen for customising the content database: a toolbar, an expandable list, a reset button and a
 * select-all checkbox with a separate text label. It turns taps into EventBus posts (reset all,
 * select all, outside click) that CustomizeDatabasePresenter, built by createPresenter, acts on.
 * It also listens for MessageSelectedAllState so the checkbox tracks what the list holds. The
 * activity registers on the default bus in onCreate, drops off in onPause and registers again in
 * onResume. While an input dialog is open, a full-screen overlay turns touches into outside-click
 * messages.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ActivityCustomizeDatabaseBinding;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageResetAll;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageSelectAll;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageSelectedAllState;
import com.zennedex.conversationtherapy.ui.users.InputDialogListener;
import com.zennedex.conversationtherapy.ui.view.FGExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomiseDatabaseActivity extends BaseActivity implements InputDialogListener {

    private ActivityCustomizeDatabaseBinding binding;
    FGExpandableListView listView;

    //region (Lifecycle)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is only assigned in setActivityView, so that must already have run by the time
        // the title line below reads binding.toolbar, or it throws a NullPointerException.
        super.onCreate(savedInstanceState);

        // Set title
        binding.toolbar.tvTitle.setText(R.string.lbl_customize_the_content);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate has already registered before the first onResume, and greenrobot EventBus
        // throws if the same subscriber registers twice, so the guard is needed; later resumes
        // pass it because onPause unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the guarded register in onResume: no bus events reach this screen while it
        // is paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //endregion

    @Override
    protected void setActivityView() {
        binding = ActivityCustomizeDatabaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindView();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CustomizeDatabasePresenter(this, this);
    }

    //region (Private Methods)

    private void bindView() {
        listView = binding.listview;
        binding.toolbar.actionBack.setOnClickListener(v -> onBackPressed());
        binding.btnResetToDefault.setOnClickListener(v -> onResetToDefaultClick());
        // The checked-change listener only relabels, and fires for programmatic changes too; the
        // click listener runs after the checkbox has already toggled itself, so isChecked() there
        // is the new state.
        binding.selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChecked);
        binding.selectAllCheckBox.setOnClickListener(v -> onCheckboxSelectAllClick());
        binding.selectAllCheckBoxText.setOnClickListener(v -> onSelectAllClick());
        binding.titleMirror.setOnClickListener(v -> onTitleMirror());
    }

    //endregion (Private Methods)

    //region (OnClick)

    public void OnBackClick() {
        onBackPressed();
    }

    public void onResetToDefaultClick() {
        sendMessageResetAll();
    }

    public void onSelectAllChecked(CompoundButton buttonView, boolean isChecked) {
        binding.selectAllCheckBoxText.setText(isChecked ? R.string.deselect_all : R.string.select_all);
    }

    public void onSelectAllClick() {
        // The label is not part of the checkbox, so the state is flipped by hand; setChecked
        // relabels through onSelectAllChecked but does not fire the click listener, hence the
        // explicit post.
        binding.selectAllCheckBox.setChecked(!binding.selectAllCheckBox.isChecked());
        sendMessageSelectAll(binding.selectAllCheckBox.isChecked());
    }

    public void onTitleMirror() {
        // The cast holds as long as mPresenter is the CustomizeDatabasePresenter returned by
        // createPresenter.
        CustomizeDatabasePresenter presenter = (CustomizeDatabasePresenter) this.mPresenter;
        presenter.collapseCurrentGroup();
    }

    public void onCheckboxSelectAllClick() {
        sendMessageSelectAll(binding.selectAllCheckBox.isChecked());
    }

    //endregion (OnClick)

    //region (EventBus Posts)

    private void sendMessageResetAll() {
        EventBus.getDefault().post(new MessageResetAll());
    }

    private void sendMessageSelectAll(boolean isSelected) {
        EventBus.getDefault().post(new MessageSelectAll(isSelected));
    }

    private void sendOnOutsideClick() {
        EventBus.getDefault().post(new MessageOnClick("outside_dialog_click"));
    }

    //endregion (EventBus Posts)

    //region (EventBus Subscribe)

    @Subscribe
    public void OnSelectedAllStateEvent(MessageSelectedAllState messageSelectedAllState) {
        // A checked box stays checked unless nothing is selected; an unchecked box becomes checked
        // only once everything is selected. For example, with some items selected, the box keeps
        // whichever state it had. setChecked then relabels through onSelectAllChecked.
        boolean shouldSelect = binding.selectAllCheckBox.isChecked()
                ? !messageSelectedAllState.isNoneSelected()
                : messageSelectedAllState.isAllSelected();
        binding.selectAllCheckBox.setChecked(shouldSelect);
    }

    @Override
    public void onShowInputDialog() {
        // The overlay catches touches outside the dialog while it is open; onHideInputDialog hides
        // it again with GONE.
        binding.clickOverlay.setVisibility(View.VISIBLE);
        binding.clickOverlay.setOnTouchListener(viewListener);
    }

    @Override
    public void onHideInputDialog() {
        binding.clickOverlay.setVisibility(View.GONE);
    }

//endregion (EventBus Subscribe)

    //region (Nested Classes)

    private View.OnTouchListener viewListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            sendOnOutsideClick();
            // Returning false leaves the touch unconsumed, so it is not swallowed by the overlay.
            return false;
        }
    };

    //endregion (Nested Classes)
}
