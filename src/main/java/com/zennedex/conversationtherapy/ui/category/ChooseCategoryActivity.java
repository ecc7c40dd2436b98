/*
 * Lets the user choose categories, players and settings before a conversation session, in
 * individual or group form as set by the KEY_ACTIVITY extra. The user list, category and settings
 * fragments are built up front and handed to the base class through the getter overrides, which
 * also supply tab images, shapes and colors. Before play, bindUser checks players in group form,
 * and hasPlayableSelection counts the selected categories and their available items.
 * startPlayActivity then clears the stored session data and opens the play screen with the same
 * extra. An input-dialog overlay forwards outside taps over EventBus.
 */
package com.zennedex.conversationtherapy.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.play.ActivityPlay;
import com.zennedex.conversationtherapy.ui.settings.ConvoSettingsFragment;
import com.zennedex.conversationtherapy.ui.settings.SettingsActivity;
import com.zennedex.conversationtherapy.ui.users.InputDialogListener;
import com.zennedex.conversationtherapy.ui.users.UserListFragment;
import com.zennedex.conversationtherapy.ui.users.messages.MessageMaximumUsers;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.SessionUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCategoryActivity extends BaseCategoryActivity implements InputDialogListener {

    /**
     * Intent extra holding the mode: 1 (EXTRA_CHOOSE_CATEGORY_IND) is the individual form and 2 is
     * the group form.
     */
    public static final String KEY_ACTIVITY = "KEY_ACTIVITY";

    private CTChooseFragment categoryFragment;
    private ConvoSettingsFragment settingsFragment;
    private UserListFragment usersFragment;

    /**
     * Each pair is {inactive image, active image}, indexed by the active flag, which is 0 or 1.
     */
    private static final int[] TAB1_IMAGES ={R.drawable.convttab1grey, R.drawable.convttab1};
    private static final int[] TAB2_IMAGES ={R.drawable.convttab2grey, R.drawable.convttab2};
    private static final int[] TAB3_IMAGES ={R.drawable.convttab3grey, R.drawable.convttab3};
    public static final int EXTRA_CHOOSE_CATEGORY_IND = 1;
    public static final int EXTRA_CHOOSE_CATEGORY_GROUP = 2;

    private DaoSession mDaoSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        openSession();
        // With the default of -1, the getAllFragments lookup below throws, so callers must pass
        // the extra.
        index = getIntent().getIntExtra(KEY_ACTIVITY, -1);
        usersFragment = UserListFragment.newInstance("MODE_DRAWER");
        categoryFragment = CTChooseFragment.newInstance(index);
        // The settings screen, its titles, images and messages are all chosen by index.
        settingsFragment = ConvoSettingsFragment.newInstance(PrefUtil.getAllFragments()[index], PrefUtil.getDialogTitles(index),
                PrefUtil.getActivityTitles(), PrefUtil.getSettingImages(index), PrefUtil.getSettingMessages(index),
                getSettingsLayout(), R.drawable.bg_round_blue);
        // All three fragments exist before the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    private int getSettingsLayout() {
        // The individual form gets its own settings screen; any other index, including 2, uses the
        // group screen.
        if(EXTRA_CHOOSE_CATEGORY_IND == index){
            return R.xml.ct_activity_settings_ind;
        } else {
            return R.xml.ct_activity_settings_gr;
        }
    }

    @Override
    protected void setActivityView() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChooseCategoryPresenter();
    }

    @Override
    protected Fragment getUsersFragment() {
        return usersFragment;
    }

    @Override
    protected boolean bindUser()
    {
        // The individual form needs no player check. The group form needs at least one user whose
        // id is not 1, and at least one of those users selected. Example: if only users 1 and 2
        // exist and user 2 is unselected, the select-user alert is shown and false is returned.
        if(EXTRA_CHOOSE_CATEGORY_IND == index) return true;
        if(mDaoSession.getUsersDao().queryBuilder()
                .where(UsersDao.Properties.Id.notEq(1))
                .list().isEmpty())
        {
            showUsersAlert(R.string.add_new_user_alert);
            return false;
        } else if (mDaoSession.getUsersDao().queryBuilder()
                .where(UsersDao.Properties.Id.notEq(1), UsersDao.Properties.Selected.eq(true))
                .list().isEmpty())
        {
            showUsersAlert(R.string.select_user_alert);
            return false;
        }
        return true;
    }

    private void showUsersAlert(int message)
    {
        // Shows the alert, then switches to the users tab so a player can be added or selected.
        AlertDialogFragment.newInstance(null, getString(message))
                .show(getSupportFragmentManager(), null);
        mUsersTab.performClick();
        onUsersTab();
    }

    @Override
    protected Fragment getChooseCategoryFragment() {
        return categoryFragment;
    }

    @Override
    protected Fragment getSettingsFragment() {
        return settingsFragment;
    }

    @Override
    protected boolean hasPlayableSelection()
    {
        // Unless the content setting is adult, the "Sexuality" category is left out of the
        // selection.
        boolean isAdultContent = PrefUtil.getContent(this).equals(PrefUtil.CONTENT_ADULT);

        QueryBuilder<Category> queryBuilder = mDaoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true));

        if (!isAdultContent) {
            queryBuilder.where(CategoryDao.Properties.Name.notEq("Sexuality"));
        }

        List<Category> chosenCategories = queryBuilder.list();

        // totalCat and totalTrials are stored in inherited fields as well as deciding the result.
        totalCat = chosenCategories.size();

        if (totalCat <= 0) {
            return false;
        }

        List<List<IssueDetail>> issueDetailLists = new ArrayList<>();


        //collect the issue details of every chosen category
        for(Category category : chosenCategories) {
            QueryBuilder<IssueDetail> issueDetailQueryBuilder = SessionUtil.getIssueDetailBuilder(mDaoSession, this, category.getId());

            issueDetailLists.add(issueDetailQueryBuilder.list());
        }

        // SessionUtil merges the issue details of all chosen categories into a single list of
        // issue ids.
        List<Long> issueList = SessionUtil.getIssuesId(issueDetailLists, this, false);

        //count the available issue details of those issues in the current language
        List<IssueDetail> resList = mDaoSession.getIssueDetailDao().queryBuilder()
                .where(IssueDetailDao.Properties.Language.eq(PrefUtil.getLanguageDB(this)))
                .where(IssueDetailDao.Properties.IssueId.in(issueList))
                .where(IssueDetailDao.Properties.Available.eq(true))
                .orderRaw("RANDOM()").list();

        // Only available details in the database language are counted, and the random order does
        // not change the count. Example: two chosen categories with 12 such details give
        // totalTrials 12 and true; 0 details gives false.
        totalTrials = resList.size();

        if (totalTrials <= 0) {
            return false;
        }

        return true;
    }

    @Override
    protected void onAdvancedSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // Forwards the mode so settings opens in the same form, with ARG_CLOSE_PREVIOUS set to
        // false.
        intent.putExtra(KEY_ACTIVITY, getIntent().getIntExtra(KEY_ACTIVITY, -1));
        intent.putExtra("ARG_CLOSE_PREVIOUS", false);
        startActivity(intent);
    }

    @Override
    protected void startPlayActivity() {
        // The session, current-session and results tables are emptied so the new play starts with
        // no stored session data. The session counter is raised before launch.
        mDaoSession.getSessionDao().deleteAll();
        mDaoSession.getCurrentSessionDao().deleteAll();
        mDaoSession.getSessionResultsDao().deleteAll();
        Intent i = new Intent(this, ActivityPlay.class);
        PrefUtil.increaseSessions();
        i.putExtra(KEY_ACTIVITY, getIntent().getIntExtra(KEY_ACTIVITY, -1));
        startActivity(i);
    }

    @Override
    protected int getTab1Image(int active) {
        // active must be 0 or 1.
        return TAB1_IMAGES[active];
    }

    @Override
    protected int getTab2Image(int active) {
        // In the individual form the image sets shift down by one: tab 2 uses the first set and
        // tab 3 uses the second.
        if(EXTRA_CHOOSE_CATEGORY_IND == index){
            return TAB1_IMAGES[active];
        } else {
            return TAB2_IMAGES[active];
        }
    }

    @Override
    protected int getTab3Image(int active) {
        if(EXTRA_CHOOSE_CATEGORY_IND == index){
            return TAB2_IMAGES[active];
        } else {
            return TAB3_IMAGES[active];
        }
    }

    @Override
    protected void bindCategoryFragment() {
        // Reloads the category list from the database.
        categoryFragment.update();
    }

    @Override
    protected void onCategoriesTab()
    {
        super.onCategoriesTab();
        // Scrolls to the first selected category each time the tab is shown.
        categoryFragment.goToFirstSelected();
    }

    @Override
    protected void bindSettingsFragment() {
        settingsFragment.update();
    }

    @Override
    protected int getUncheckedShape() {
        return R.drawable.ct_shape_unchecked;
    }

    @Override
    protected int getCheckedShape() {
        return R.drawable.ct_listview_bg_thin;
    }

    @Override
    protected int getLineColor() {
        return R.color.blue;
    }

    @Override
    protected int getNextFragmentImage() {
        return R.drawable.ctnextstepbutton;
    }

    @Override
    protected int getStartButton() {
        return R.drawable.ttstartbutton;
    }

    protected void openSession()
    {
        mDaoSession = ConversationApplication.getInstance().getDaoSession();
    }

    @Override
    public void onShowInputDialog() {
        // Shows the overlay; each touch on it posts an outside-click message. Returning false
        // leaves the touch unconsumed.
        mClickOverlay.setVisibility(View.VISIBLE);
        mClickOverlay.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                sendOnOutsideClick();
                return false;
            }
        });
    }
    /**
     * EventBus subscriber that shows a too-many-users alert with the limit carried in the message.
     */
    @Subscribe
    public void onMaxUsers(MessageMaximumUsers messageMaximumUsers) {
        AlertDialogFragment.newInstance(getString(R.string.title_too_many_users), getString(R.string.msg_user_count_max, messageMaximumUsers.getMaxCount()))
                .show(getSupportFragmentManager(), null);
    }
    @Override
    public void onHideInputDialog() {
        mClickOverlay.setVisibility(View.GONE);
    }

    @Override
    protected void onUsersTab() {
        super.onUsersTab();
        // The user list refreshes its position after the base class switches tabs.
        usersFragment.refreshPosition();
    }

    private void sendOnOutsideClick(){
        // Posted on the default bus; receivers tell it apart by the "outside_dialog_click" text.
        EventBus.getDefault().post(new MessageOnClick("outside_dialog_click"));
    }
}
