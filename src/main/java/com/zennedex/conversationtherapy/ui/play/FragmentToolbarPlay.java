/*
 * Runs the toolbar of the play screen, in a layout for one user or one for several, and talks to
 * the rest of the screen almost entirely through EventBus. onCreateView reads the arguments,
 * inflates the layout, finds the controls, builds one root view per user and tags each user's
 * rating buttons, then posts UsersAllEvent with those views. Subscribed messages switch the
 * record, play and delete buttons and enable or dim each user's ratings. bindView must run before
 * bindAll, because bindAll uses mHome, mHint and mProgressText, and bindAll must run before
 * bindRateTags, which reads mRootUsers.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageFragmentReady;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.ui.base.BaseFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageDeleteRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageDisableRating;
import com.zennedex.conversationtherapy.ui.play.message.MessageEnableRatings;
import com.zennedex.conversationtherapy.ui.play.message.MessageHideHome;
import com.zennedex.conversationtherapy.ui.play.message.MessagePlayComplete;
import com.zennedex.conversationtherapy.ui.play.message.MessageRatePosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageRecordClick;
import com.zennedex.conversationtherapy.ui.play.message.MessageRecordPermissionGranted;
import com.zennedex.conversationtherapy.ui.play.message.MessageScore;
import com.zennedex.conversationtherapy.ui.play.message.MessageShowOverlay;
import com.zennedex.conversationtherapy.ui.play.message.MessageStartPlay;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopRecord;
import com.zennedex.conversationtherapy.ui.play.message.UserSelectEvent;
import com.zennedex.conversationtherapy.ui.play.message.UsersAllEvent;
import com.zennedex.conversationtherapy.ui.play.model.UserRating;
import com.zennedex.conversationtherapy.ui.play.model.UserRatingType;
import com.zennedex.conversationtherapy.ui.settings.MessageSettingsChange;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.ManufacturerUtil;
import com.zennedex.conversationtherapy.util.PermissionsUtils;
import com.zennedex.conversationtherapy.util.PrefUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentToolbarPlay extends BaseFragment {
    private static final String TAG = "FragmentToolbarPlay";

    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_SINGLE = "ARG_SINGLE";
    View mHome;

    ProgressBar mProgress;
    TextView mProgressText;
    private boolean isSingle;
    /**
     * User ids from the arguments; position i matches position i of mRootUsers, and getUserIndex
     * maps an incoming id back to that position.
     */
    private ArrayList<Integer> mUserId;
    /**
     * Row views for up to four users in the multiple layout, indexed by user position, so at most
     * four user ids fit.
     */
    private static final int[] USERS_IDS = new int[]{R.id.user_1, R.id.user_2, R.id.user_3, R.id.user_4};
    /**
     * In single mode this holds just the whole root view; in multiple mode it holds one row view
     * per user, in mUserId order.
     */
    ArrayList<View> mRootUsers;
    ImageView mRecord;
    ImageView mPlayRecord;
    ImageView mHint;
    View mDeleteRecord;

    View rootView;
    //region: main view controller
    public static FragmentToolbarPlay newInstance(ArrayList<Integer> userId, boolean isSingle) {

        // The ids and mode travel in the arguments Bundle, and onCreateView reads them back from
        // there.
        FragmentToolbarPlay fragment = new FragmentToolbarPlay();
        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_ID, userId);
        args.putBoolean(ARG_SINGLE, isSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets the toolbar progress bar and text that bindView looks up.
        return new PlayToolbarPresenter(getContext(), mProgress, mProgressText);
    }

    @Override
    public void onDestroy() {
        // Unregisters here to balance the register call in onCreateView.
        baseDestroy();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // Registration runs before any view is bound, so messages posted during creation can
        // already reach this fragment.
        EventBus.getDefault().register(this);
        mUserId = getArguments().getIntegerArrayList(ARG_ID);
        isSingle = getArguments().getBoolean(ARG_SINGLE);
        int resource;
        if (isSingle) {
            resource = R.layout.fragment_toolbar_play_single;
        } else {
            resource = R.layout.fragment_toolbar_play_multiple;
        }
        rootView = inflater.inflate(resource, container, false);
        bindView(rootView, isSingle);
        // INVISIBLE rather than GONE keeps the space of the hidden record and delete buttons in
        // the layout.
        if (!ManufacturerUtil.isMicrophoneAvailable(getContext())) {
            mRecord.setVisibility(View.INVISIBLE);
            mDeleteRecord.setVisibility(View.INVISIBLE);
        }
        bindAll(isSingle, rootView);
        bindRateTags();
        onCreateFragment(savedInstanceState);
        mPresenter.onCreate(savedInstanceState);
        // Hands the per-user views to other subscribers, for example so that they can react to
        // UserSelectEvent on one of them.
        EventBus.getDefault().post(new UsersAllEvent(mRootUsers));
        return rootView;
    }

    @Override
    public void onResume() {
        // EventBus throws when a subscriber is registered twice, so this registers only if
        // onDestroy has already unregistered it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onResume();
        // onPlayRecord dims the play button to 0.5 until MessagePlayComplete arrives; resuming
        // puts it back to full opacity.
        if (mPlayRecord.getVisibility() == View.VISIBLE) {
            mPlayRecord.setAlpha(1f);
        }
    }

    @Override
    protected void sendFragmentReadyMessage() {
        // Tagged as the toolbar fragment and marked as needing the DAO session.
        MessageFragmentReady message = new MessageFragmentReady("TOOLBAR_FRAGMENT_TAG");
        message.setNeedDaoSession(true);
        EventBus.getDefault().post(message);
        // Selects the first user once ready; in single mode that is the whole root view.
        onUserClick(mRootUsers.get(0));
    }

    //endregion

    //region: init
    private void bindView(View view, boolean isSingle) {
        mProgressText = view.findViewById(R.id.progressText);
        mHint = view.findViewById(R.id.iv_hint);
        mProgress = view.findViewById(R.id.toolbar_progress);
        mHome = view.findViewById(R.id.iv_home);
        mRecord = view.findViewById(R.id.iv_record_sound);
        mDeleteRecord = view.findViewById(R.id.iv_delete_record);
        mPlayRecord = view.findViewById(R.id.iv_play_record);
        view.findViewById(R.id.iv_settings).setOnClickListener(v -> onSettings());
        mRecord.setOnClickListener(v -> onRecord());
        mDeleteRecord.setOnClickListener(v -> onDeleteClick());
        mPlayRecord.setOnClickListener(v -> onPlayRecord());
        mHome.setOnClickListener(v -> onHome());
        mHint.setOnClickListener(v -> onHintClick());
    }

    private void bindRateTags() {
        // Each user's three rating buttons carry a UserRating tag with that user's id and type;
        // with ids [7, 9], row 0 is tagged for user 7 and row 1 for user 9.
        for (int i = 0; i < mUserId.size(); i++) {
            View userRoot = mRootUsers.get(i);
            long id = mUserId.get(i);
            bindTag(userRoot, R.id.rating_bad, new UserRating(id, UserRatingType.BAD));
            bindTag(userRoot, R.id.rating_good, new UserRating(id, UserRatingType.GOOD));
            bindTag(userRoot, R.id.rating_normal, new UserRating(id, UserRatingType.NORMAL));
        }
    }

    private void bindTag(View root, int item, UserRating rating) {
        View like = root.findViewById(item);
        like.setOnClickListener(mRateListener);
        like.setTag(rating);
    }

    private void bindAll(boolean isSingle, View root) {
        mRootUsers = new ArrayList<>();
        if (isSingle) {
            // Single mode has one user area, the root itself; the home button is shown only when
            // the tablet_screen flag is false.
            mRootUsers.add(root);
            if (!getResources().getBoolean(R.bool.tablet_screen))
                mHome.setVisibility(View.VISIBLE);
            return;
        }
        mHint.setImageResource(R.drawable.ic_help_blue);
        EventBus.getDefault().post(new MessageHideHome());
        View.OnClickListener listener = this::onUserClick;
        // Only the rows for existing users get the click listener and go into mRootUsers; with two
        // users, user_1 and user_2 are wired.
        for (int i = 0; i < mUserId.size(); i++) {
            root.findViewById(USERS_IDS[i]).setOnClickListener(listener);
            mRootUsers.add(root.findViewById(USERS_IDS[i]));
        }
        // The unused slots are hidden through their parent row, so the whole slot collapses; with
        // two users, the rows of user_3 and user_4 become GONE.
        for (int i = mUserId.size(); i < USERS_IDS.length; i++) {
            View userClickView = root.findViewById(USERS_IDS[i]);
            View row = (View) userClickView.getParent();
            row.setVisibility(View.GONE);
        }
        mProgressText.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
    }
    //endregion

    //region: user click
    void onUserClick(View view) {
        EventBus.getDefault().post(new UserSelectEvent(view));
    }

    public void onSettings() {
        ((ActivityPlay) getActivity()).onSettings();
    }
    //endregion


    //region: Rate like
    private View.OnClickListener mRateListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Posts the clicked view, whose tag holds the UserRating set by bindTag.
            EventBus.getDefault().post(new MessageScore(v));
        }
    };
    //endregion

    //region: Record
    void onRecord() {
        // Mic blocked at the device level shows only an info dialog. Without permission, the first
        // attempt requests it and records that it was asked; later attempts request again only
        // when the rationale check is true, and otherwise show a popup with a route to app
        // settings. Only with permission granted does the icon switch to stop, in its dark variant
        // for the multiple layout, and MessageRecordClick goes out.
        if (ManufacturerUtil.isMicrophoneBlocked(getActivity())) {
            showMicPermissionBlocked();
            return;
        }
        if (!PermissionsUtils.isMicrophonePermissionGranted(getActivity())) {
            if (!PrefUtil.isPermissionsAsked()) {
                PermissionsUtils.requestMicrophonePermission(getActivity());
                PrefUtil.setPermissionsAsked();
            } else {
                if (PermissionsUtils.isMicrophoneRequestShowRationale(getActivity())) {
                    PermissionsUtils.requestMicrophonePermission(getActivity());
                } else {
                    showPermissionDeniedPopup();
                }
            }
            return;
        }
        mRecord.setImageDrawable(ContextCompat.getDrawable(getContext(), isSingle ? R.drawable.ic_stop : R.drawable.ic_stop_dark));
        EventBus.getDefault().post(new MessageRecordClick());
    }

    @Subscribe
    public void onMessageRecordPermissionGranted(MessageRecordPermissionGranted message) {
        // Calls onRecord again 75 ms after the grant, through the handler from BaseFragment, so
        // recording begins without a second tap.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRecord();
            }
        }, 75);
    }

    void onHome() {
        // The home button only asks, through MessageOnClick, for the result dialog.
        EventBus.getDefault().post(new MessageOnClick("show_result_dialog"));
    }

    public void onHintClick() {
        // The rating position is posted before the overlay request, so subscribers have the
        // coordinates when the overlay is shown.
        sendRatePositions();
        EventBus.getDefault().post(new MessageOnClick("show_overlay"));
    }

    void onDeleteClick() {
        // Returns the controls to the record state before MessageDeleteRecord goes out.
        mDeleteRecord.setVisibility(View.INVISIBLE);
        mPlayRecord.setVisibility(View.INVISIBLE);
        mRecord.setVisibility(View.VISIBLE);
        mRecord.setImageResource(R.drawable.ic_record);
        EventBus.getDefault().post(new MessageDeleteRecord());
    }

    void onPlayRecord() {
        // The play button stays dimmed until MessagePlayComplete or onResume restores it.
        mPlayRecord.setAlpha(0.5f);
        EventBus.getDefault().post(new MessageStartPlay());
    }

    private void sendRatePositions() {
        View usersContainer;
        View container1;
        View container2;
        View container3;
        View rate;
        // -24 dp in pixels; at density 2.0 this gives -48.
        int margin = (int) (getResources().getDisplayMetrics().density * -24f);
        int left;
        int right;
        if (isSingle) {
            // Single mode sends the bounds of the rating container as they are.
            usersContainer = mRootUsers.get(0).findViewById(R.id.rating_container);
            MessageRatePosition message = new MessageRatePosition(usersContainer.getLeft(),
                    usersContainer.getRight(),
                    usersContainer.getTop(),
                    usersContainer.getBottom(),
                    isSingle,
                    rootView.getBottom());
            EventBus.getDefault().post(message);
            return;
        }
        usersContainer = rootView.findViewById(R.id.users_container);
        container1 = rootView.findViewById(R.id.container_1);
        container2 = rootView.findViewById(R.id.container_2);
        container3 = rootView.findViewById(R.id.container_3);
        // The vertical bounds come from the first user's rating container when there is one user,
        // and from the second user's otherwise.
        if (mUserId.size() == 1) {
            rate = mRootUsers.get(0).findViewById(R.id.rating_container);
            container1 = rootView.findViewById(R.id.container_1);
        } else {
            rate = mRootUsers.get(1).findViewById(R.id.rating_container);
        }
        // The horizontal span by user count: 1 covers container_1, 2 runs from container_1 to
        // container_2, 3 covers container_2, and 4 runs from container_2 to container_3.
        if (mUserId.size() == 1) {
            left = container1.getLeft();
            right = container1.getRight();
        } else {
            if (mUserId.size() == 3) {
                left = container2.getLeft();
                right = container2.getRight();
            } else if (mUserId.size() == 2) {
                left = rootView.findViewById(R.id.container_1).getLeft();
                right = container2.getRight();
            } else {
                left = container2.getLeft();
                right = container3.getRight();
            }
        }
        // Both edges are shifted by the left of users_container; with container_2 at 100..300 and
        // users_container left at 20, three users give 120..320. Top and bottom are moved by
        // margin and widened by 2 px each.
        MessageRatePosition message = new MessageRatePosition(
                left + usersContainer.getLeft(),
                right + usersContainer.getLeft(),
                margin + rate.getTop() - 2,
                margin + rate.getBottom() + 2,
                isSingle,
                rootView.getBottom());
        EventBus.getDefault().post(message);
    }

    @Subscribe
    public void onPlayComplete(MessagePlayComplete message) {
        mPlayRecord.setAlpha(1f);
    }

    @Subscribe
    public void onBindRecord(MessageBindRecord message) {
        Log.d(TAG, "onBindRecord: ");
        // An existing record file shows the play and delete buttons in place of record; no file
        // resets to the record icon.
        if (message.getRecord().exists()) {
            mRecord.setVisibility(View.INVISIBLE);
            mPlayRecord.setVisibility(View.VISIBLE);
            mPlayRecord.setAlpha(1f);
            mDeleteRecord.setVisibility(View.VISIBLE);
        } else {
            mRecord.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_record));
            mRecord.setVisibility(View.VISIBLE);
            mPlayRecord.setVisibility(View.INVISIBLE);
            mDeleteRecord.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe
    public void onStopRecord(MessageStopRecord message) {
        mRecord.setVisibility(View.INVISIBLE);
        // The icon goes back to record while hidden, so it is correct after a later delete.
        mRecord.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_record));
        mPlayRecord.setVisibility(View.VISIBLE);
        mDeleteRecord.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onDisableRating(MessageDisableRating message) {
        // The message's user id has to be in mUserId; getUserIndex returns -1 for any other id.
        int userIndex = getUserIndex(message.getUserId());
        View view = mRootUsers.get(userIndex).findViewById(R.id.rating_container);
        // A null listener leaves the buttons with no click action, and the container is dimmed to
        // half opacity.
        bindRateListeners(view, null);
        view.setAlpha(0.5f);
    }

    private void bindRateListeners(View view, View.OnClickListener listener) {
        // Shared by disabling (null) and enabling (mRateListener); the UserRating tags set by
        // bindTag stay in place across both.
        view.findViewById(R.id.rating_normal).setOnClickListener(listener);
        view.findViewById(R.id.rating_bad).setOnClickListener(listener);
        view.findViewById(R.id.rating_good).setOnClickListener(listener);
    }

    @Subscribe
    public void onEnableItem(MessageEnableRatings message) {
        int userIndex = getUserIndex(message.getUserId());
        View view = mRootUsers.get(userIndex).findViewById(R.id.rating_container);
        view.setAlpha(1);
        // Restores the listener that bindTag first set, so the existing UserRating tags work
        // again.
        bindRateListeners(view, mRateListener);
    }

    @Subscribe
    public void onShowOverlay(MessageShowOverlay message) {
        // An overlay request from elsewhere goes through the same path as a hint tap, rating
        // positions included.
        onHintClick();
    }

    private int getUserIndex(Long userId) {
        for (int i = 0; i < mUserId.size(); i++) {
            // The stored ids are Integer and the message id is Long, so the check compares the
            // primitive values.
            if (mUserId.get(i).longValue() == userId.longValue()) {
                return i;
            }
        }
        return -1;
    }
    //endregion

    @Subscribe
    public void onSettingsChange(MessageSettingsChange message) {
        ((PlayToolbarPresenter) mPresenter).initSoundPool();
    }

    //region: Permissions
    private void showMicPermissionBlocked() {
        // A dialog with only OK, because the app cannot grant a mic that the device blocks.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.permissions_denied));
        alertDialog.setMessage(R.string.you_need_allow_microphone_access).setPositiveButton(R.string.ok, null);
        alertDialog.create().show();
    }

    private void showPermissionDeniedPopup() {
        // A dialog with OK plus a settings button for when the permission can no longer be
        // requested.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Permission denied!");
        alertDialog.setMessage(getPermissionDeniedMessage())
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSettings();
                    }
                });
        alertDialog.create().show();
    }

    private String getPermissionDeniedMessage() {
        // Puts the app's email name into the permission-denied text.
        return getString(R.string.msg_mirophone_permission_denied, getString(R.string.app_email_name));
    }

    private void goToSettings() {
        // Opens the system details page for this package in a new task, kept out of history and of
        // the recents list.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getActivity().startActivity(intent);
    }
    //endregion
}
