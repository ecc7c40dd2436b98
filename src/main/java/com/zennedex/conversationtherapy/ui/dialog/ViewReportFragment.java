/*
 * Shows a report's title and text over a background drawable in a dialog sized to the screen minus
 * padding. newInstance stores all three values in the arguments bundle, and onCreateView and
 * loadContent read them back. The host activity must implement ViewReportListener, which onAttach
 * enforces. Done and Share each notify the listener and clear it before dismissing, so onDismiss
 * does not call onPlayResultsDone a second time. Any other dismissal reaches the listener through
 * onDismiss.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.GlobalConfig;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;

public class ViewReportFragment extends BaseImmersiveDialogFragment
{
    public interface ViewReportListener
    {
        public void onPlayResultsDone();

        public void onShare(String reportText, String reportTitle);
    }

    /**
     * Bundle keys; the arguments bundle is restored with the fragment, so these values survive
     * recreation.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_EMAIL_TEXT = "ARG_EMAIL_TEXT";
    private static final String ARG_BACKGROUND = "ARG_BACKGROUND";

    private boolean mIsLite;
    private TextView mEmailText;
    private TextView mTitle;
    private View doneBtn;
    private View shareBtn;
    private View backgroundView;

    private ViewReportListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ViewReportFragment.
     */
    public static ViewReportFragment newInstance(String reportText, String reportTitle, int backgroundRes)
    {
        ViewReportFragment fragment = new ViewReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, reportTitle);
        args.putString(ARG_EMAIL_TEXT, reportText);
        args.putInt(ARG_BACKGROUND, backgroundRes);
        fragment.setArguments(args);
        return fragment;
    }

    public ViewReportFragment()
    {
        // Required empty public constructor
        mIsLite = GlobalConfig.APP_FLAVOR.toLowerCase().contains("lite");
    }

    @Override
    public void onResume()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Window size is the screen minus fixed paddings, e.g. 1080 px wide minus 80 px of padding
        // gives 1000 px. It is set before super.onResume runs.
        params.width = metrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen
                .view_report_horizontal_padding);
        params.height = metrics.heightPixels - getResources().getDimensionPixelOffset(R.dimen
                .view_report_vertical_padding);
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.view_report_fragment, container, false);

        // Must come before loadContent and the setText calls, which all use the fields it fills.
        bindContentView(v);
        loadContent();

        mEmailText.setText(getArguments().getString(ARG_EMAIL_TEXT));
        mTitle.setText(getArguments().getString(ARG_TITLE));

        return v;
    }

    private void loadContent()
    {
        doneBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onDone();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onShare();
            }
        });

        DeprecatedWrapper.setBackgroundForView(backgroundView, getArguments().getInt
                        (ARG_BACKGROUND),
                ConversationApplication.getInstance());
    }

    private void bindContentView(View v)
    {
        mEmailText = v.findViewById(R.id.email_text);
        mTitle = v.findViewById(R.id.title);
        doneBtn = v.findViewById(R.id.btn_done);
        shareBtn = v.findViewById(R.id.btn_share);
        backgroundView = v.findViewById(R.id.background);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The layout set here is replaced by the view from onCreateView, which DialogFragment
        // installs as the content.
        Dialog dialog = new Dialog(getActivity(), R.style.ViewReportDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_advert);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // A host without the interface fails here, at attach time, rather than on the first
            // button press.
            mListener = (ViewReportListener) activity;
        } catch (ClassCastException e)
        {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Null after Done or Share have already notified, which skips the duplicate callback.
        if (mListener != null)
        {
            mListener.onPlayResultsDone();
        }
        mListener = null;
    }

    void onDone()
    {
        // No null check; this relies on onAttach having set the listener and on no earlier Done or
        // Share press.
        this.mListener.onPlayResultsDone();

        // Cleared before dismiss so that onDismiss does not report completion again.
        this.mListener = null;

        dismiss();
    }

    void onShare()
    {
        // Passes the text first and the title second, matching the interface's parameter order.
        this.mListener.onShare(getArguments().getString(ARG_EMAIL_TEXT), getArguments().getString
                (ARG_TITLE));

        this.mListener = null;

        dismiss();
    }

}
