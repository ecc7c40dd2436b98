/*
 * Shows a non-cancelable confirmation dialog with a message and two buttons, delete and export.
 * The message and a delete flag come in through the fragment arguments set by newInstance. Each
 * button posts an event on the default EventBus and then dismisses the dialog. Another screen
 * handles those events: a delete event with the flag false is expected to open a second dialog
 * with the flag true, and only that second confirmation carries the real delete request.
 */
package com.zennedex.conversationtherapy.ui.exportUserData;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ExportDataDialogBinding;
import com.zennedex.conversationtherapy.ui.base.BaseDialogFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class ExportUserDataDialog extends BaseDialogFragment {

    /**
     * Argument keys that newInstance writes and that onCreateView and onDelete read back, so the
     * writer and the readers must use the same key.
     */
    public static String ARG_MESSAGE = "ARG_MESSAGE";
    public static String ARG_DELETE = "ARG_DELETE";
    private ExportDataDialogBinding binding;

    public ExportUserDataDialog() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ExportUserDataPresenter();
    }

    @Override
    protected void sendFragmentReadyMessage() {

    }

    /**
     * The values are stored in the arguments Bundle rather than in fields because the framework
     * restores fragment arguments when it recreates the dialog.
     */
    public static ExportUserDataDialog newInstance(String messageText, boolean isDelete) {

        ExportUserDataDialog dialog = new ExportUserDataDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, messageText);
        args.putBoolean(ARG_DELETE, isDelete);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Makes sure a presenter exists before the base class handles the created view.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is set, so this is done while
        // the dialog is built, before the inflated view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, neither back nor an outside touch closes the dialog, so only the
        // two buttons can dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ExportDataDialogBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        bindView();
        binding.tvTitle.setText(getArguments().getString(ARG_MESSAGE));
        return root;
    }

    @Override public void onResume() {
        baseResume();

        // EventBus throws if the same subscriber registers twice, so registration is checked first
        // on every resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int dialogWidth =
                getResources().getDimensionPixelSize(R.dimen.export_user_data_width);
        int dialogHeight =
                getResources().getDimensionPixelSize(R.dimen.setting_dialog_max_height);
        Window window = getDialog().getWindow();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog window to the windows behind it
        // instead of handling them here.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setLayout(dialogWidth, dialogHeight);
    }

    private void bindView() {
        binding.delete.setOnClickListener(view -> onDelete());
        binding.export.setOnClickListener(view -> onExport());
    }

    void onDelete() {
        // The flag from the arguments tells the receiver whether this is the final confirmation
        // (true) or the first prompt (false).
        EventBus.getDefault().post(new MessageDeleteAllSessions(getArguments().getBoolean(ARG_DELETE)));
        dismiss();
    }

    void onExport() {
        EventBus.getDefault().post(new MessageExportAllSessions());
        dismiss();
    }
}
