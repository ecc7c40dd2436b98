/*
 * Resolves a string resource id to text and shows FullVersionOnlyDialog with no fragment tag,
 * passing the negation of isFull as its flag.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.zennedex.conversationtherapy.ui.dialog.FullVersionOnlyDialog;

public class LiteUtil {

    public static void showFullOnlyDialog(Context context, FragmentManager supportFragmentManager, int string, boolean isFull) {
        FullVersionOnlyDialog.newInstance(context.getString(string), !isFull).show(supportFragmentManager, null);
    }
}
