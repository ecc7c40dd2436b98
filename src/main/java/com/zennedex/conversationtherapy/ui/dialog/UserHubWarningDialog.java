/*
 * Shows a modal warning whose title and body come from HTML string resources, with a "don't show
 * again" checkbox and an OK button. onCreateView inflates the binding, wires the clicks, styles
 * the window, registers with EventBus and fills both texts. In the body, the phrases in HIGHLIGHTS
 * are bolded. Outside touches are ignored until onResume, which allows them, sizes the window from
 * dimension resources and resumes the presenter held by the base class. OK saves the checkbox
 * state through PrefUtil and dismisses the dialog; createPresenter supplies the
 * UserHubWarningPresenter.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentUserHubWarningBinding;
import com.zennedex.conversationtherapy.ui.base.BaseDialogFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitFragment;
import com.zennedex.conversationtherapy.util.ImageUtil;
import com.zennedex.conversationtherapy.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserHubWarningDialog extends BaseDialogFragment {

    /**
     * Phrases matched case-insensitively against the message; for each phrase, only its first
     * occurrence in the rendered text is bolded.
     */
    String[] HIGHLIGHTS = new String[]{"User Hub", "July 2019."};
    private FragmentUserHubWarningBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentUserHubWarningBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();

        bindView();

        Dialog dialog = getDialog();
        // Must run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside the dialog are ignored here; onResume later turns this back on.
        dialog.setCanceledOnTouchOutside(false);

        // Registration needs at least one @Subscribe method on this class, which onStub provides.
        EventBus.getDefault().register(this);

        // Does nothing here, because sendFragmentReadyMessage is overridden with an empty body.
        sendFragmentReadyMessage();

        setTargetText();
        setTitleText();

        return view;
    }

    private void setTitleText() {
        String title = getString(R.string.remove_user_hub_title);
        SpannableString content = new SpannableString(Html.fromHtml(title, new ImageUtil.ImageGetter(getContext()),
                null));

        binding.alertTitle.setText(content);
    }

    private void setTargetText() {
        // The pattern is an escaped newline, so each line break becomes a br tag; Html.fromHtml
        // would otherwise fold it into a space.
        String message = getString(R.string.remove_user_hub_message).replaceAll("\\\n", "<br>");

        SpannableString content = new SpannableString(Html.fromHtml(message,
                new ImageUtil.ImageGetter(getContext()), null));
        for (String highlight : HIGHLIGHTS) {
            if (message.toLowerCase().contains(highlight.toLowerCase())) {
                // Start and end are taken from the rendered text, not the raw HTML. For example,
                // if "user hub" starts at index 10 of the lowercased text, characters 10 to 18 are
                // bolded.
                content.setSpan(new StyleSpan(Typeface.BOLD), content.toString().toLowerCase().indexOf(highlight.toLowerCase()),
                        content.toString().toLowerCase().indexOf(highlight.toLowerCase()) + highlight.length(), 0);
            }
        }
        binding.textContent.setText(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateFragment(savedInstanceState);
    }

    @Override
    public void onResume() {
        baseResume();
        // mPresenter is the base class's field, expected to hold the instance built by
        // createPresenter.
        mPresenter.onResume();
        int width = getResources().getDimensionPixelSize(R.dimen.warning_fragment_width);
        int height = getResources().getDimensionPixelSize(R.dimen.warning_fragment_height);
        Dialog dialog = getDialog();
        // From the first resume on, tapping outside cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(
                width,
                height);
    }

    /**
     * Tapping either the label or the OK button goes through these handlers; the checkbox itself
     * keeps its default behaviour.
     */
    private void bindView() {
        binding.dontShowText.setOnClickListener(view -> onText());
        binding.btnOk.setOnClickListener(view -> onOk());
    }

    /**
     * Lets the label beside the checkbox toggle it too.
     */
    void onText() {
        binding.dontShow.setChecked(!binding.dontShow.isChecked());
    }

    void onOk() {
        // Saves true only when the box is ticked, then closes the dialog.
        PrefUtil.setDeleteUserHubSeen(ConversationApplication.getInstance(), binding.dontShow.isChecked());
        dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UserHubWarningPresenter();
    }

    @Subscribe
    public void onStub(MessageInitFragment fragment) {
    }

    /**
     * Left empty, so this dialog sends no ready message to the base class's listeners.
     */
    @Override
    protected void sendFragmentReadyMessage() {
    }

}
