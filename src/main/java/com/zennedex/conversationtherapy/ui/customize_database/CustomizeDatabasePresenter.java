/*
 * Presenter for the customise screen that owns the list adapter and turns bus messages into
 * database writes. The constructor fetches the shared DaoSession. Each onResume builds a new
 * GroupAdapter, wraps it for the activity's floating-group list view and installs a child-click
 * handler that toggles selection. Subscribers handle edit and reset clicks, issue changes,
 * reset-all behind a confirmation dialog, select-all and list refresh, mostly writing
 * IssueDetailCustom rows and then calling mAdapter.update(). onDestroy asks the adapter to save
 * its selection.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustomDao;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageChangeIssue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageResetAll;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageSelectAll;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageUpdateList;
import com.zennedex.conversationtherapy.ui.view.FGExpandableListView;
import com.zennedex.conversationtherapy.util.Log;

import org.greenrobot.eventbus.Subscribe;

/**
 * CustomizeDatabasePresenter
 * <p>
 * Implements presenter interface for CustomiseDatabaseActivity.
 */
public class CustomizeDatabasePresenter extends BasePresenter {
    private static final String TAG = "CustomizeDBPresenter";

    private Context mContext;
    private CustomiseDatabaseActivity mActivity;
    private FGExpandableListView listView;
    private GroupAdapter mAdapter;
    private DaoSession daoSession;
    /**
     * The literal lowercases to "conversationlite", which contains "lite", so this is always true.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");

    //region (Lifecycle)

    public CustomizeDatabasePresenter(Context context, CustomiseDatabaseActivity activity) {
        this.mContext = context;
        this.mActivity = activity;

        // The session is fetched up front so it is ready before onResume builds the adapter and
        // before any subscriber touches the DAOs.
        openSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reads the activity's list view, sets a new adapter and a new click listener,
        // replacing those set on earlier resumes.
        listView = mActivity.listView;
        initListView();
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                Log.d("wewewe", "onChildClick: ");
                // id is the child row id, used as the selection key.
                mAdapter.toggleSelection(id);

                // The clicked row view is wrapped in a fresh holder to reach its switch, and the
                // switch is flipped in place to match the toggled selection without rebuilding the
                // list.
                GroupAdapter.ChildViewHolder holder = new GroupAdapter.ChildViewHolder(view);
                holder.mSwitch.setChecked(!holder.mSwitch.isChecked());
                mAdapter.checkSelectAll();
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    @Override
    public void onDestroy() {
        // mAdapter is only assigned in onResume, so the selection saved here is the state held by
        // the most recent adapter.
        mAdapter.saveSelection();
    }

    //endregion

    //region (Private Methods)

    private void initListView() {
        mAdapter = new GroupAdapter(mContext, daoSession);
        // The floating-group list view is given the adapter wrapped in the library's
        // WrapperExpandableListAdapter.
        listView.setAdapter(new WrapperExpandableListAdapter(mAdapter));

        if (isLite) {
            // Since isLite is always true, the first group always opens expanded.
            listView.expandGroup(0);
        }
    }

    private void openSession() {
        daoSession = ConversationApplication.getInstance().getDaoSession();
    }

    public void collapseCurrentGroup() {
        // Toggles whichever group owns the topmost visible row, expanding it if collapsed and
        // collapsing it if expanded.
        int groupPosition = getFirstVisibleGroup();
        if (!listView.isGroupExpanded(groupPosition)) {
            listView.expandGroup(groupPosition);
        } else {
            listView.collapseGroup(groupPosition);
        }
    }

    public int getFirstVisibleGroup() {
        int firstListItemPosition = listView.getFirstVisiblePosition();
        // The flat position is mapped to a packed position and its group is extracted. For
        // example, if group 0 is expanded with five children, flat positions 1 to 5 are those
        // children, so a top position of 3 is child 2 of group 0 and yields group 0.
        return ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(firstListItemPosition));
    }


    //endregion

    //region EventBus Subscribe

    @Subscribe
    public void onClickEvent(MessageOnClick clickMessage) {
        // Looks up the custom row for the clicked detail; greenDAO's unique() returns null when
        // none exists and throws when more than one matches. The issue's category name decides the
        // sexuality flag.
        if (clickMessage.getmType().equals("edit_trial_click")) {
            IssueDetailCustom customIssue = daoSession.getIssueDetailCustomDao().queryBuilder()
                    .where(IssueDetailCustomDao.Properties.IssueDetailId
                            .eq(clickMessage.getIssueDetail().getId())).unique();
            CustomizeTrialDialog dialog = CustomizeTrialDialog.newInstance(customIssue);
            Issue issue = daoSession.getIssueDao().load(clickMessage.getIssueDetail().getIssueId());
            dialog.setIssueName(issue.getName());
            dialog.setSexuality(daoSession.getCategoryDao().load(issue.getCategoryId()).getName()
                    .equals("Sexuality"));
            dialog.setIssueDetail(clickMessage.getIssueDetail());

            if (customIssue != null) {
                Log.d(TAG, "onClickEvent: has customIssue");
                dialog.setIssueDetailCustom(customIssue);
            }
            dialog.show(
                    mActivity.getSupportFragmentManager(), "TRIAL_EDIT_DIALOG");
        }
        // Removing the custom row for this detail reverts it to its default values; the adapter is
        // then refreshed.
        if (clickMessage.getmType().equals("reset_trial")) {
            IssueDetailCustomDao dao = daoSession.getIssueDetailCustomDao();
            IssueDetailCustom customIssue =
                    dao.queryBuilder().where(IssueDetailCustomDao.Properties.IssueDetailId
                            .eq(clickMessage.getIssueDetail().getId())).unique();
            dao.delete(customIssue);
            mAdapter.update();
        }
    }

    @Subscribe
    public void onChangeIssue(MessageChangeIssue changeIssue) {
        Log.d(TAG, "onChangeIssue: ");
        IssueDetailCustomDao dao = daoSession.getIssueDetailCustomDao();
        // insertOrReplace keeps at most one custom row per key. A row never stored has no id, so
        // there is nothing to delete.
        if (changeIssue.isForDelete()) {
            if (changeIssue.getChanges().getId() != null)
                dao.deleteByKey(changeIssue.getChanges().getId());
        } else
            dao.insertOrReplace(changeIssue.getChanges());
    }

    @Subscribe
    public void onResetAll(MessageResetAll resetAll) {
        // All custom rows are deleted only when OK is pressed; the null cancel listener just
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                daoSession.getIssueDetailCustomDao().deleteAll();
                mAdapter.update();
            }
        });

        builder.setNegativeButton(R.string.lbl_cancel, null);
        builder.setMessage(R.string.msg_reset_database).setTitle(R.string.lbl_are_you_sure);
        builder.create().show();

    }

    @Subscribe
    public void onSelectAll(MessageSelectAll selectAll) {
        // The flag comes from the activity's select-all checkbox.
        if (selectAll.isSelected()) {
            mAdapter.selectAll();
        } else {
            mAdapter.deselectAll();
        }
    }

    @Subscribe
    public void onUpdateList(MessageUpdateList onUpdateList) {
        mAdapter.update();
    }


//endregion
}
