/*
 * Builds an expandable list where each group is a category, sorted by name, and each child is one
 * of that category's issue details in the current database language, paired with its Issue and any
 * stored age-level override. initDAO rebuilds mItems and mCategories as parallel lists indexed by
 * group position, counts the children, seeds the selection set from each detail's available flag
 * and posts the select-all state. Selection changes write the available flag back through the DAO
 * session. Child rows bind a three-way age radio group that inserts, updates or deletes
 * IssueDetailCustom rows, and their edit and revert buttons post MessageOnClick events on the
 * default EventBus.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Issue;
import com.zennedex.conversationtherapy.model.database.dao.IssueDao;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageSelectedAllState;
import com.zennedex.conversationtherapy.ui.view.ImageButton;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupAdapter extends BaseExpandableListAdapter {

	private static final String TAG = "GroupAdapter";
	
	private Context mContext;
	private LayoutInflater mInflater;

	private List<List<IssueFull>> mItems;
	private List<Category> mCategories;
	private int mItemCount;
	private HashSet<Long> mSelectedItems = new HashSet<Long>();
	private ImageLoader imageLoader;
	private DaoSession mDaoSession;
    /**
     * When true, initDAO loads children only for the trial category, and saveSelection also marks
     * every detail whose lite flag is false as available.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");

	public GroupAdapter(Context context ,DaoSession daoSession) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.mDaoSession = daoSession;
		this.imageLoader = ImageLoader.getInstance();
		initDAO();
	}

	/**
	 * Reloads everything from the database; mSelectedItems is not cleared, so ids selected earlier
	 * stay in the set alongside those now marked available.
	 */
	public void update(){
		initDAO();
	}

	/**
	 * Sums the children of all groups; checkSelectAll compares this total with the size of the
	 * selection set.
	 */
	private void updateItemCount() {
		mItemCount = 0;
		for(List<IssueFull> list : mItems){
			mItemCount += list.size();
		}
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are the position plus one, so the third category gets id 3.
		return groupPosition+1;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is the IssueDetail primary key, the same value stored in mSelectedItems and
		// persisted by saveItemSelection.
		return mItems.get(groupPosition).get(childPosition).getIssueDetail().getId();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder holder;

		if (convertView != null) {
			holder = (GroupViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_item_group_customize, parent, false);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		}

		//bindGroupView
		holder.mTitle.setText(mCategories.get(groupPosition).getName());
		holder.mSwitch.setText(isExpanded ? "-" : "+");

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;

		if (convertView != null) {
			holder = (ChildViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_item_child_customize, parent, false);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		}

		//bindChildView
		final IssueFull item = (IssueFull)getChild(groupPosition, childPosition);
		holder.mTitle.setText(item.getIssue().getName());
		// The checkbox only mirrors membership in mSelectedItems and gets no listener here;
		// changing the set is left to toggleSelection, selectAll and deselectAll.
		holder.mSwitch.setChecked(mSelectedItems.contains(item.getIssueDetail().getId()));

		holder.difficultySwitch.setVisibility(View.VISIBLE);
		// The old listener is removed before check() so that restoring the state of a recycled row
		// does not fire the previous row's listener and write to the database.
		holder.difficultySwitch.setOnCheckedChangeListener(null);
		holder.difficultySwitch.check(getCheckedItemId(item));
		final ChildViewHolder  holderFinal = holder;

		holder.difficultySwitch.setOnCheckedChangeListener( new  android.widget.RadioGroup .OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// An existing override is changed in place; choosing child sets both teen and
				// adultOnly to false.
				if(item.isHasCustom())
				{
					item.getIssueDetailCustom().setTeen(checkedId == R.id.tv_teen_enabled);
					item.getIssueDetailCustom().setAdultOnly(checkedId == R.id.tv_adult_enabled);
					mDaoSession.getIssueDetailCustomDao().update(item.getIssueDetailCustom());
				}
				else
				{
					IssueDetailCustom custom = new IssueDetailCustom();
					custom.setTeen(checkedId == R.id.tv_teen_enabled);
					custom.setAdultOnly(checkedId == R.id.tv_adult_enabled);
					custom.setIssueDetailId(item.getIssueDetail().getId());
					// Nothing to store when the choice matches the original values
					if(item.getIssueDetail().getTeen() == custom.getTeen() && item.getIssueDetail().getAdultOnly() == custom.getAdultOnly())
					{
						return;
					}
					// A new row is inserted only when the chosen level differs from the original
					// detail.
					mDaoSession.getIssueDetailCustomDao().insert(custom);
					item.setHasCustom(true);
					item.setIssueDetailCustom(custom);
				}

				// After an update the override may match the original again. For example, with
				// original teen false and adultOnly true, picking adult gives an override of teen
				// false and adultOnly true, so the row is deleted and revert is hidden.
				if(isCustomSameAsOriginal(item))
				{
					mDaoSession.getIssueDetailCustomDao().delete(item.getIssueDetailCustom());
					item.setHasCustom(false);
					item.setIssueDetailCustom(null);
				}
				holderFinal.btnRevert.setVisibility(item.isHasCustom() ? View.VISIBLE : View.INVISIBLE );
			}
		});

		// Thumbnails are loaded from the app's assets through the image loader singleton.
		imageLoader.displayImage(getImageUri(item.getIssueDetail().getImage()), holder.ivThumb);
		// The detail is stored as the button tag so that the click handlers read whichever row the
		// recycled view shows when it is clicked.
		holder.btnEdit.setTag(item.getIssueDetail());
		holder.btnRevert.setTag(item.getIssueDetail());
		holder.btnRevert.setVisibility(item.isHasCustom() ? View.VISIBLE : View.INVISIBLE );
		holder.btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick: Edit");
				sendOnClickMessage("edit_trial_click", (IssueDetail)v.getTag());
			}
		});

		holder.btnRevert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Log.d(TAG, "onClick: Revert");
				// The reset runs only after the user confirms; the receiver of the "reset_trial"
				// event does the reset, and this handler only hides the button.
				showAlertDialog(R.string.msg_reset_trial, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						sendOnClickMessage("reset_trial", (IssueDetail)v.getTag());
						v.setVisibility(View.INVISIBLE);
					}
				});
			}
		});

		return convertView;
	}

	private boolean isCustomSameAsOriginal (IssueFull item)
	{
		// Returns false whenever there is no override, so the delete step in the radio listener
		// never runs for a plain detail.
		return item.isHasCustom() && item.getIssueDetail().getTeen() == item.getIssueDetailCustom().getTeen()
				&& item.getIssueDetail().getAdultOnly() == item.getIssueDetailCustom().getAdultOnly();
	}

	/**
	 * Maps the age flags to a radio id. Neither adultOnly nor teen gives child, adultOnly false
	 * with teen true gives teen, and adultOnly true gives adult whatever teen is. Override flags
	 * are used only when both are non-null; otherwise the original detail's flags are used.
	 */
	private int getCheckedItemId (IssueFull item)
	{
		int result;
		boolean isChild = false;
		boolean isTeenOnly = false;

		if(item.isHasCustom())
		{
			if(item.getIssueDetailCustom().getAdultOnly() != null && item.getIssueDetailCustom().getTeen() != null )
			{
				isChild =  !item.getIssueDetailCustom().getAdultOnly() && !item.getIssueDetailCustom().getTeen();
				isTeenOnly = !item.getIssueDetailCustom().getAdultOnly();
			}
			else
			{
				isChild = !item.getIssueDetail().getAdultOnly() && !item.getIssueDetail().getTeen();
				isTeenOnly = !item.getIssueDetail().getAdultOnly();
			}
		}
		else
		{
			isChild = !item.getIssueDetail().getAdultOnly() && !item.getIssueDetail().getTeen();
			isTeenOnly = !item.getIssueDetail().getAdultOnly();
		}

		if (isChild)
		{
			result = R.id.tv_child_enabled;
		}
		else if(isTeenOnly)
		{
			result = 	R.id.tv_teen_enabled;
		}
		else
		{
			result = 	R.id.tv_adult_enabled;
		}

		return result;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Flips one id and writes only that detail's available flag straight away.
	 */
	public void toggleSelection(long id) {
		if(mSelectedItems.contains(id)) {
			mSelectedItems.remove(id);
		} else {
			mSelectedItems.add(id);
		}

		saveItemSelection(id);
	}

	public void checkSelectAll()
	{
		// Posts whether every child is selected and whether nothing is selected; with no items and
		// no selection both are true.
		if(mItemCount == mSelectedItems.size())
		{
			sendMessageSelectedAllState(true, (mSelectedItems.size() == 0));
		}
		else
		{
			sendMessageSelectedAllState(false,  (mSelectedItems.size() == 0));
		}
	}

	/**
	 * Adds the id of every loaded child, then writes the flag for all details in the language and
	 * redraws.
	 */
	public void selectAll() {
		for(List<IssueFull> list : mItems){
			for(IssueFull item : list){
				mSelectedItems.add(item.getIssueDetail().getId());
			}
		}
		saveSelection();
		notifyDataSetChanged();
	}

	/**
	 * Empties the set, so saveSelection marks details unavailable except those kept by the lite
	 * rule.
	 */
	public void deselectAll() {
		mSelectedItems.clear();
		saveSelection();
		notifyDataSetChanged();
	}

	private void initDAO() {
		mItems = new ArrayList<List<IssueFull>>();
		// The name order fixed here sets the group positions that getGroupView uses to read titles
		// from mCategories.
		mCategories = mDaoSession.getCategoryDao().queryBuilder().orderAsc(CategoryDao.Properties.Name).list();
		// All overrides are loaded once and matched to each detail by a linear search in
		// findCustomDetails.
		List<IssueDetailCustom> customIssueDetailList = mDaoSession.getIssueDetailCustomDao().loadAll();
        for(int i=0; i<mCategories.size(); i++){

            // In lite mode every other category still gets an empty list, so mItems stays aligned
            // with mCategories by position.
            if(!isLite || mCategories.get(i).getName().equals(mContext.getString(R.string.trial_category_name))) {
                ArrayList<Issue> issuesList = (ArrayList<Issue>) mCategories.get(i).getIssueList();

                QueryBuilder<IssueDetail> qb = mDaoSession.getIssueDetailDao().queryBuilder();
                // Restricts the details to the current database language and, through the join, to
                // issues of this category.
                qb.where(IssueDetailDao.Properties.Language.eq(PrefUtil.getLanguageDB(mContext)));
                qb.join(IssueDetailDao.Properties.IssueId, Issue.class)
                        .where(IssueDao.Properties.CategoryId.eq(mCategories.get(i).getId()));
                List<IssueDetail> detailsList = qb.list();
                ArrayList<IssueFull> fullList = new ArrayList<IssueFull>();
                for (IssueDetail detail : detailsList) {
                    // indexOf finds the parent Issue via equals against a new Issue built from the
                    // detail's issue id.
                    int index = issuesList.indexOf(new Issue(detail.getIssueId()));
                    IssueFull issueFull = new IssueFull(issuesList.get(index), detail);
                    IssueDetailCustom customDetails = findCustomDetails(detail, customIssueDetailList);
                    if (customDetails != null) {
                        issueFull.setHasCustom(true);
                        issueFull.setIssueDetailCustom(customDetails);
                    } else {
                        issueFull.setHasCustom(false);
                    }
                    fullList.add(issueFull);
                }
                mItems.add(fullList);
            }
            else {
                ArrayList<IssueFull> fullList = new ArrayList<IssueFull>();
                mItems.add(fullList);
            }
		}

		updateItemCount();
		notifyDataSetChanged();
		// Must run after mItems is rebuilt, because it reads each loaded detail's available flag;
		// checkSelectAll then needs both the count and the filled set.
		initSelection();
		checkSelectAll();
	}

	private void initSelection() {
		for(List<IssueFull> list : mItems) {
			for(IssueFull fullIssue : list) {
				if(fullIssue.getIssueDetail().getAvailable()) {
					mSelectedItems.add(fullIssue.getIssueDetail().getId());
				}
			}
		}
	}

	private void saveItemSelection(long id) {
		// Loads a fresh row by id and writes back only its available flag.
		IssueDetail issue = mDaoSession.getIssueDetailDao().load(id);
		issue.setAvailable(mSelectedItems.contains(id));
		mDaoSession.getIssueDetailDao().update(issue);
	}

	private void showAlertDialog(int msg, DialogInterface.OnClickListener onClickListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setPositiveButton(R.string.lbl_ok, onClickListener);
		builder.setNegativeButton(R.string.lbl_cancel, null);
		builder.setMessage(msg).setTitle(R.string.lbl_are_you_sure);
		builder.create().show();
	}

	public void saveSelection() {
		List<IssueDetail> allIssues = mDaoSession.getIssueDetailDao().queryBuilder().
				where(IssueDetailDao.Properties.Language.eq(PrefUtil.getLanguageDB(mContext))).list();

		for(IssueDetail issue2 : allIssues) {
            // Covers every detail in the language, including ones not loaded into mItems; a detail
            // is available when selected, or in lite mode when its lite flag is false.
            issue2.setAvailable(mSelectedItems.contains(issue2.getId()) || (isLite && !issue2.getLite()) );
		}
		// All changed rows are written in a single transaction.
		mDaoSession.getIssueDetailDao().updateInTx(allIssues);
	}

	private IssueDetailCustom findCustomDetails(IssueDetail issueDetail, List<IssueDetailCustom> customDetailList)
	{
		if (customDetailList.size() == 0) return null;
		for(IssueDetailCustom customDetail : customDetailList)
		{
			// Returns the first override whose detail id equals the detail's key, or null if none
			// matches.
			if (customDetail.getIssueDetailId() == issueDetail.getId().longValue()) return customDetail;
		}
		return null;
	}

	static class GroupViewHolder {
		TextView mTitle;
		TextView mSwitch;

		public GroupViewHolder(View view) {
			this.mTitle = view.findViewById(R.id.tv_group_title);
			this.mSwitch = view.findViewById(R.id.tv_group_switch);
		}
	}

	static class ChildViewHolder {
		TextView mTitle;
		CheckBox mSwitch;
		RadioGroup difficultySwitch;
		RadioButton childEnabled;
		RadioButton adultEnabled;
		RadioButton teenEnabled;
		ImageButton btnEdit;
		ImageButton btnRevert;
		ImageView ivThumb;

		public ChildViewHolder(View view) {
			this.mTitle = view.findViewById(R.id.tv_name);
			this.mSwitch = view.findViewById(R.id.cb_select);
			this.difficultySwitch = view.findViewById(R.id.diff_switch);
			this.childEnabled = view.findViewById(R.id.tv_child_enabled);
			this.adultEnabled = view.findViewById(R.id.tv_adult_enabled);
			this.btnEdit = view.findViewById(R.id.btn_edit);
			this.btnRevert = view.findViewById(R.id.btn_revert);
			this.ivThumb = view.findViewById(R.id.iv_thumb);
		}
	}

	/**
	 * Get a thumbnail image's URL
	 */
	private String getImageUri(String resId) {
		return "assets://images/" + resId;
	}

	private void sendOnClickMessage(String action , IssueDetail issueDetail){
		MessageOnClick messageOnClick = new MessageOnClick(action);
		messageOnClick.setIssueDetail(issueDetail);
		// Listeners on the default EventBus receive the action string together with the detail the
		// row was showing.
		EventBus.getDefault().post(messageOnClick);
	}

	private void sendMessageSelectedAllState(boolean allState, boolean clearAllState){
		EventBus.getDefault().post(new MessageSelectedAllState(allState, clearAllState));
	}
}
