/*
 * Pager adapter that creates one TutorialFragmentItem for each drawable id in the list it is
 * given.
 */
package com.zennedex.conversationtherapy.ui.tutorial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TutorialViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Integer> mItems;

    public TutorialViewPagerAdapter(FragmentManager fm, ArrayList<Integer> items) {
        super(fm);
        // Keeps the caller's list itself, so the count follows any later change to that list.
        this.mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        return TutorialFragmentItem.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }
}
