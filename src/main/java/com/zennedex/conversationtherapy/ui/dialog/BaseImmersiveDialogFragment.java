/*
 * Base dialog fragment that makes dialogs on Android 8.0 (API 26) and later take on the host
 * activity's system UI visibility, such as a hidden status bar. Subclasses that override
 * onCreateView must call this implementation for the setup to run. It relies on getDialog() and
 * getActivity() being non-null, so it only works when the fragment is shown as a dialog.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Handles Immersive for Android O
 */

public class BaseImmersiveDialogFragment extends DialogFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Below API 26 nothing is changed and the default view creation runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return super.onCreateView(inflater, container, savedInstanceState);
        // Set the dialog to not focusable.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Make sure that the dialog uses the activity's system UI visibility.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        // Set the dialog to focusable again.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {
                // After the window becomes focusable again, the updated attributes are pushed to
                // the WindowManager so the change takes effect on the visible dialog.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(getDialog().getWindow().getDecorView(), getDialog().getWindow().getAttributes());
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
