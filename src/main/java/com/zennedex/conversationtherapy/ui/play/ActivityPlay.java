/*
 * Hosts a play session and acts as the hub between the on-screen buttons, the session fragments
 * and result dialogs, which talk to it mostly through EventBus messages rather than direct calls.
 * On creation it takes the shared database session, registers for events and loads a settings
 * fragment. Fragments announce themselves with MessageFragmentReady and are answered with an init
 * or toolbar message that carries that database session and any saved state. Leaving by back, home
 * or popup opens a results dialog whose choices lead to continuing, restarting, finishing or
 * emailing a report. Email is built in two steps: an intent is prepared when MessageSendEmailPlay
 * arrives, then sent when MessageImageSaved arrives.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.ActivityPlayBinding;
import com.zennedex.conversationtherapy.messages.MessageFragmentReady;
import com.zennedex.conversationtherapy.messages.MessageImageSaved;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.base.BaseActivity;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.dialog.AlertDialogFragment;
import com.zennedex.conversationtherapy.ui.dialog.PlayResultsDialog;
import com.zennedex.conversationtherapy.ui.dialog.ViewReportFragment;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindPrevButton;
import com.zennedex.conversationtherapy.ui.play.message.MessageChangePosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageDeleteSession;
import com.zennedex.conversationtherapy.ui.play.message.MessageHideHome;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitFragment;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitTtsError;
import com.zennedex.conversationtherapy.ui.play.message.MessageInstallVoice;
import com.zennedex.conversationtherapy.ui.play.message.MessageOnResultDialog;
import com.zennedex.conversationtherapy.ui.play.message.MessagePlayPopup;
import com.zennedex.conversationtherapy.ui.play.message.MessageRecordPermissionGranted;
import com.zennedex.conversationtherapy.ui.play.message.MessageSaveState;
import com.zennedex.conversationtherapy.ui.play.message.MessageSendEmailPlay;
import com.zennedex.conversationtherapy.ui.play.message.MessageSessionActivity;
import com.zennedex.conversationtherapy.ui.play.message.MessageSessionToolbar;
import com.zennedex.conversationtherapy.ui.play.message.MessageSpeechTextEvent;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopTTS;
import com.zennedex.conversationtherapy.ui.play.message.MessageViewReport;
import com.zennedex.conversationtherapy.ui.play.message.MessageZip;
import com.zennedex.conversationtherapy.ui.settings.ConvoGeneralSettings;
import com.zennedex.conversationtherapy.ui.settings.preferences.OnButtonPreferenceClick;
import com.zennedex.conversationtherapy.ui.upgrade.UpgradeActivity;
import com.zennedex.conversationtherapy.util.AppStoreUtil;
import com.zennedex.conversationtherapy.util.EmailUtils;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PermissionsUtils;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.builders.EmailReportBuilder;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityPlay extends BaseActivity implements PlayResultsDialog.PlayResultsDialogListener,
        ViewReportFragment.ViewReportListener, OnButtonPreferenceClick, AlertDialogFragment.AlertDialogListener {

    protected static final String KEY_APPLICATION_SHARE = "KEY_APPLICATION_SHARE";
    private static final String TAG = "ActivityPlay";
    private static final String TAG_PLAY_RESULTS = "TAG_PLAY_RESULTS";
    private static final String TAG_TTS = "TAG_TTS";
    private static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
    private static final String TAG_VIEW_REPORT = "TAG_VIEW_REPORT";
    /**
     * Taken from the application in openSession and handed to fragments inside posted messages, so
     * they all use the same database session.
     */
    private DaoSession mDaoSession;
    /**
     * Set by onSendMessagePlayEvent and read by onEmailImageSaved, so the prepare message must
     * come before the image-saved message.
     */
    private Intent mEmailIntent;
    private boolean isRecordEmail = false;
    private boolean isTablet;
    /**
     * The bundle passed to onCreate, kept so later fragment-ready messages can forward it; null on
     * a fresh start.
     */
    private Bundle mSavedState;
    private OverlayPresenter overlayPresenter;
    private boolean isDialogShowing;
    private String appLauncher = null;
    /**
     * The literal contains "lite", so this is true, and the done and image-saved paths open
     * UpgradeActivity.
     */
    private boolean isLite = "conversationLite".toLowerCase().contains("lite");
    private ActivityPlayBinding binding;

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        EventBus.getDefault().post(new MessageStopTTS());
        EventBus.getDefault().post(new MessageOnResultDialog(true));
        // Zipped after the toolbar has stopped a running recording, so every take is complete.
        EventBus.getDefault().post(new MessageZip());
        // The tag lookup keeps repeated back presses from stacking a second results dialog.
        if (getSupportFragmentManager().findFragmentByTag(TAG_PLAY_RESULTS) == null) {
            PlayResultsDialog.newInstance("What's Next?", true).show(getSupportFragmentManager(), TAG_PLAY_RESULTS);
            isDialogShowing = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding and overlayPresenter are used below, so setActivityView and createPresenter must
        // already have run by the time these lines execute.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        PrefUtil.setExportShowed();
        mSavedState = savedInstanceState;
        // Registered here and unregistered in onPause; onResume registers again only when needed,
        // because EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        overlayPresenter.setOverlay(binding.overlayContainer);
        openSession();
        isTablet = getResources().getBoolean(R.bool.tablet_screen);
        binding.ivHome.setVisibility(View.GONE);
        // Phones have no prev and next buttons; moving between items is left to other controls.
        if (!isTablet) {
            binding.btnPrev.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new MessageSessionActivity(mDaoSession));

        // The play titles list is passed for two parameters.
        ConvoGeneralSettings settings = ConvoGeneralSettings.newInstance(
                PrefUtil.getPlayFragments(),
                PrefUtil.getPlayTitles(),
                PrefUtil.getPlayTitles(),
                PrefUtil.getSettingPlayImages(),
                PrefUtil.getSettingPlayMessages(),
                R.xml.ct_play_settings);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_settings, settings, SETTINGS_FRAGMENT)
                .commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overlayPresenter.onPause();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        overlayPresenter.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        PlayActivityPresenter presenter = new PlayActivityPresenter(getSupportFragmentManager(), this);
        // Built here rather than in onCreate, so its single or group mode follows the presenter
        // created on the line before.
        overlayPresenter = new OverlayPresenter(getBaseContext(), presenter.isSingle());

        return presenter;
    }

    /**
     * Create your views in this method.
     * You can use findViewById to to that.
     */
    @Override
    protected void setActivityView() {
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindView();
    }

    private void openSession() {
        mDaoSession = ConversationApplication.getInstance().getDaoSession();
    }

    private void openOverlay() {
        overlayPresenter.showOverlay();
    }

    private void bindView() {
        binding.btnNext.setOnClickListener(v -> onNext());

        binding.btnPrev.setOnClickListener(v -> onPrev());

        binding.ivHome.setOnClickListener(v -> onHome());

        binding.settingsBackground.setOnClickListener(v -> onSettingBackground());
    }

    @Subscribe
    public void onFragmentReady(MessageFragmentReady message) {
        Log.d(TAG, "onFragmentReady: tag=" + message.getFragmentTag());
        MessageSession session;
        // Only the play fragment's tag gets MessageInitFragment; any other tag, including null,
        // gets the toolbar message with the single or group flag.
        if ("PLAY_FRAGMENT_TAG".equals(message.getFragmentTag())) {
            session = new MessageInitFragment(mDaoSession, this, mSavedState);
        } else {
            session = new MessageSessionToolbar(mDaoSession, mSavedState, ((PlayActivityPresenter) mPresenter).isSingle());
        }
        EventBus.getDefault().post(session);
    }

    @Subscribe
    public void onInstallMissingLanguage(MessageInstallVoice message) {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        startActivity(intent);
    }

    @Subscribe
    public void bindPrev(MessageBindPrevButton message) {
        // On a phone the button stays INVISIBLE whatever the message asks; on a tablet it shows
        // only when the message says it should.
        binding.btnPrev.setVisibility(isTablet && message.isVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    void onNext() {
        // Only the step of +1 or -1 is sent; whichever subscriber receives the message applies it
        // to the current position.
        EventBus.getDefault().post(new MessageChangePosition(1));
    }

    void onPrev() {
        EventBus.getDefault().post(new MessageChangePosition(-1));
    }

    void onHome() {
        onBackPressed();
    }

    public void onSettings() {
        binding.settingsBackground.setVisibility(View.VISIBLE);
        // While settings are open, speech switches to US English; onSettingBackground switches
        // back to the user's chosen locale.
        EventBus.getDefault().post(new MessageChangeLocale(new Locale("en", "US")));
    }

    public void onSettingBackground() {
        // Tapping the dimmed background closes settings, cuts off any test speech and restores the
        // preferred language.
        binding.settingsBackground.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new MessageStopTTS());
        EventBus.getDefault().post(new MessageChangeLocale(PrefUtil.getLanguageLocale(this)));
    }

    @Subscribe
    public void hideHome(MessageHideHome message) {
        binding.ivHome.setVisibility(View.GONE);
    }

    public void onSettingChanged() {
    }

    @Subscribe
    public void onClickEvent(MessageOnClick messageUserInput) {
        // The two type strings are checked separately, and any other value does nothing.
        if (messageUserInput.getmType().equals("show_overlay")) {
            openOverlay();
        }
        if (messageUserInput.getmType().equals("show_result_dialog")) {
            onBackPressed();
        }
    }

    @Subscribe
    public void onSendMessagePlayEvent(MessageSendEmailPlay message) {
        // Group sessions email every user and session in the message; a single session uses user
        // id 1 and the first session id, so that list must not be empty.
        if (!((PlayActivityPresenter) mPresenter).isSingle()) {

            // From KitKat on, a null view is passed; older versions pass the hidden table layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                mEmailIntent = EmailUtils
                        .sendGroupSessionEmail(this, mDaoSession, message.getUsers(), message.getSessions(), null);

            } else {
                mEmailIntent = EmailUtils
                        .sendGroupSessionEmail(this, mDaoSession, message.getUsers(), message.getSessions(), binding.layoutTableSave.rootLayout);
            }

        } else {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                mEmailIntent = EmailUtils
                        .prepareSessionEmail(this, mDaoSession, 1L, message.getSessions().get(0), null);

            } else {

                mEmailIntent = EmailUtils
                        .prepareSessionEmail(this, mDaoSession, 1L, message.getSessions().get(0), binding.layoutTableSave.rootLayout);
            }
        }
        // The mail goes out in onEmailImageSaved, once this session's table image is saved.
    }

    @Subscribe
    public void onPopupEvent(MessagePlayPopup message) {
        onBackPressed();
    }

    @Subscribe
    public void onEmailImageSaved(MessageImageSaved message) {
        // The upgrade screen starts with NO_HISTORY, so it drops off the back stack once the user
        // leaves it.
        if (isLite) {
            Intent intent = new Intent(this, UpgradeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
        // Recordings are attached only when one exists and the user's preference includes them;
        // otherwise the prepared intent is sent with its plain attachment.
        if (RecordController.isRecordExist() && PrefUtil.isIncludeRecordings(this)) {
            EmailUtils.addRecordAttachment(this, mEmailIntent);
        } else {
            EmailUtils.addAttachmentAndSend(this, mEmailIntent);
        }
        // The activity closes right after starting the send, so each prepared intent is sent once.
        finish();
    }

    private void showWarningDialog(String title, String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // Sending anyway sets the same flag and posts the same message as the small-attachment
        // path in onPlayResultsEmailAttachment.
        alertDialogBuilder.setMessage(msg).setPositiveButton(R.string.lbl_send_anyway, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                isRecordEmail = true;
                EventBus.getDefault().post(new MessageOnClick("send_play_report"));
            }
        }).setNegativeButton(R.string.lbl_go_back, null);

        if (title != null) {
            alertDialogBuilder.setTitle(title);
        }

        AlertDialog alertDialog = alertDialogBuilder.create();
        // Because the dialog cannot be cancelled or closed by an outside touch, one of the two
        // buttons has to be chosen.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    @Override
    public void onPlayResultsContinue() {
        EventBus.getDefault().post(new MessageOnResultDialog(false));
    }

    @Override
    public void onPlayResultsTryAgain() {
        // Restart: the current session is deleted, the same intent is launched again, the session
        // count goes up, and this instance closes.
        EventBus.getDefault().post(new MessageDeleteSession());
        startActivity(getIntent());
        PrefUtil.increaseSessions();
        finish();
    }

    @Override
    public void onPlayResultsEmailAttachment(boolean exceedsLimit, float attachmentSize) {
        Log.d(TAG, "onPlayResultsEmailAttachment() called with: isBigAttachment = [" + exceedsLimit + "], size = [" + attachmentSize + "]");
        // For example, a size of 7.3 with the limit exceeded shows a warning titled with "7.3" and
        // sends nothing until "send anyway"; under the limit the report is requested with
        // recordings.
        if (!exceedsLimit) {
            isRecordEmail = true;
            EventBus.getDefault().post(new MessageOnClick("send_play_report"));
        } else {
            // The size is formatted with one decimal place using the default locale, so some
            // locales show a comma.
            showWarningDialog(getString(R.string.title_large_attechment, String.format("%.1f",
                    attachmentSize)), getString(R.string.msg_large_attachment));
        }
    }

    @Override
    public void onPlayResultsSendEmail() {
        Log.d(TAG, "onPlayResultsSendEmail: ");
        // Clearing the flag marks this request as one that goes without recordings.
        isRecordEmail = false;
        EventBus.getDefault().post(new MessageOnClick("send_play_report"));
    }

    @Override
    public void onPlayResultsDone() {
        if (isLite) {
            Intent intent = new Intent(this, UpgradeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first grant result is checked, and an empty result array, as when the request
        // is cancelled, posts nothing.
        if (requestCode == PermissionsUtils.MY_PERMISSIONS_REQUEST_RECORD_AUDIO && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            EventBus.getDefault().post(new MessageRecordPermissionGranted());

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDismiss(boolean isContinue, boolean goAway) {
        // Clears the flag set in onBackPressed so the activity knows the results dialog has
        // closed.
        isDialogShowing = false;
    }

    @Override
    public void onBuyFull() {
        AppStoreUtil.openStoreForFull(this);
        finish();
    }

    @Override
    public void onDialogButtonClick(AlertDialogFragment dialog) {

    }

    @Override
    public void onDialogCancel(AlertDialogFragment dialog) {

    }

    @Override
    public void deleteSession() {

    }


    @Override
    public void onShare(String shareDescription, String shareCaption) {
        // The size is compared with 5.0, in the unit RecordController reports; for example, 6.2
        // goes to the warning path and 4.8 sends straight away.
        float recordSize = RecordController.getRecordSize();

        // When recordings are excluded, their size does not matter and the plain report is sent.
        if (PrefUtil.isIncludeRecordings(this)) {
            onPlayResultsEmailAttachment(recordSize > 5.0f, recordSize);

        } else {
            onPlayResultsSendEmail();
        }
    }

    @Override
    public void onViewReport() {
        // Only asks for the report; the user and session data come back later as
        // MessageViewReport.
        EventBus.getDefault().post(new MessageOnClick("SEND_VIEW_REPORT"));
    }

    @Subscribe
    public void onViewReportEvent(MessageViewReport message) {
        // Shows the backdrop before the report fragment is added.
        findViewById(R.id.view_report_bg).setVisibility(View.VISIBLE);
        List<Long> sessionsIds = message.getSessions();
        List<Users> users = message.getUsers();

        // The null view argument means the builder here produces only the body and subject shown
        // in the fragment; no email is sent.
        EmailReportBuilder emailReportBuilder = EmailUtils
                .getBuilder(this, mDaoSession, users, sessionsIds, null);

        ViewReportFragment fragment = ViewReportFragment.newInstance(emailReportBuilder.getMailBody(), emailReportBuilder.getEmailSubject(), R.drawable.bg_round_blue);
        // The fragment is added without a container, so it is shown as a dialog or runs headless
        // and is not placed in the layout.
        getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_VIEW_REPORT)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Posted after super has filled outState, so subscribers can write their own state into
        // the same bundle while the save is still in progress.
        EventBus.getDefault().post(new MessageSaveState(outState));
        outState.putString(KEY_APPLICATION_SHARE, appLauncher);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return baseDispatchEvent(ev);
    }

    @Override
    public void onClick(String key) {
        // Only the speech-rate preference gets a reaction: a test phrase in US English, so the new
        // rate can be heard.
        if ("speech_rate".equals(key)) {
            EventBus.getDefault().post(new MessageSpeechTextEvent(getString(R.string.settings_test), new Locale("en", "US")));
        }
    }

    @Subscribe
    public void onTtsError(MessageInitTtsError message) {
        // A TTS error dialog that is already showing under this tag blocks a duplicate, so
        // repeated errors produce one dialog.
        if (getSupportFragmentManager().findFragmentByTag(TAG_TTS) != null) {
            return;
        }
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, getString(R.string.msg_tts_error));
        dialog.show(getSupportFragmentManager(), TAG_TTS);
        // Cancelable is set after show; the user must use the dialog's button, which the empty
        // onDialogButtonClick does not act on.
        dialog.setCancelable(false);
        Log.d(TAG, "TTS Error");
    }
}
