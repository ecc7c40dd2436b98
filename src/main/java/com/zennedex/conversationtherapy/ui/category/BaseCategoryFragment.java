/*
 * Base fragment for a category list screen with a "select all" checkbox and its label.
 * onCreateView inflates the layout, bindContent finds the views and sets backgrounds, setListeners
 * wires the clicks, and then the select-all state is refreshed. Subclasses supply the list
 * contents, backgrounds and selection logic through the abstract hooks. After the first layout
 * pass, the list scrolls once to the first selected entry.
 */
package com.zennedex.conversationtherapy.ui.category;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import com.zennedex.conversationtherapy.GlobalConfig;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;

public abstract class BaseCategoryFragment extends Fragment {
    protected View mListBg;
    protected TextView mSelectAllText;
    protected boolean mIsLite;
    protected ListView mListView;
    protected AppCompatCheckBox mSelectAllCheckBox;

    public BaseCategoryFragment()
    {
        // Lite mode is on when the build flavor name contains "Lite". It is read once for each
        // instance.
        mIsLite = GlobalConfig.APP_FLAVOR.contains("Lite");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: setListeners and updateSelectAllCheckBox use the views that
        // bindContent looks up, so bindContent must run first.
        View rootView = inflater.inflate(getLayout(), container, false);
        bindContent(rootView);
        setListeners();
        updateSelectAllCheckBox();
        return rootView;
    }

    protected void setListeners()
    {
        // Tapping the label forwards a synthetic tap to the checkbox, so the label and the box
        // share the same handling.
        mSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick(mSelectAllCheckBox);
            }
        });

        mSelectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The label names the action the next tap will perform, so it reads "deselect
                    // all" while the box is checked.
                    mSelectAllText.setText(isChecked ? R.string.deselect_all : R.string.select_all);
            }
        });

        // Each row tap lets the subclass react first, then re-derives the checkbox state from the
        // new selection.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCategoryClick(view, position, id);
                updateSelectAllCheckBox();
            }
        });
    }

    protected void bindContent(View rootView)
    {
        mListView = rootView.findViewById(R.id.listview);
        mSelectAllText = rootView.findViewById(R.id.selectAllCheckBoxText);
        mSelectAllCheckBox = rootView.findViewById(R.id.selectAllCheckBox);

        // This runs on the first global layout, when the list rows are measured, so the scroll to
        // the selection can take effect. The listener removes itself so that later layouts don't
        // scroll again.
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                goToFirstSelected();
                // The removal method was renamed at Jelly Bean, so older devices need the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        mListBg = rootView.findViewById(R.id.listview_bg);
        DeprecatedWrapper.setBackgroundForView(mListBg, getListBackground(), getContext());
        DeprecatedWrapper.setBackgroundForView(mSelectAllCheckBox, getSelectAllBg(), getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    protected abstract void goToFirstSelected();

    protected abstract void updateSelectAllCheckBox();

    protected abstract int getListBackground();

    protected abstract int getSelectAllBg();

    protected abstract boolean isNothingSelected();

    protected abstract void onCategoryClick(View view, int position, long id);

    /**
     * Sends a touch down and a touch up at the view's top-left corner with identical timestamps.
     * The view handles them like a real tap, which includes toggling a checkbox and running its
     * click listener.
     */
    private void performClick(View v) {
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis();
        int x = 0;
        int y = 0;
        int metaState = 0;

        v.dispatchTouchEvent( MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState));
        v.dispatchTouchEvent( MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, metaState));
    }

    public abstract void storeSelection();

    /**
     * Subclasses may override this to use another layout, but it must contain every id looked up
     * in bindContent.
     */
    protected int getLayout()
    {
        return R.layout.categories_fragment;
    }
}
