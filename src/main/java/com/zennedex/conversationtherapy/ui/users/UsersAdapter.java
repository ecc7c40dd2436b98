/*
 * Backs the user list with Users rows read through greenDAO. They are ordered as selected users by
 * name, then unselected users by name, then a placeholder Users with id -1 drawn as the add-new
 * row. The row with id 1 is the guest and is kept out of the list. In drawer mode, checkbox clicks
 * write the selected flag to the database, untick the guest when the first user is ticked, tick it
 * again when the last is unticked, and cap a group at four. In hub mode one position is
 * highlighted. Database writes are followed by initDao reloading everything, and outcomes go out
 * as EventBus messages for the fragment.
 */
package com.zennedex.conversationtherapy.ui.users;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.messages.MessageSelectedUsers;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.users.messages.MessageChangeUserResult;
import com.zennedex.conversationtherapy.ui.users.messages.MessageMaximumUsers;
import com.zennedex.conversationtherapy.ui.users.messages.MessageSelectedUserChanged;
import com.zennedex.conversationtherapy.ui.users.messages.MessageShowAlert;
import com.zennedex.conversationtherapy.ui.users.messages.MessageToggleGuest;
import com.zennedex.conversationtherapy.ui.view.ImageButton;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.SessionUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter showing users in the list.
 */
public class UsersAdapter extends ArrayAdapter<Users> {

    private static final String TAG = "UsersAdapter";

    /**
     * The literal lowercases to "conversationlite", so this is true and isMaximumUsers uses a cap
     * of 4.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");

    private DaoSession mDaoSession;
    private Context mContext;

    private String mMode;

    private UsersDao mUsersDao;
    private int mResId;
    /**
     * Index into the combined list of the row highlighted in hub mode; -1 means none. It tracks a
     * position, not a user, so a reload that shifts rows can move the highlight onto another user.
     */
    private int selectedUserPosition = -1;
    /**
     * These mirror the selected flag of non-guest users. The checkbox listener reads
     * selectedUsers.size() to toggle the guest and to enforce the group cap.
     */
    private ArrayList<Users> selectedUsers = new ArrayList<Users>();
    private ArrayList<Users> otherUsers = new ArrayList<Users>();

    /**
     * Users in both lists plus one for the add row. After initDao it equals getCount(), and
     * mUserCount - 1 is the add row's position.
     */
    private int mUserCount;

    public UsersAdapter(Context context, int resource, DaoSession daoSession, String mode) {
        super(context, resource);
        Log.d(TAG, "UsersAdapter: DaoSession == null: " + (daoSession == null) + ", mode = " + mode);
        mResId = resource;
        mDaoSession = daoSession;
        mContext = context;
        mMode = mode;
        // Loads data immediately, so daoSession must not be null here.
        initDao();
    }

    /**
     * Runs after the box already shows its new state, whether the box itself was clicked or the
     * row handler flipped it first. Sizes are read before toogleSelection changes the lists. With
     * 0 selected, ticking one unticks the guest; with 1 selected, unticking it ticks the guest
     * again.
     */
    private View.OnClickListener onCheckedListener = new View.OnClickListener() {
        public void onClick(View v) {
            CheckBox cbCheckBox = (CheckBox) v;
            // The first selected user deselects the guest, the last deselected user selects the guest again

            if (selectedUsers.size() == 0 & cbCheckBox.isChecked()) {
                checkGuest(false);
                sendMessageToogleGuest(false);
            }
            if (selectedUsers.size() == 1 && !cbCheckBox.isChecked()) {
                checkGuest(true);
                sendMessageToogleGuest(true);
            }

            boolean isMaxUsersSelected = false;
            // The cap is a fixed 4, whatever isLite says. Example: with 4 selected, ticking a
            // fifth box unticks it again and posts an alert, and nothing is written.
            isMaxUsersSelected = selectedUsers.size() == 4;
            if ((cbCheckBox.isChecked()) & (isMaxUsersSelected)) {
                cbCheckBox.setChecked(false);
                sendMessageShowAlert(mContext.getString(R.string.to_many_users), mContext.getString(R.string.groups_can_have_maximum));
            } else {
                // The tag is the row's Users object, set in getView.
                Users user = (Users) v.getTag();
                toogleSelection(user, cbCheckBox.isChecked());
                sendMessageCountSelectedUsers(selectedUsers.size());
            }
        }
    };

    /**
     * Position mUserCount - 1 is the add row. A recycled view is reused only if its tag is a
     * UserItemHolder; add rows have no tag, so they are never reused for users.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Array items contains all added users + 1 (Add new user item).
        if (position == mUserCount - 1) {
            return getAddView(convertView, parent);
        }
        UserItemHolder userItemHolder;
        if (null == convertView || !(convertView.getTag() instanceof UserItemHolder)) {
            convertView = View.inflate(getContext(), mResId, null);
            userItemHolder = new UserItemHolder(convertView);
            convertView.setTag(userItemHolder);
        }
        userItemHolder = (UserItemHolder) convertView.getTag();

        userItemHolder.tvUserName.setText(getItem(position).getName()); // !!! position refers to selected/not-selected list !!!
        if (mMode.equals(UserListFragment.MODE_DRAWER)) {
            userItemHolder.cbUserSelected.setChecked(getItem(position).getSelected()); // !!! position refers to selected/not-selected list !!!
            userItemHolder.cbUserSelected.setTag(getItem(position)); // !!! position refers to selected/not-selected list !!!
            userItemHolder.cbUserSelected.setOnClickListener(onCheckedListener);
            userItemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a fresh holder over the clicked row to reach its checkbox, flips the
                    // box, then calls the same listener so that a row tap acts like a box tap.
                    UserItemHolder userItemHolder = new UserItemHolder(view);
                    userItemHolder.cbUserSelected.setChecked(!userItemHolder.cbUserSelected.isChecked());
                    onCheckedListener.onClick(userItemHolder.cbUserSelected);
                }
            });
        } else {
            // Only the highlighted position gets the selector background. Every other row is reset
            // to white because views are recycled.
            if (position == selectedUserPosition) { // !!! position refers to selected/not-selected list !!!
                DeprecatedWrapper.setBackgroundForView(convertView, R.drawable.bg_user_selector, mContext);
            } else {
                DeprecatedWrapper.setBackgroundColorForView(convertView, android.R.color.white);
            }
        }

        userItemHolder.btnEditUser.setTag(getItem(position)); // !!! position refers to selected/not-selected list !!!
        userItemHolder.btnEditUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment treats this type with a non-null user as an edit.
                sendMessageOnClick("edit_user_click", (Users) view.getTag());
            }
        });

        return convertView;
    }

    private View getAddView(View convertView, ViewGroup parent) {
        // Inflated fresh on every call. The row and its button both post the same null-user click,
        // each time unless the user cap is reached.
        convertView = View.inflate(getContext(), R.layout.add_new_user, null);
        AddUserHolder addUserHolder = new AddUserHolder(convertView);
        addUserHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMaximumUsers()) {
                    sendMessageOnClick("edit_user_click", null);
                }
            }
        });
        addUserHolder.btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMaximumUsers()) {
                    sendMessageOnClick("edit_user_click", null);
                }
            }
        });
        return convertView;
    }

    /**
     * mUserCount includes the add row. With a cap of 4, four users give mUserCount 5, which
     * exceeds 4, so adding is blocked and MessageMaximumUsers is posted. Three users give 4, so
     * one more may be added.
     */
    private boolean isMaximumUsers() {
        int maxUserCount = isLite ? 4 : 50;
        if (mUserCount > maxUserCount) {
            EventBus.getDefault().post(new MessageMaximumUsers(maxUserCount));
            return true;
        } else {
            return false;
        }
    }

    // !!! position refers to selected/not-selected list !!!
    @Override
    public long getItemId(int position) {
        // Returns the database id, so the add row reports -1.
        return getItem(position).getId();
    }

    /**
     * Clears the adapter and both lists, reruns both queries, appends the add row, posts the
     * selected count and recomputes mUserCount. The add and update paths, delete and sortItems all
     * call it after their changes.
     */
    public void initDao() {
        clear();
        selectedUsers.clear();
        otherUsers.clear();
        UsersDao usersDao = mDaoSession.getUsersDao();
        mUsersDao = usersDao;

        // Id 1 is the guest; it is excluded here and reached only through getGuestUser.
        QueryBuilder<Users> queryBuilderSelected = usersDao.queryBuilder().where(UsersDao.Properties.Selected.eq(true))
                .where(UsersDao.Properties.Id.notEq(1));
        selectedUsers.addAll(queryBuilderSelected.orderAsc(UsersDao.Properties.Name).list());

        QueryBuilder<Users> queryBuilderOther = usersDao.queryBuilder().where(UsersDao.Properties.Selected.eq(false))
                .where(UsersDao.Properties.Id.notEq(1));
        otherUsers.addAll(queryBuilderOther.orderAsc(UsersDao.Properties.Name).list());


        // The queries run again to fill the adapter, separately from the two tracking lists.
        addAll(queryBuilderSelected.orderAsc(UsersDao.Properties.Name).list());
        addAll(queryBuilderOther.orderAsc(UsersDao.Properties.Name).list());

        // The placeholder's id -1 makes it the add-new row, always last.
        add(new Users((long) -1));

        sendMessageCountSelectedUsers(selectedUsers.size());

        mUserCount = selectedUsers.size() + otherUsers.size() + 1;
    }

    /**
     * Rows are not re-sorted here; they keep their positions until initDao runs, for example when
     * the drawer closes.
     */
    private void toogleSelection(Users user, boolean selected) {

        // update user in adapter
        user.setSelected(selected);
        // change list of selected users
        changeSelectedUsers(user, selected);
        // update user to DB
        mUsersDao.update(user);
        notifyDataSetChanged();
    }

    private void changeSelectedUsers(Users user, boolean selected) {
        if (selected) {
            selectedUsers.add(user);
            otherUsers.remove(user);
        } else {
            selectedUsers.remove(user);
            otherUsers.add(user);
        }
    }

    /**
     * Linear search of the adapter by id; returns 0 when no row matches.
     */
    private int getNewUserPosition(long id) {
        for (int i = 0; i < getCount(); i++) {
            Users user = getItem(i); // !!! position refers to selected/not-selected list !!!
            if (user.getId() == id) {
                return i; // !!! position refers to selected/not-selected list !!!
            }
        }
        return 0;
    }

    public void sortItems() {
        Log.d(TAG, "sortItems: ");
        initDao();
        notifyDataSetChanged();
    }

    /**
     * toogleSelection leaves the adapter contents unchanged, so indices stay valid while looping.
     */
    public void deselectAll() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getSelected()) {
                toogleSelection(getItem(i), false);
            }
        }
        notifyDataSetChanged();
        sendMessageCountSelectedUsers(selectedUsers.size());
    }

    public boolean isAnyUserSelected() {
        return selectedUsers.size() != 0;
    }

    public int getUserCount() {
        return mUserCount;
    }

    /**
     * The guest's name is reserved and compared without case; such an add is refused with
     * ERROR_USER_GUEST before the database is touched. A constraint violation on insert is
     * reported as error_user_exist. On success the list is reloaded first, so the new user's
     * sorted position can be found and posted.
     */
    public void addUserToDB(Users user) {
        if (mContext.getString(R.string.label_guest).toLowerCase().equals(user.getName().toLowerCase())) {
            sendMessageUserAddResult(true, "ERROR_USER_GUEST");
            return;
        }
        long userId = -1;
        try {
            userId = mUsersDao.insert(user);
        } catch (SQLiteConstraintException exception) {
            Log.e(TAG, "addUserToDB: error adding new user - user with same name already exist");
            sendMessageUserAddResult(true, "error_user_exist");
            return;
        }
        initDao();
        sendMessageUserAddSuccess(getNewUserPosition(userId));
    }

    /**
     * Uses the same guest-name and constraint checks as addUserToDB. Its success result is posted
     * before the reload and carries no index.
     */
    public void updateUserInDB(Users user) {

        if (mContext.getString(R.string.label_guest).toLowerCase().equals(user.getName().toLowerCase())) {
            sendMessageUserAddResult(true, "ERROR_USER_GUEST");
            return;
        }

        try {
            mUsersDao.update(user);
        } catch (SQLiteConstraintException exception) {
            Log.e(TAG, "addUserToDB: error adding new user - user with same name already exist");
            sendMessageUserAddResult(true, "error_user_exist");
            return;
        }

        sendMessageUserAddResult(false, null);
        initDao();
    }

    public void deleteUserFromDB(Users user) {
        try {
            // The user's sessions are deleted before the user. A SQLiteException is printed and
            // reported as an error result, with no reload.
            SessionUtil.deleteSessionsForUser(mDaoSession, user.getId());
            mUsersDao.delete(user);
        } catch (SQLiteException e) {
            e.printStackTrace();
            sendMessageUserAddResult(true, null);
            return;
        }

        // In hub mode the highlight moves up one row, using item ids from before the reload.
        // Example: with the highlight at 3, a delete moves it to 2 with the id of the row then at
        // 2. At 0 or -1 it stays.
        if (mMode.equals(UserListFragment.MODE_HUB) && selectedUserPosition > 0) {
            setSelectedUserPosition(selectedUserPosition - 1, getItemId(selectedUserPosition - 1));
        }
        sendMessageUserAddResult(false, null);
        initDao();
    }

    public Users getGuestUser() {
        // Requires a row with id 1; get(0) throws if the query returns nothing.
        return mUsersDao.queryBuilder().where(UsersDao.Properties.Id.eq(1)).list().get(0);
    }

    /**
     * Writes the guest's selected flag straight to the database, since the guest has no row in
     * this list.
     */
    public void checkGuest(boolean selected) {
        Users guestUser = getGuestUser();
        guestUser.setSelected(selected);
        mUsersDao.update(guestUser);
    }

    /**
     * Acts only when the position changes: the new user id is posted first, then the list redraws.
     * Selecting the same position again, even with a different user there, posts nothing.
     */
    public void setSelectedUserPosition(int position, long userId) {
        // check if we really changes value
        if (position != selectedUserPosition) {
            // notify about the selected user change
            sendSelectedUserChanged(userId);
            // update value
            selectedUserPosition = position;
            // update UI
            notifyDataSetChanged();
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // EventBus
    // -----------------------------------------------------------------------------------------------------------------

    private void sendMessageToogleGuest(boolean selected) {
        EventBus.getDefault().post(new MessageToggleGuest(selected));
    }

    private void sendMessageCountSelectedUsers(int count) {
        EventBus.getDefault().post(new MessageSelectedUsers(count));
    }

    /**
     * Reports add, update and delete outcomes alike. caption names the error for add and update;
     * it is null on success and on delete failure.
     */
    private void sendMessageUserAddResult(boolean error, String caption) {
        EventBus.getDefault().post(new MessageChangeUserResult(error, caption));
    }

    private void sendMessageUserAddSuccess(int index) {
        MessageChangeUserResult messageChangeUserResult = new MessageChangeUserResult(false, null);
        messageChangeUserResult.setIndex(index);
        EventBus.getDefault().post(messageChangeUserResult);
    }

    private void sendMessageShowAlert(String title, String message) {
        EventBus.getDefault().post(new MessageShowAlert(title, message));
    }

    private void sendMessageOnClick(String type, Users user) {
        MessageOnClick messageOnClick = new MessageOnClick(type);
        messageOnClick.setUser(user);
        EventBus.getDefault().post(messageOnClick);
    }

    private void sendSelectedUserChanged(long id) {
        EventBus.getDefault().post(new MessageSelectedUserChanged(id));
    }

    // ------------------------------------------------------------------------------------------
    // VIEW HOLDER
    // -----------------------------------------------------------------------------------------------------------------

    static public class UserItemHolder {

        public View rootView;
        public TextView tvUserName;
        public CheckBox cbUserSelected;
        public ImageButton btnEditUser;

        /**
         * Looks up the row's views once per inflation; getView caches the holder in the view's
         * tag.
         */
        public UserItemHolder(View view) {
            rootView = view;
            btnEditUser = view.findViewById(R.id.btn_edit_user);
            tvUserName = view.findViewById(R.id.tv_user_name);
            cbUserSelected = view.findViewById(R.id.cb_user_selected);
        }
    }

    static public class AddUserHolder {

        public View rootView;
        public View btnAddUser;

        public AddUserHolder(View view) {
            rootView = view;
            btnAddUser = view.findViewById(R.id.btn_add_new_user);
        }
    }
}
