/*
 * Shows a non-cancelable, titled list of actions after a session and forwards the chosen action to
 * the host activity, which must implement PlayResultsDialogListener. newInstance packs the title
 * and the allow-continue flag into the arguments, and onCreate unpacks them. onCreateView then
 * builds three index-aligned lists of labels, icons and action ids. onItemClick maps the tapped
 * row position back to an action id through mItemIdArray. After any action the dialog dismisses
 * itself, and onDismiss reports whether continue or buy-full was chosen. The listener is set in
 * onAttach and cleared in onDetach.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.adapter.PlayResultsAdapter;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import java.util.ArrayList;
import java.util.List;

public class PlayResultsDialog extends BaseImmersiveDialogFragment implements AdapterView.OnItemClickListener
{
    /**
     * These are action ids, not row positions. Rows shift when the continue or get-full-version
     * rows are left out, so onItemClick looks the id up by position.
     */
    public static final int ITEM_EMAIL = 3;
    private static final int ITEM_CONTINUE = 0;
    private static final int ITEM_VIEW_REPORT = 1;
    private static final int ITEM_TRY_AGAIN = 2;
    private static final int ITEM_GET_FULL_VERSION = 4;
    private static final int ITEM_DONE = 5;
    private static final String ARG_TITLE = "title";
    private static final String ARG_ALLOW_CONTINUE = "allow_continue";

    private String mTitle;

    private boolean mAllowContinue;

    private PlayResultsDialogListener mListener;
    
    /**
     * The value comes from a fixed string; "conversationLite" lowercased contains "lite", so this
     * is true and the get-full-version row is added.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");
    
    /**
     * Action id for each list row, in display order. Entry i must match entry i of the label and
     * icon lists built in onCreateView.
     */
    private List<Integer> mItemIdArray = new ArrayList<>();

    /**
     * Set only by the continue action and reported through onDismiss.
     */
    private boolean isContinue;

    /**
     * Set only by the buy-full action and reported through onDismiss.
     */
    private boolean goAway;

    private PlayResultsAdapter modeAdapter;

    public static PlayResultsDialog newInstance(String title, boolean allowContinue)
    {
        PlayResultsDialog fragment = new PlayResultsDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_ALLOW_CONTINUE, allowContinue);
        fragment.setArguments(args);
        return fragment;
    }

    public PlayResultsDialog()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mTitle = getArguments().getString(ARG_TITLE);
            mAllowContinue = getArguments().getBoolean(ARG_ALLOW_CONTINUE);
        }
        // This blocks the back button. onCreateDialog also blocks outside touches, so the dialog
        // closes only through a list action.
        this.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base call runs for its API 26+ window setup. Its returned view is discarded in favor
        // of the inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.play_dialog, null);
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(mTitle);
        ListView modeListView = view.findViewById(R.id.dialog_list);
        List<String> modes = new ArrayList<>();
        ArrayList<Integer> iconIds = new ArrayList<Integer>();
        // Example: with continue disallowed and isLite true, the rows are view report 0, email 1,
        // try again 2, get full version 3, done 4.
        if (mAllowContinue)
        {
            modes.add(getResources().getString(R.string.result_dialog_continue));
            mItemIdArray.add(ITEM_CONTINUE);
            iconIds.add(R.drawable.convtresultspopupcontinueicon);
        }

        modes.add(getResources().getString(R.string.result_dialog_view_report));
        mItemIdArray.add(ITEM_VIEW_REPORT);
        iconIds.add(R.drawable.convtresultspopupreporticon);

        mItemIdArray.add(ITEM_EMAIL);
        // Decides both the email row's icon and its label. The same test is made again when the
        // row is tapped.
        boolean includeRecordings = PrefUtil.isIncludeRecordings(getContext()) && RecordController.isRecordExist();
        iconIds.add(includeRecordings ? R.drawable.convtresultspopupemailrecordingicon :R.drawable.convtresultspopupemailicon  );
        modes.add(getResources().getString(includeRecordings ? R.string.email_results_recordings : R.string.result_dialog_email_results));

        iconIds.add(R.drawable.convtresultspopuptryagainicon);
        modes.add(getString(R.string.try_again));
        mItemIdArray.add(ITEM_TRY_AGAIN);

        if(isLite)
        {
            iconIds.add(R.drawable.ic_get_full_version);
            mItemIdArray.add(ITEM_GET_FULL_VERSION);
            modes.add(getResources().getString(R.string.get_full_version));
        }

        iconIds.add(R.drawable.convtresultspopuphomeicon);
        modes.add(getResources().getString(R.string.result_dialog_done));
        mItemIdArray.add(ITEM_DONE);

        // The adapter receives the same three lists, and its size data is used later for the
        // email-with-attachment callback.
        modeAdapter  = new PlayResultsAdapter(getActivity(), R.layout.list_item_result_dialog, R.id.results_text_primary, modes, iconIds, mItemIdArray);
        modeListView.setAdapter(modeAdapter);
        modeListView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // Fails fast with a clear message if the host activity does not implement the listener
            // interface.
            mListener = (PlayResultsDialogListener) getActivity();
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("Activity must implement PlayResultsDialogListener.");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Turns the tapped position into an action id; tapping position 2 in the example above
        // gives ITEM_TRY_AGAIN.
        int itemId = mItemIdArray.get(position);
        switch (itemId)
        {
            case ITEM_CONTINUE:
                isContinue = true;
                mListener.onPlayResultsContinue();
                break;
            case ITEM_VIEW_REPORT:
                mListener.onViewReport();
                break;
            case ITEM_EMAIL:
                // The same test as the row's label: recordings go only when one exists.
                if (PrefUtil.isIncludeRecordings(getContext()) && RecordController.isRecordExist())
                    mListener.onPlayResultsEmailAttachment(modeAdapter.exceedsLimit(), modeAdapter.getSize());
                else
                    mListener.onPlayResultsSendEmail();
                break;
            case ITEM_TRY_AGAIN:
                // The try-again, get-full-version and done actions delete the session first.
                // Continue, view report and email keep it.
                mListener.deleteSession();
                mListener.onPlayResultsTryAgain();
                break;
            case ITEM_GET_FULL_VERSION:
                mListener.deleteSession();
                if (isLite)
                {
                    goAway = true;
                    mListener.onBuyFull();
                }
                else
                    mListener.onPlayResultsDone();
                break;
            case ITEM_DONE:
                mListener.deleteSession();
                mListener.onPlayResultsDone();
                break;
        }

        // Every branch ends here, which triggers onDismiss and the listener's onDismiss callback.
        dismiss();
    }

    @Override
    public void onResume()
    {
        // Widens the window to results_width each time the dialog resumes, before the base
        // onResume runs.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDimensionPixelOffset(R.dimen.results_width);
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar must be removed before content is added, and the transparent background
        // lets the layout define the visible frame.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // The listener is null after onDetach, so no dismiss callback is sent once the fragment
        // has left its activity.
        if (mListener != null)
            mListener.onDismiss(isContinue, goAway);
    }

    /**
     * Host activity contract. Each list action maps to one method here, and onDismiss receives the
     * continue and buy-full flags.
     */
    public interface PlayResultsDialogListener
    {
        public void onPlayResultsTryAgain();

        /**
         * exceedsLimit and size are taken from PlayResultsAdapter.
         */
        public void onPlayResultsEmailAttachment(boolean exceedsLimit, float size);

        public void onPlayResultsSendEmail();

        public void onViewReport();

        public void onPlayResultsContinue();

        public void onPlayResultsDone();

        public void onBuyFull();

        public void onDismiss(boolean isContinue, boolean goAway);

        public void deleteSession();
    }
}
