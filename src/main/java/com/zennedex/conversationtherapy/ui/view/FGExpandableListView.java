package com.zennedex.conversationtherapy.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

/**
 * The app's expandable list whose expanded group header floats at the top while its children
 * scroll. Give it the adapter wrapped in a WrapperExpandableListAdapter.
 */
public class FGExpandableListView extends FloatingGroupExpandableListView {

    public FGExpandableListView(Context context) {
        super(context);
    }

    public FGExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FGExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
