/*
 * Lists result actions, each with a label, an image and, for the email row only, a line showing
 * the recordings' size. The label, picture and item-id lists are matched by position. Binding the
 * email row while recordings are included and exist computes the size in MB and flags it when
 * above 5. Callers read that afterwards through getSize and exceedsLimit, so those values reflect
 * only rows already bound.
 */
package com.zennedex.conversationtherapy.ui.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.PlayResultsDialog;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayResultsAdapter extends ArrayAdapter
{
    ArrayList<Integer> mPics;
    private final List<Integer> mItemIdArray;
    private boolean exceedsLimit = false;
    private float size;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     */
    public PlayResultsAdapter(Context context, int resource, int res, List<String> strArray, ArrayList<Integer> pictures, List<Integer> itemIdArray)
    {
        super(context, resource, res, strArray);
        mPics = pictures;
        mItemIdArray = itemIdArray;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The superclass inflates or reuses the row and puts the label into the text view given by
        // res.
        View v = super.getView(position, convertView, parent);

        ImageView imageView = v.findViewById(R.id.iv_dialog);

        imageView.setImageDrawable(DeprecatedWrapper.getDrawable(mPics.get(position), getContext()));

        TextView textView = v.findViewById(R.id.textSecondary);

        // Every other row, and the email row when recordings are off or absent, hides the
        // secondary line.
        if (PlayResultsDialog.ITEM_EMAIL == mItemIdArray.get(position) && PrefUtil.isIncludeRecordings(getContext()) && RecordController.isRecordExist() )
        {
            File newFile = RecordController.getRecordings();

            if (newFile.exists()) {
                long fileSizeInBytes = newFile.length();

                // Convert the bytes to Kilobytes (1 KB = 1024 Bytes), scaled by 1000 to keep three decimals
                long fileSizeInKB = fileSizeInBytes * 1000 / 1024;

                // Convert the KB to MegaBytes (1 MB = 1024 KBytes), still scaled by 1000
                long fileSizeInMB = fileSizeInKB / 1024;
                size = fileSizeInMB / 1000f;
                if (size > 5) {
                    // Only ever set to true; a later, smaller size does not clear it.
                    exceedsLimit = true;
                }
                textView.setVisibility(View.VISIBLE);
                // The format uses the default locale, so the decimal separator may be a comma,
                // e.g. "6,00".
                textView.setText(getContext().
                        getString(R.string.TotalRecordings, String.format("%.2f", size)));
            }
        } else {
            textView.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * True once any binding of the email row has measured more than 5 MB.
     */
    public boolean exceedsLimit() {
        return exceedsLimit;
    }

    /**
     * Size from the most recent email-row binding; 0 until one happens.
     */
    public float getSize() {
        return size;
    }
}
