/*
 * Category chooser fragment backed by ChooseCategoryAdapter and the app's database session. The
 * adapter is built in setListeners, which the base view setup calls after the views are bound;
 * update calls it again to reload the categories. A row tap toggles and stores a category, except
 * in Lite mode, where rows the adapter marks unclickable open a full-version dialog instead. The
 * select-all checkbox selects or clears every row.
 */
package com.zennedex.conversationtherapy.ui.category;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.util.LiteUtil;
import com.zennedex.conversationtherapy.util.PrefUtil;

public class CTChooseFragment extends BaseCategoryFragment {
    ChooseCategoryAdapter mListAdapter;

    private DaoSession mDaoSession;
    int mode;
    public static final String ARG_MODE = "ARG_MODE";

    public static CTChooseFragment newInstance(int mode)
    {
        CTChooseFragment fragment = new CTChooseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The session is fetched first so that it is ready when setListeners later builds the
        // adapter.
        openSession();
        super.onCreate(savedInstanceState);
        // This needs the arguments set by newInstance; a fragment created any other way has none.
        mode = getArguments().getInt(ARG_MODE);
    }

    @Override
    protected void goToFirstSelected() {
        // Scans in list order and stops at the first selected row. When nothing is selected, the
        // scroll position is left unchanged.
        for (int i = 0; i < mListAdapter.getCount(); i++)
        {
            if (mListAdapter.isChildSelected(i))
            {
                mListView.setSelection(i);
                break;
            }
        }
    }

    @Override
    protected void onCategoryClick(View view, int position, long id) {
        // In Lite mode, only rows the adapter reports as clickable (position 0) can be toggled.
        if(mIsLite && !mListAdapter.isClickable(position)) {
            LiteUtil.showFullOnlyDialog(getContext(), getChildFragmentManager(), R.string.full_version_category_message, PrefUtil.isChildMode());
        } else {
            mListAdapter.toogleSelection(position);
            storeSelection();
            updateSelectAllCheckBox();
        }
    }

    @Override
    protected void updateSelectAllCheckBox() {
        boolean isChecked;
        // A checked box stays checked while anything is selected, and an unchecked box becomes
        // checked only when the adapter reports all selected. Example: if the box is checked and
        // the user clears the last selected row, it becomes unchecked.
        if (mSelectAllCheckBox.isChecked()) {
            isChecked = !isNothingSelected();
        } else {
            isChecked = mListAdapter.isAllSelected();
        }


        mSelectAllCheckBox.setChecked(isChecked);
    }

    @Override
    protected boolean isNothingSelected() {
        // Unlike the adapter's check, this counts a selected category even when it has no items.
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            if (mListAdapter.isChildSelected(i)) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        if(mIsLite) {
            // INVISIBLE hides the select-all controls in Lite mode but keeps their layout space.
            mSelectAllCheckBox.setVisibility(View.INVISIBLE);
            mSelectAllText.setVisibility(View.INVISIBLE);
        }
        // Each call creates a new adapter, which reloads the categories and their counts from the
        // database.
        mListAdapter = new ChooseCategoryAdapter(ConversationApplication.getInstance(), R.layout.choose_category_list_item, mDaoSession);

        mListView.setAdapter(mListAdapter);
        // Replaces the item listener set by super with one that behaves the same way.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCategoryClick(view, position, id);
                updateSelectAllCheckBox();
            }
        });

        // This is a click listener, so the bulk change runs only on taps (including the synthetic
        // one from the label), not when updateSelectAllCheckBox sets the state. isChecked already
        // holds the toggled value here.
        mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectAllCheckBox.isChecked()) {
                    mListAdapter.selectAll();
                } else {
                    mListAdapter.deselectAll();
                }
            }
        });
        updateSelectAllCheckBox();
    }

    @Override
    public void storeSelection() {

    }

    /**
     * Rebuilds the adapter from the database, then redraws the list.
     */
    public void update()
    {
        setListeners();
        mListAdapter.notifyDataSetChanged();
    }

    private void openSession()
    {
        mDaoSession = ConversationApplication.getInstance().getDaoSession();
    }

    @Override
    protected int getListBackground() {
        return R.drawable.ct_listview_bg_thin;
    }

    @Override
    protected int getSelectAllBg() {
        return R.drawable.custom_checkbox;
    }
}
