/*
 * Runs the home screen. It inflates a view binding and wires its buttons to start one-to-one or
 * group sessions, settings, info, the store page and a social-connect popup. It enables or greys
 * out the link buttons from a preference. On a fresh creation it shows the tutorial once, and
 * otherwise the User Hub notice. Link state is refreshed on creation and on each resume, while
 * EventBus registration and the handler's pending work follow the resume/pause pair.
 */
package com.zennedex.conversationtherapy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentMainBinding;
import com.zennedex.conversationtherapy.messages.MessageDrawerClosed;
import com.zennedex.conversationtherapy.messages.MessageSelectedUsers;
import com.zennedex.conversationtherapy.ui.category.ChooseCategoryActivity;
import com.zennedex.conversationtherapy.ui.dialog.ConnectSocialDialog;
import com.zennedex.conversationtherapy.ui.dialog.UserHubWarningDialog;
import com.zennedex.conversationtherapy.ui.info.InfoActivity;
import com.zennedex.conversationtherapy.ui.rationality.RationalityActivity;
import com.zennedex.conversationtherapy.ui.settings.SettingsActivity;
import com.zennedex.conversationtherapy.ui.tutorial.TutorialFragment;
import com.zennedex.conversationtherapy.ui.view.OtherApps;
import com.zennedex.conversationtherapy.util.AppStoreUtil;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends Fragment {

	private static final String TAG = "MainFragment";
	private static final String TAG_TUTORIAL_FRAGMENT = "TAG_TUTORIAL_FRAGMENT";
	private FragmentMainBinding binding;
	private ConnectSocialDialog dialog;
	private Handler mHandler;
	protected boolean isLite = "conversationLite".toLowerCase().contains("lite");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView: ");
		// The binding must exist before bindView and toggleLinks run, since both read views from
		// it.
		binding = FragmentMainBinding.inflate(inflater, container, false);
		RelativeLayout mainView = binding.getRoot();
		bindView();

		mHandler = new Handler();

		toggleLinks();
		// The tutorial once, on the first start; the User Hub notice on later starts until "don't
		// show" is ticked.
		if (savedInstanceState == null && !PrefUtil.isTutorialShowing(getContext())) {
			// A null savedInstanceState means a fresh creation, so recreation after a
			// configuration change does not show either dialog again.
			new TutorialFragment().show(getChildFragmentManager(), TAG_TUTORIAL_FRAGMENT);
			// The flag is written as soon as the tutorial is shown, not when it is finished, so
			// the tutorial appears only once even if dismissed at once.
			PrefUtil.setTutorialShowing(getContext(), true);
		} else if (savedInstanceState == null && !PrefUtil.isDeleteUserHubSeen(getContext())) {
			new UserHubWarningDialog().show(getChildFragmentManager(), null);
		}
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Repeated here so that a change to the links preference made while another screen was on
		// top shows on return.
		toggleLinks();
		Log.d(TAG, "onResume: ");
		// onResume can run many times for one view; the check avoids registering twice, which
		// EventBus rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		// A null token removes every pending callback and message, so nothing posted to the
		// handler runs while paused.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void toggleLinks() {
		toggleLink(binding.homeLinks.connectButton, PrefUtil.isLinksEnabled(getContext()));
		toggleLink(binding.homeLinks.otherAppsButton, PrefUtil.isLinksEnabled(getContext()));

		// buyNow is only ever made visible here; when isLite is false its visibility is left as
		// the layout sets it.
		if (isLite) {
			binding.homeLinks.buyNow.setVisibility(View.VISIBLE);
			toggleLink(binding.homeLinks.buyNow, PrefUtil.isLinksEnabled(getContext()));
		}
	}

	/**
	 * Which overload runs depends on the static type of the argument: an OtherApps view goes to
	 * the setEnabled version, and any other View comes here. The view must be a TextView or the
	 * cast throws; enabled links get R.color.blue, disabled ones R.color.inactiveGray.
	 */
	private void toggleLink(View view, boolean enabled) {
		view.setClickable(enabled);
		DeprecatedWrapper.setTextColorForTextView((TextView) view, enabled ? R.color.blue : R.color.inactiveGray, getContext());
	}

	private void toggleLink(OtherApps view, boolean enabled) {
		view.setEnabled(enabled);
	}

	private void bindView() {
		binding.contentMain.btnOneToOne.setOnClickListener(v -> onOneToOneClick());
		binding.contentMain.oneToOneHelp.setOnClickListener(v -> onOneToOneHelpClick());
		binding.contentMain.btnGroup.setOnClickListener(v -> onGroupClick());
		binding.contentMain.groupHelp.setOnClickListener(v -> onGroupHelpClick());
		binding.homeLinks.buyNow.setOnClickListener(v -> onBuyNowClick());
		binding.homeLinks.connectButton.setOnClickListener(v -> onConnectClick());
		binding.toolbarMain.actionSettings.setOnClickListener(v -> onSettingsClick());
		binding.toolbarMain.actionInfo.setOnClickListener(v -> onInfoClick());

	}

	/**
	 * Launches a new activity to start a 1-to-1 session.
	 */
	void onOneToOneClick() {
		// With the rationality preference on, the user goes through RationalityActivity first,
		// otherwise straight to ChooseCategoryActivity; KEY_ACTIVITY carries the individual mode
		// either way.
		Intent startSingleUser = new Intent(getContext(), PrefUtil.isRationalityEnabled(getContext()) ? RationalityActivity.class : ChooseCategoryActivity.class);
		startSingleUser.putExtra("ARG_DONT_SHOW_VISIBLE", true);
		startSingleUser.putExtra("KEY_ACTIVITY", ChooseCategoryActivity.EXTRA_CHOOSE_CATEGORY_IND);
		startActivity(startSingleUser);
	}

	void onOneToOneHelpClick() {
		Intent singleUserIntent = new Intent(getContext(), RationalityActivity.class);
		// The help button always opens RationalityActivity and passes false for
		// ARG_DONT_SHOW_VISIBLE, where the session buttons pass true.
		singleUserIntent.putExtra("ARG_DONT_SHOW_VISIBLE", false);
		singleUserIntent.putExtra("KEY_ACTIVITY", ChooseCategoryActivity.EXTRA_CHOOSE_CATEGORY_IND);
		startActivity(singleUserIntent);
	}

	/**
	 * Launches a new activity to start a group session.
	 */
	void onGroupClick() {
		Intent chooseUsersIntent = new Intent(getContext(), PrefUtil.isRationalityEnabled(getContext()) ? RationalityActivity.class : ChooseCategoryActivity.class);
		chooseUsersIntent.putExtra("ARG_DONT_SHOW_VISIBLE", true);
		// Same routing as onOneToOneClick, but KEY_ACTIVITY carries the group mode.
		chooseUsersIntent.putExtra("KEY_ACTIVITY", ChooseCategoryActivity.EXTRA_CHOOSE_CATEGORY_GROUP);
		startActivity(chooseUsersIntent);
	}

	void onGroupHelpClick() {
		Intent chooseUsersIntent = new Intent(getContext(), RationalityActivity.class);
		chooseUsersIntent.putExtra("ARG_DONT_SHOW_VISIBLE", false);
		chooseUsersIntent.putExtra("KEY_ACTIVITY", ChooseCategoryActivity.EXTRA_CHOOSE_CATEGORY_GROUP);
		startActivity(chooseUsersIntent);
	}

	public void onBuyNowClick() {
		AppStoreUtil.openStoreForFull(getContext());
	}

	public void onSettingsClick() {
		startActivity(new Intent(getContext(), SettingsActivity.class));
	}

	public void onInfoClick() {
		startActivity(new Intent(getContext(), InfoActivity.class));
	}

	void onConnectClick() {
		// Taps while a popup is still shown are ignored, so popups do not stack.
		if (dialog != null && dialog.isShown()) {
			return;
		}

		dialog = new ConnectSocialDialog(getActivity(), binding.homeLinks.connectButton);
		dialog.loadPopup();
	}

	private void sendMessageDrawerClosed() {
		MessageDrawerClosed msg = new MessageDrawerClosed();
		EventBus.getDefault().post(msg);
	}

	@Subscribe
	public void onSelectedUsersEvent(MessageSelectedUsers msg) {

	}

}
