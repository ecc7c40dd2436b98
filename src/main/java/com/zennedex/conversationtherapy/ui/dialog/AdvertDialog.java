/*
 * Shows a borderless dialog with an image loaded from a URL, plus two buttons. Tapping the image
 * opens the advert link in a browser, the other-apps button opens the store listing of all apps,
 * and the done button only closes the dialog. Every action dismisses the dialog afterwards. Both
 * values come from the fragment's arguments bundle, so callers must set that bundle under the two
 * ARG_ keys before showing the dialog. A missing bundle would throw when the dialog is created.
 */
package com.zennedex.conversationtherapy.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.AppStoreUtil;
import com.zennedex.conversationtherapy.util.AppUtil;

public class AdvertDialog extends BaseImmersiveDialogFragment
{
    /**
     * Argument keys for the link opened on image tap and the URL of the image to display.
     */
    public static final String ARG_ADVERT_LINK = "ad_link";
    public static final String ARG_IMAGE = "image";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // A plain Dialog is built instead of the DialogFragment default so the title bar can be
        // removed and the window made transparent before the layout is set.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_advert);
        ImageView imageView = dialog.findViewById(R.id.image);
        // The image is loaded asynchronously by the shared ImageLoader instance into the view from
        // the inflated layout.
        final String imageUrl = getArguments().getString(ARG_IMAGE);
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The link is read from the arguments at tap time, not cached when the dialog is
                // created.
                AppUtil.openBrowser(getArguments().getString(ARG_ADVERT_LINK), getActivity());
                dismiss();
            }
        });
        dialog.findViewById(R.id.otherAppsButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppStoreUtil.openStoreAllApps(getActivity());
                dismiss();
            }
        });
        dialog.findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        return dialog;
    }
}
