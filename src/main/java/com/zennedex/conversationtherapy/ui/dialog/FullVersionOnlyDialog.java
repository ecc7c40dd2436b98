/*
 * Builds an alert explaining that a feature needs the full version. It has an OK button and, when
 * requested, a button that opens the store page for the full version. newInstance stores the
 * message and button flag in the arguments, onCreate reads them back into fields, and
 * onCreateDialog passes them to createDialog. createDialog is static, so callers can also build
 * the same alert without a fragment.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.AppStoreUtil;

public class FullVersionOnlyDialog extends BaseImmersiveDialogFragment
{
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_BUY_LINK = "buy_link";
    
    private String mMessage;
    
    /**
     * Despite its name, this holds the flag that decides whether the buy button is shown, not a
     * link.
     */
    private boolean mBuyLink;
    
    /**
     * Values go through the arguments bundle so they survive the fragment being recreated by the
     * system.
     */
    public static FullVersionOnlyDialog newInstance(String message, boolean showGetFullButton)
    {
        FullVersionOnlyDialog fragment = new FullVersionOnlyDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_BUY_LINK, showGetFullButton);
        fragment.setArguments(args);
        return fragment;
    }
    
    public FullVersionOnlyDialog()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments, the message stays null and the buy button is hidden because mBuyLink
        // defaults to false.
        if (getArguments() != null)
        {
            mMessage = getArguments().getString(ARG_MESSAGE);
            mBuyLink = getArguments().getBoolean(ARG_BUY_LINK);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return createDialog(getActivity(), mMessage, mBuyLink);
    }
    
    public static Dialog createDialog(final Context context, String message, boolean showGetFullButton)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.full_version_dialog_title);
        builder.setMessage(message);
        // A null listener means OK only closes the alert.
        builder.setPositiveButton(R.string.ok, null);
        // The buy action uses the negative button slot. It is added only when showGetFullButton is
        // true.
        if(showGetFullButton)
            builder.setNegativeButton(R.string.full_version_dialog_buy, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    AppStoreUtil.openStoreForFull(context);
                }
            });
        
        return builder.create();
    }
}
