package com.zennedex.conversationtherapy.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zennedex.conversationtherapy.R;

/**
 * Simple alert with a title, a message and an OK button; the confirm variant adds a Cancel button.
 * The host activity hears about the answer when it implements AlertDialogListener.
 */
public class AlertDialogFragment extends BaseImmersiveDialogFragment
{
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CONFIRM = "confirm";

    /**
     * Implemented by activities that show this dialog. The fragment is passed, so a host showing
     * several alerts can tell them apart by their arguments (e.g. "title").
     */
    public interface AlertDialogListener
    {
        void onDialogButtonClick(AlertDialogFragment fragment);

        void onDialogCancel(AlertDialogFragment fragment);
    }

    /**
     * An alert with only the OK button. A null title shows no title.
     */
    public static AlertDialogFragment newInstance(String title, String message)
    {
        return create(title, message, false);
    }

    /**
     * An alert with OK and Cancel buttons.
     */
    public static AlertDialogFragment newConfirmInstance(String title, String message)
    {
        return create(title, message, true);
    }

    private static AlertDialogFragment create(String title, String message, boolean confirm)
    {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CONFIRM, confirm);
        fragment.setArguments(args);
        return fragment;
    }

    public AlertDialogFragment()
    {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString(ARG_TITLE));
        builder.setMessage(args.getString(ARG_MESSAGE));
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                AlertDialogListener listener = getListener();
                if (listener != null)
                    listener.onDialogButtonClick(AlertDialogFragment.this);
            }
        });
        if (args.getBoolean(ARG_CONFIRM))
            builder.setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    notifyCancel();
                }
            });
        return builder.create();
    }

    /**
     * Back or a touch outside the dialog counts as Cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        notifyCancel();
    }

    private void notifyCancel()
    {
        AlertDialogListener listener = getListener();
        if (listener != null)
            listener.onDialogCancel(this);
    }

    /**
     * Null when the host activity does not listen.
     */
    private AlertDialogListener getListener()
    {
        if (getActivity() instanceof AlertDialogListener)
            return (AlertDialogListener) getActivity();
        return null;
    }
}
