/*
 * Fragment showing one tutorial image, whose drawable resource id travels in its arguments and is
 * set through newInstance.
 */
package com.zennedex.conversationtherapy.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zennedex.conversationtherapy.R;

/**
 * Displays one tutorial page
 */
public class TutorialFragmentItem extends Fragment {
    private static final String ARG_ITEM_ID = "ARG_ITEM_ID";

    ImageView mContent;

    /**
     * The id goes into arguments rather than a field, so it survives the framework recreating the
     * fragment.
     */
    public static TutorialFragmentItem newInstance(int resId) {
        TutorialFragmentItem fragment = new TutorialFragmentItem();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_ITEM_ID, resId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_item, container, false);
        mContent = view.findViewById(R.id.item_content);
        // Needs the arguments set by newInstance; a fragment made with the bare constructor has
        // none.
        mContent.setImageDrawable(getResources().getDrawable(getArguments().getInt(ARG_ITEM_ID)));

        return view;
    }
}
