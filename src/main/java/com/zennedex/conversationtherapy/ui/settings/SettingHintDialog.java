/*
 * Shows a title and message in a borderless, fixed-size popup that closes on any tap. newInstance
 * puts background, title and text into the arguments; onCreate copies title and text into fields,
 * onCreateView inflates the layout and fills it, and onResume sizes the window. The background id
 * is read straight from the arguments in onCreateView, so the dialog has to be created through
 * newInstance.
 */
package com.zennedex.conversationtherapy.ui.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.BaseImmersiveDialogFragment;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;

public class SettingHintDialog extends BaseImmersiveDialogFragment {

    private static final String ARG_BG = "ARG_BG";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MAIN_TEXT = "ARG_MAIN_TEXT";
    private String mTitle;
    private String mMainString;
    private View mBackground;
    TextView mTitleText;
    TextView mMainText;

    public static SettingHintDialog newInstance(String title, String mainText, int bg) {
        SettingHintDialog fragment = new SettingHintDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_BG, bg);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MAIN_TEXT, mainText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both strings stay null, which leaves both text views blank.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mMainString = getArguments().getString(ARG_MAIN_TEXT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title bar and using color 0, fully transparent, leaves only the inflated
        // layout's own background visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.wt_settings_hint_dialog, container, false);
        mBackground = root.findViewById(R.id.setting_hint_bg);
        DeprecatedWrapper.setBackgroundForView(mBackground, getArguments().getInt(ARG_BG), ConversationApplication.getInstance());
        mMainText = root.findViewById(R.id.main_text);
        mTitleText = root.findViewById(R.id.tv_title);

        //the whole message box is clickable
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        // Title and text come from the fields set in onCreate, which the fragment lifecycle runs
        // before this view is built.
        mMainText.setText(mMainString);
        mTitleText.setText(mTitle);
        root.setOnClickListener(onClickListener);
        return root;
    }

    @Override
    public void onResume() {
        // The window size is reapplied on every resume from two dimension resources; the height is
        // rounded to whole pixels while the width is truncated, as those resource getters do.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.setting_dialog_max_height);
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.review_dialog_width);
        getDialog().getWindow().setAttributes(layoutParams);
        super.onResume();
    }

}
