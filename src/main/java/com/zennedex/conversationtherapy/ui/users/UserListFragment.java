/*
 * Shows the stored users in one of two modes picked by the string argument: a drawer list with
 * checkboxes, or a hub list with one highlighted user. onCreateView reads the mode and then builds
 * the layout and a UsersAdapter over the application's DaoSession. While it is registered with
 * EventBus, the fragment turns incoming messages into adapter database calls, dialogs and
 * scrolling. Registration starts in onCreateView, is dropped in onPause and is renewed in
 * onResume. Each resume also reloads the adapter and posts a ready message.
 */
package com.zennedex.conversationtherapy.ui.users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentUserListBinding;
import com.zennedex.conversationtherapy.messages.MessageDrawerClosed;
import com.zennedex.conversationtherapy.messages.MessageFragmentReady;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.base.BaseFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.users.messages.MessageChangeUser;
import com.zennedex.conversationtherapy.ui.users.messages.MessageChangeUserResult;
import com.zennedex.conversationtherapy.ui.users.messages.MessageShowAlert;
import com.zennedex.conversationtherapy.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment showing the list of users.
 */
public class UserListFragment extends BaseFragment {

    private static final String TAG = "UserListFragment";

    private static final String ARG_MODE = "ARG_MODE";

    public static final String MODE_HUB = "MODE_HUB";
    public static final String MODE_DRAWER = "MODE_DRAWER";

    /**
     * A source-only marker annotation with no elements. It documents that mMode holds MODE_HUB or
     * MODE_DRAWER, but the compiler enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserListFragmentMode {}

    private FragmentUserListBinding binding;

    private UsersAdapter mAdapter;

    private @UserListFragmentMode String mMode;

    /**
     * The literal lowercases to "conversationlite", which contains "lite", so this is true and
     * mMaxUserCount is 4.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");

    private int mMaxUserCount = isLite ? 4 : 50;


    /**
     * The mode is kept in the arguments bundle so it survives fragment re-creation, and
     * onCreateView reads it back. Any value other than MODE_DRAWER takes the hub path, and a null
     * mode makes the mMode.equals checks throw.
     */
    public static UserListFragment newInstance(String mode) {
        Log.d(TAG, "newInstance: ");
        UserListFragment fragment = new UserListFragment();

        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UserListPresenter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        // attachToRoot is false because the framework attaches the returned root itself. Passing
        // container still gives the root layout params generated by it, which initFragmentForHub
        // casts.
        binding = FragmentUserListBinding.inflate(inflater, container, false);

        onCreateFragment(savedInstanceState);
        mPresenter.onCreate(savedInstanceState);

        // Must be read before initFragmentView and initListView, since both branch on it.
        mMode = getArguments().getString(ARG_MODE);
        Log.d(TAG, "onCreateView: mMode = " + mMode);
        // This covers the time before the first onResume. onResume checks isRegistered first
        // because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        initFragmentView();
        initListView(ConversationApplication.getInstance().getDaoSession());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        // Reloads and re-sorts from the database so that changes made while paused appear.
        if (mAdapter != null)
            mAdapter.sortItems();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posted on every resume, not only the first.
        sendFragmentReadyMessage();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initFragmentView() {
        if (mMode.equals(MODE_DRAWER)) {
            initFragmentForDrawer();
        } else {
            initFragmentForHub();
        }
    }

    private void initFragmentForDrawer() {
        // intentionally left blank
    }

    private void initFragmentForHub() {
        // The cast needs the root's params to be FrameLayout.LayoutParams, which holds when the
        // container is a FrameLayout. Margins are set left, right and bottom; top stays 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.user_hub_list_margin), 0,
                getResources().getDimensionPixelSize(R.dimen.user_hub_list_margin),
                getResources().getDimensionPixelSize(R.dimen.user_hub_list_margin));
        binding.getRoot().setLayoutParams(layoutParams);
    }

    private void initListView(DaoSession daoSession) {
        // Drawer rows handle their checkbox clicks inside the adapter. Only hub mode adds an item
        // click listener and a default guest selection.
        if (mMode.equals(MODE_DRAWER)) {
            initListViewForDrawer(daoSession);
            checkSelectedUsers();
        } else {
            initListViewForHub(daoSession);
        }
    }

    private void initListViewForDrawer(DaoSession daoSession) {
        mAdapter = new UsersAdapter(getContext(), R.layout.user_list_drawer_item, daoSession, mMode);
        binding.lvUsers.setAdapter(mAdapter);
    }

    private void initListViewForHub(DaoSession daoSession) {
        mAdapter = new UsersAdapter(getContext(), R.layout.user_list_hub_item, daoSession, mMode);
        binding.lvUsers.setAdapter(mAdapter);
        binding.lvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick: position = " + position + ", id = " + id);
                // position indexes the adapter's combined list: selected users, then the others,
                // then the add row.
                mAdapter.setSelectedUserPosition(position, id);
            }
        });

        // Set guest as default choice in User Hub
        mAdapter.setSelectedUserPosition(0, mAdapter.getGuestUser().getId());
    }

    private void checkSelectedUsers() {
    }

    private void showAlert(String title, String message) {
        AlertDialogFragment.newInstance(title, message).show(getChildFragmentManager(), null);
    }

    private void showAddNewUserDialog(String mode, Users users) {
        // Shown through the activity's fragment manager, not this fragment's child manager.
        AddNewUserFragment.newInstance(mode, users).show(getActivity().getSupportFragmentManager(), "addNewUserDialog");
    }

    public void refreshPosition() {
        // Re-queries every user, which also recomputes the adapter's counts and posts the selected
        // count again.
        mAdapter.initDao();
    }

    @Override
    protected void sendFragmentReadyMessage() {
        MessageFragmentReady message = new MessageFragmentReady("user_list_fragment_tag");
        message.setNeedDaoSession(true);
        EventBus.getDefault().post(message);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // EVENTBUS
    // -----------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onDrawerCloseEvent(MessageDrawerClosed messageDrawerClosed) {
        if (mAdapter != null) {
            mAdapter.sortItems();
            if (mMode.equals(MODE_DRAWER)) {
                checkSelectedUsers();
            }
        }
    }

    @Subscribe
    public void onAddNewUserEvent(MessageChangeUser messageChangeUser) {
        // The flags are checked independently, so one message can trigger update, add and delete,
        // in that order.
        if (messageChangeUser.isUpdate()) {
            mAdapter.updateUserInDB(messageChangeUser.getUser());
        }

        if (messageChangeUser.isAdd()) {
            mAdapter.addUserToDB(messageChangeUser.getUser());
        }

        if (messageChangeUser.isDelete()) {
            mAdapter.deleteUserFromDB(messageChangeUser.getUser());
        }


    }

    @Subscribe
    public void onShowAlertEvent(MessageShowAlert messageShowAlert) {
        showAlert(messageShowAlert.getTitle(), messageShowAlert.getMessage());
    }

    @Subscribe
    public void onClickEvent(MessageOnClick messageOnClick) {
        if (messageOnClick.getmType().equals("edit_user_click")) {
            // A null user comes from the add-new row, so the dialog opens in add mode; otherwise
            // it edits that user.
            String mode = messageOnClick.getUser() == null ? "mode_add" : "mode_edit";
            showAddNewUserDialog(mode, messageOnClick.getUser());
        }
    }

    @Subscribe
    public void onAddNewUser(MessageChangeUserResult addNewUserResult) {
        // Only the adapter's add-success message sets an index. An error result or an index of -1
        // skips scrolling, and an index of 0 scrolls to the top.
        if (!addNewUserResult.isError() && addNewUserResult.getIndex() != -1) {
            binding.lvUsers.smoothScrollToPosition(addNewUserResult.getIndex());
        }
    }

}
