/*
 * List adapter over the categories, sorted by name, where each row shows the name, item count and
 * a checkbox. The categories are loaded once in the constructor. Each selection change is written
 * through the category DAO and then the list is redrawn. The all-selected and nothing-selected
 * checks ignore categories that have no available items.
 */
package com.zennedex.conversationtherapy.ui.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.SessionUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoryAdapter extends ArrayAdapter<Category> {

    private int mResource;
    private Context mContext;
    private LayoutInflater mInflater;
    private DaoSession mDaoSession;
    private CategoryDao mCategoryDao;
    private boolean isLite;

    public ChooseCategoryAdapter(Context context, int resource, DaoSession daoSession) {
        // The categories are loaded inside super, before the fields below are set, so getGroups is
        // static and takes the session and context as parameters.
        super(context, resource, getGroups(daoSession, context));
        isLite = ("conversationLite".toLowerCase().contains("lite"));
        mContext = context;
        mResource = resource;
        mInflater = LayoutInflater.from(context);
        mDaoSession = daoSession;
        mCategoryDao = mDaoSession.getCategoryDao();
    }

    private static List<Category> getGroups(DaoSession daoSession, Context context) {
        // The content preference must parse as an integer; a non-numeric value throws
        // NumberFormatException.
        int content = Integer.valueOf(PrefUtil.getContent(context));

        QueryBuilder<Category> queryBuilder = daoSession.getCategoryDao().queryBuilder()
                .orderAsc(CategoryDao.Properties.Name);

        // Content levels up to and including teen hide the "Sexuality" category.
        if (content <= PrefUtil.CONTENT_TEEN) {
            queryBuilder.where(CategoryDao.Properties.Name.notEq("Sexuality"));
        }

        ArrayList<Category> categories = (ArrayList<Category>) queryBuilder.list();
        for (Category category : categories) {
            // A category's count is the number of issue details that SessionUtil's builder returns
            // for it.
            category.setAvailableItemsCount(getCategorySize(daoSession, context, category));
        }

        return queryBuilder.list();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, which avoids repeated view lookups.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        Category group = getItem(position);
        holder.mTitle.setText(group.getName());
        int itemCount = group.getAvailableItemsCount();
        holder.mWordCount.setText(getContext().getString(R.string.words_count,String.valueOf(itemCount)));
        holder.mSwitch.setChecked(group.getSelected());
        // When isLite is set, every category except the trial one is greyed out; the trial name
        // comes from a string resource.
        if(isLite && !group.getName().equals(mContext.getString(R.string.trial_category_name))){
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(R.color.inactiveGray, mContext));
        } else {
            holder.mRoot.setBackgroundColor(DeprecatedWrapper.getColor(android.R.color.white, mContext));
        }
    }

    private static int getCategorySize(DaoSession daoSession, Context context, Category category) {
        return SessionUtil.getIssueDetailBuilder(daoSession, context, category.getId()).list().size();
    }

    public void toogleSelection(int position) {
        Category currentGroup = getItem(position);
        // Flips one category, saves it immediately, then redraws the list.
        currentGroup.setSelected(!currentGroup.getSelected());
        mCategoryDao.update(currentGroup);
        notifyDataSetChanged();
    }

    public void selectAll() {
        bindAll(true);
        notifyDataSetChanged();
    }
    public void deselectAll() {
        bindAll(false);
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on every row's object, then saves them all in a single DAO transaction.
     */
    private void bindAll(boolean selected) {
        ArrayList<Category> categories = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            Category currentGroup = getItem(i);
            currentGroup.setSelected(selected);
            categories.add(currentGroup);
        }
        mCategoryDao.updateInTx(categories);
    }

    public boolean isAllSelected() {
        for (int i = 0; i < getCount(); i++) {
            // Empty categories are ignored, so an empty list, or one holding only empty
            // categories, counts as all selected. Example: A with 5 items selected and B with 0
            // items unselected gives true.
            if (!getItem(i).getSelected() && getItem(i).getAvailableItemsCount() != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isChildSelected(int position) {
        return getItem(position).getSelected();
    }

    public boolean isNothingSelected() {
        for (int i = 0; i < getCount(); i++) {
            // A selected category with zero items does not count as a selection.
            if (isChildSelected(i) && getItem(i).getAvailableItemsCount() != 0) {
                return false;
            }
        }

        return true;
    }

    public boolean isClickable(int position){
        // Only the first row is clickable.
        return position == 0 ? true : false;
    }

    /**
     * Caches one row's views so that bindView doesn't search the view hierarchy each time.
     */
    class ViewHolder {
        TextView mTitle;
        CheckBox mSwitch;
        TextView mWordCount;
        View mRoot;

        public ViewHolder(View convertView) {
            mTitle = convertView.findViewById(R.id.categoryName);
            mSwitch = convertView.findViewById(R.id.categoryCheckBox);
            mWordCount = convertView.findViewById(R.id.wordCount);
            mRoot = convertView.findViewById(R.id.root);
        }
    }
}
