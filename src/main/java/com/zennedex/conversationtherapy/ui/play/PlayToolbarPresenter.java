/*
 * Drives the toolbar side of a play screen, reacting to EventBus messages. It loads the players,
 * keeps the trial counter and progress bar, records and replays audio, scores answers with
 * feedback sounds and tracks the time spent in the sessions. A MessageSessionToolbar message
 * initializes the state once, and it needs the per-user root views that UsersAllEvent delivers
 * first. Later handlers read the shared fields mUsers, mSessionId, mCurrentTrial, mCurrentUser and
 * currentQuestion, and mostly answer by posting more messages. While this presenter is registered,
 * its own posts of subscribed types (MessageStopRecord, MessageHintClick, MessageBindRecord) also
 * reach its handlers.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageAnswersEnabled;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindProgress;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageChangePosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageDeleteRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageDeleteSession;
import com.zennedex.conversationtherapy.ui.play.message.MessageDisableRating;
import com.zennedex.conversationtherapy.ui.play.message.MessageEnableRatings;
import com.zennedex.conversationtherapy.ui.play.message.MessageHideQuestion;
import com.zennedex.conversationtherapy.ui.play.message.MessageHintClick;
import com.zennedex.conversationtherapy.ui.play.message.MessageOnResultDialog;
import com.zennedex.conversationtherapy.ui.play.message.MessagePlayComplete;
import com.zennedex.conversationtherapy.ui.play.message.MessageSaveSession;
import com.zennedex.conversationtherapy.ui.play.message.MessageSaveState;
import com.zennedex.conversationtherapy.ui.play.message.MessageScore;
import com.zennedex.conversationtherapy.ui.play.message.MessageSendEmailPlay;
import com.zennedex.conversationtherapy.ui.play.message.MessageSessionToolbar;
import com.zennedex.conversationtherapy.ui.play.message.MessageShowOverlay;
import com.zennedex.conversationtherapy.ui.play.message.MessageStartPlay;
import com.zennedex.conversationtherapy.ui.play.message.MessageStartRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageViewReport;
import com.zennedex.conversationtherapy.ui.play.message.MessageZip;
import com.zennedex.conversationtherapy.ui.play.message.UserSelectEvent;
import com.zennedex.conversationtherapy.ui.play.message.UsersAllEvent;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;
import com.zennedex.conversationtherapy.ui.play.model.UserRating;
import com.zennedex.conversationtherapy.ui.play.model.UserRatingType;
import com.zennedex.conversationtherapy.util.AppUtil;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.SessionUtil;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayToolbarPresenter extends BasePresenter {


    private static final String TAG = "PlayToolbarPresenter";
    /**
     * Bundle key for the zero-based trial index, written in onSaveInstanceState and read back in
     * onSessionMessageEvent.
     */
    public static final String ARG_CURRENT_TRIAL = "ARG_CURRENT_TRIAL";
    /**
     * Bundle key for the serialized list of session ids, so a restored screen keeps writing to the
     * same sessions.
     */
    private static final String ARG_SESSION_ID = "ARG_SESSION_ID";
    private static final String ARG_TIME = "ARG_TIME";

    private Context mContext;

    /**
     * Players of this run, in the same order as mRootUsers; index i of one list matches index i of
     * the other.
     */
    private List<Users> mUsers;
    private DaoSession mDaoSession;
    /**
     * Ids returned by SessionUtil.bindSession or restored from the bundle. Deleting, time saving
     * and reports all act on the whole list.
     */
    private ArrayList<Long> mSessionId;
    private RecordController mRecordController;
    /**
     * Root views of the player badges, supplied by UsersAllEvent; must be set before the session
     * message arrives, as bindUsersName iterates it.
     */
    private ArrayList<View> mRootUsers;
    private ProgressBar mProgress;
    private TextView mProgressText;
    /**
     * Never written or read by the code shown.
     */
    private HashMap<Integer,ArrayList<Integer>> mDisabledItems;
    /**
     * Index of the selected player into both mUsers and mRootUsers; it starts at 0 in onCreate.
     */
    private int mCurrentUser;
    /**
     * Question type from the last hint tag, or null when no question is chosen; scoring falls back
     * to QUESTION_PICTURE_ONLY for null.
     */
    private QuestionType currentQuestion = null;
    /**
     * Despite the name, this holds a start timestamp in milliseconds, not a duration. It is reset
     * in onCreate, onResume, after each saveActiveTime and when the result dialog closes.
     */
    private long mTimeElapsed;
    /**
     * Cleared when sessions are deleted or the result dialog opens, so onPause then skips writing
     * time.
     */
    private boolean needSaveSession = true;
    /**
     * Zero-based trial index; the progress bar shows it plus one.
     */
    private int mCurrentTrial = 0;
    /**
     * Makes onSessionMessageEvent run only once per presenter life; onDestroy clears it.
     */
    private boolean isInited = false;

    private SoundPool mSoundPool;
    private int mSoundCorrect;
    private int mSoundIncorrect;
    private int mSoundNearlyCorrect;


    /**
     * Builds the sound pool with the API that matches the running platform, then loads the samples
     * chosen by the scoring-sound preference.
     */
    public PlayToolbarPresenter(Context context, ProgressBar progress, TextView progressText) {
        this.mContext = context;
        this.mProgress = progress;
        this.mProgressText = progressText;
        mRecordController = new RecordController();
        // The record controller works in the recordings folder.
        mRecordController.initFolder(RecordController.getRecordFolder());
        // create sound pool depending on platform version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        }else{
            createOldSoundPool();
        }
        initSoundPool();
    }

    /**
     * Loads feedback samples according to the scoring-sound preference. With "0" there are three
     * samples, one each for correct, incorrect and nearly correct. With "1" one click sample id is
     * shared by all three fields. With "2" nothing loads, and playClick then returns early.
     * SoundPool.load is asynchronous, so the listener only logs each sample's completion status.
     */
    public void initSoundPool(){

        Log.d(TAG, "initSoundPool: ScoringSound = " + PrefUtil.getScoringSound(mContext));
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int status) {
                Log.d(TAG, "onLoadComplete: sample = " + i + ", status = " + status);
            }
        });

        if (PrefUtil.getScoringSound(mContext).equals("0")) {
            mSoundCorrect = mSoundPool.load(ConversationApplication.getInstance(), R.raw.correct, 1);
            mSoundIncorrect = mSoundPool.load(ConversationApplication.getInstance(), R.raw.incorrect, 1);
            mSoundNearlyCorrect = mSoundPool.load(ConversationApplication.getInstance(), R.raw.nearlycorrect, 1);
        }

        if (PrefUtil.getScoringSound(mContext).equals("1")) {
            mSoundCorrect = mSoundPool.load(ConversationApplication.getInstance(), R.raw.convtclick, 1);
            mSoundIncorrect = mSoundCorrect;
            mSoundNearlyCorrect = mSoundCorrect;
        }

        if (PrefUtil.getScoringSound(mContext).equals("2")) {
            Log.d(TAG, "initSoundPool: No Sound");
        }

        Log.d(TAG, "initSoundPool: mSoundCorrect = " + mSoundCorrect +" mSoundInCorrect = " +  mSoundIncorrect + " mSoundNearlyCorrect = " + mSoundNearlyCorrect);
    }

    /**
     * Creates a sound pool using the deprecated constructor. Since this is for use with platforms
     * before Lollipop, this is a safe deprecation.
     */

    protected void createOldSoundPool(){
        Log.d(TAG, "createOldSoundPool: ");
        // Up to five simultaneous streams on the music stream; the last argument is the
        // sample-rate converter quality, ignored by the platform.
        mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }



    /**
     * Creates a sound pool using the new builder in Lollipop and up.
     */
    @TargetApi(21)
    protected void createNewSoundPool(){
        Log.d(TAG, "createNewSoundPool: ");
        // Game usage with sonification content marks these as short UI feedback sounds rather than
        // media.
        AudioAttributes attributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        mSoundPool = new SoundPool.Builder()
            .setAudioAttributes(attributes)
            .build();
    }



    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);

        if (mSoundPool != null) {
            mSoundPool.setOnLoadCompleteListener(null);
            mSoundPool.release();

            mSoundPool = null;
        }

        if (mRecordController != null) {
            mRecordController.onDestroy();
        }
        mRecordController = null;
        mDaoSession = null;
        mRootUsers = null;
        isInited = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        this.mCurrentUser = 0;
        mTimeElapsed = System.currentTimeMillis();
        if (savedInstanceState == null) {
            mRecordController.clearFolder();
        }
    }

    @Subscribe
    public void onSessionMessageEvent(MessageSessionToolbar messageSessionToolbar) {

        if (isInited) return;
        mDaoSession = ConversationApplication.getInstance().getDaoSession();
        if (messageSessionToolbar.isSingle()) {
            mUsers = mDaoSession.getUsersDao().queryBuilder().where(UsersDao.Properties.Id.eq(1)).list(); //actual user
        } else {
            mUsers = mDaoSession.getUsersDao().queryBuilder().where(UsersDao.Properties.Selected.eq(true), UsersDao.Properties.Name.notEq(mContext.getString(R.string.label_guest)))
                    .orderAsc(UsersDao.Properties.Id).list();
        }

        Bundle savedState = messageSessionToolbar.getSavedState();
        if (savedState != null) {
            mCurrentTrial = savedState.getInt(ARG_CURRENT_TRIAL);
            mSessionId = (ArrayList<Long>) savedState.getSerializable(ARG_SESSION_ID);
            Log.d(TAG, "onSessionMessageEvent: isNull =" + (mSessionId == null));
            // Trial 0 shows as progress 1, trial 4 as 5, matching the one-based count in the
            // progress text.
            mProgress.setProgress(mCurrentTrial + 1);
            mProgressText.setText(ConversationApplication.getInstance().getString(R.string.progress_text, mCurrentTrial + 1, mProgress.getMax()));
            // The play fragment restores the same trial itself, so the change is by 0 trials.
            EventBus.getDefault().post(new MessageChangePosition(0));
        } else {
            bindSession();
            // Called directly with a delta equal to mCurrentTrial; on a fresh start that is 0, so
            // trial 0 gets visited and its answers bound.
            onTrialChange(new MessageChangePosition(mCurrentTrial));
        }

        bindUsersName();

        if (!PrefUtil.isHelpOverlayShowing(mContext, mUsers.size() == 1)) {
            sendMessageShowOverlay();
            PrefUtil.setHelpOverlayShowing(mContext, true,mUsers.size() == 1);
        }

        Log.d(TAG, "onSessionMessageEvent: get session is null =" + (mDaoSession == null));
        isInited = true;
    }

    private void sendMessageShowOverlay(){
        Log.d(TAG, "sendMessageShowOverlay: ");
        // The Handler binds to the calling thread's Looper, so this must run on a looper thread;
        // the 150 ms delay posts the overlay message after the current work finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageShowOverlay());
            }
        }, 150);

    }

    private void bindSession(){
        //bind session
        if (mSessionId == null) {
            // Sessions are created only when none were restored, so a restored screen never
            // creates duplicate sessions.
            mSessionId = SessionUtil.bindSession(mUsers, mDaoSession);
        }
    }

    private void bindUsersName() {


        // Loops over the badge views and takes names from mUsers by the same index, so mUsers
        // needs at least as many entries as mRootUsers.
        for (int i = 0; i < mRootUsers.size();i++){
            ((TextView)mRootUsers.get(i).findViewById(R.id.tv_user_name)).setText(mUsers.get(i).getName());
        }
    }

    @Subscribe()
    public void onCreateUsers(UsersAllEvent usersAllEvent){
        mRootUsers = usersAllEvent.getRootUsers();
        Log.d(TAG, "onCreateUsers: ");
    }

    @Subscribe()
    public void onUserClickEvent(UserSelectEvent userSelectEvent){
        deselectAll();
        View root = userSelectEvent.getmUserRoot();
        root.setBackgroundResource(R.drawable.bg_round_users);
        root.findViewById(R.id.tv_user_name).setBackgroundResource(R.color.blue);
        mCurrentUser = mRootUsers.indexOf(root);

        boolean isAvailable = SessionUtil.isQuestionAvailable(mUsers.get(mCurrentUser), currentQuestion);
        boolean allDisabled = SessionUtil.isAllDisabled(mUsers.get(mCurrentUser));
        if (!isAvailable || allDisabled) {
            EventBus.getDefault().post(new MessageHintClick(null));
        }

        EventBus.getDefault().post(new MessageHideQuestion(mUsers, mUsers.get(mCurrentUser)));

        // show answers
        CurrentSession session = SessionUtil.getCurrentSession(mDaoSession, mUsers.get(mCurrentUser).getId(), mCurrentTrial);
        session.setVisited(true);
        SessionUtil.saveCurrentSession(mDaoSession, session);
        EventBus.getDefault().post(new MessageAnswersEnabled(session));

    }

    /**
     * Clears every badge's highlight before the new one is set.
     */
    private void deselectAll(){
        for (View rootUser:mRootUsers) {
            rootUser.setBackgroundDrawable(null);
            TextView textView = rootUser.findViewById(R.id.tv_user_name);
            // Setting a background resource can replace a view's padding with the drawable's
            // padding, so the current values are read first and restored after.
            int left = textView.getPaddingLeft();
            int top = textView.getPaddingTop();
            int right = textView.getPaddingRight();
            int bottom = textView.getPaddingBottom();
            textView.setBackgroundResource(R.drawable.bg_round_users_text);
            textView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Restarts the timer so time spent in the background is not counted.
        mTimeElapsed = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        mRecordController.stop();
        mRecordController.stopReplay();
        EventBus.getDefault().post(new MessagePlayComplete());
        Log.d(TAG, "onPause: ");
        if (needSaveSession) {
            saveActiveTime();
        }
    }

    @Subscribe()
    public void onDeleteSession(MessageDeleteSession messageDeleteSession) {
        // Set first so the following onPause does not write time into the sessions deleted here.
        needSaveSession = false;
        for (long sessionId : mSessionId) {
            SessionUtil.deleteSession(mDaoSession, sessionId);
            SessionUtil.deleteCurrentSession(mDaoSession, sessionId);
        }
    }

    @Subscribe()
    public void bindProgress(MessageBindProgress messageBindProgress) {
        // The message carries a one-based trial; for example, curr 3 with max 10 sets
        // mCurrentTrial to 2 and formats the text with 3 and 10.
        mCurrentTrial = messageBindProgress.getCurr() - 1;
        mProgressText.setText(ConversationApplication.getInstance().getString(R.string.progress_text,messageBindProgress.getCurr(), messageBindProgress.getMax()));
        mProgress.setProgress(messageBindProgress.getCurr());
        mProgress.setMax(messageBindProgress.getMax());

    }

    @Subscribe()
    public void onStartRecording(MessageStartRecord messageStartRecord) {
        if (mRecordController.isRecording()) {
            // The stop message is posted before stopping so other subscribers update too; this
            // presenter's onStopRecord also receives it and calls stop.
            EventBus.getDefault().post(new MessageStopRecord());
            mRecordController.stop();
        } else {
            try{
                mRecordController.start(messageStartRecord.getFileName());
            }catch(IllegalStateException e){
                Toast.makeText(mContext,R.string.microphone_is_busy, Toast.LENGTH_LONG).show();
                mRecordController.releaseRecorder();
                mRecordController.deleteCurrentFile();
                EventBus.getDefault().post(new MessageBindRecord(new File(messageStartRecord.getFileName())));
                return;
            }

        }
    }

    @Subscribe()
    public void onStopRecord(MessageStopRecord messageStopRecord){
        mRecordController.stop();
    }

    @Subscribe()
    public void onDeleteRecord(MessageDeleteRecord deleteRecord) {
        mRecordController.stop();
        mRecordController.stopReplay();
        mRecordController.deleteCurrentFile();
    }

    @Subscribe()
    public void onZipFile(MessageZip messageZip) {
        try {
            mRecordController.zipFile(AppUtil.RECORDINGS_FILE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe()
    public void bindRecord(MessageBindRecord bindRecord) {
        File record = bindRecord.getRecord();
        // Only an existing file becomes the controller's current file; a missing one leaves the
        // previous name in place.
        if (record.exists()) {
            mRecordController.setFileName(record.getAbsolutePath());
        }
    }

    @Subscribe()
    public void onStartPlay(MessageStartPlay startPlay) {
        mRecordController.replay(ConversationApplication.getInstance());
    }



    @Subscribe()
    public void onScore(MessageScore messageScore) {
        UserRating rating = (UserRating) messageScore.getView().getTag();
        Session session = SessionUtil.getUserSession(mDaoSession, rating.getUserId());

        playClick(rating.getRating());
        // The loaded user is used only for the log line, which calls toString on it.
        Users user = mDaoSession.getUsersDao().load(rating.getUserId());
        Log.d(TAG, "onScore: trial=" + mCurrentTrial + ", user=" + user.toString() + ", question=" + currentQuestion);
        SessionUtil.scoreUser(mDaoSession, session.getId(), rating.getUserId(), this.mCurrentTrial, rating.getRating(), currentQuestion == null? QuestionType.QUESTION_PICTURE_ONLY:currentQuestion);

        EventBus.getDefault().post(new MessageDisableRating(rating.getUserId()));

        CurrentSession currentSession = SessionUtil.getCurrentSession(mDaoSession,mUsers.get(mCurrentUser).getId(),mCurrentTrial);
        Log.d(TAG, "onScore: session.getDescribe=" + currentSession.getDescribe());
        EventBus.getDefault().post(new MessageAnswersEnabled(currentSession));

    }

    /**
     * Plays the sample for the grade at full volume on both channels, priority 0, no loop and
     * normal rate. With preference "1" all three grades play the same click.
     */
    private void playClick(UserRatingType rating){

        if (PrefUtil.getScoringSound(mContext).equals("2")) {
            return;
        }

        Log.d(TAG, "play click: " + rating.toString());
        switch (rating) {
            case GOOD:
                mSoundPool.play(mSoundCorrect, 1, 1, 0, 0, 1);
                break;

            case NORMAL:
                mSoundPool.play(mSoundNearlyCorrect, 1, 1, 0, 0, 1);
                break;

            case BAD:
                mSoundPool.play(mSoundIncorrect, 1, 1, 0, 0, 1);
                break;
        }
    }

    @Subscribe()
    public void onHintClicked(MessageHintClick hintClick) {
        currentQuestion = hintClick.getmView() != null ? (QuestionType) hintClick.getmView().getTag() : null;
        bindRatings();
        if (currentQuestion != null) {
            bindQuestionSeen();
        }
    }
    /**
     * For each player, ratings are enabled only if the question is not yet answered in that
     * player's session and the item is available. Availability is checked for the selected player
     * (mCurrentUser), so it has the same value for every player in the loop.
     */
    private void bindRatings() {
        for (int i = 0; i < mUsers.size(); i++) {
            Long id = mUsers.get(i).getId();
            // get current session
            CurrentSession currentSession = SessionUtil.getCurrentSession(mDaoSession, id, mCurrentTrial);
            boolean isQuestionAnswered = SessionUtil.isQuestionAnswered(currentSession,currentQuestion);
            boolean isItemAvailable = isItemAvailable(mUsers.get(mCurrentUser));
            if (!isQuestionAnswered && isItemAvailable) {
                Log.d(TAG, "onHintClicked: enable ratings: trial=" + mCurrentTrial + ", user=" + id + ", question=" + currentQuestion + ", isAnswered=" + isQuestionAnswered + ", isAvailable=" + isItemAvailable);
                EventBus.getDefault().post(new MessageEnableRatings(id));
            } else {
                Log.d(TAG, "onHintClicked: disable ratings: trial=" + mCurrentTrial + ", user=" + id + ", question=" + currentQuestion + ", isAnswered=" + isQuestionAnswered + ", isAvailable=" + isItemAvailable);
                EventBus.getDefault().post(new MessageDisableRating(id));
            }
        }
    }

    /**
     * Marks the current question as seen in the selected player's session for this trial and saves
     * it.
     */
    private void bindQuestionSeen() {
        Users user = mUsers.get(mCurrentUser);
        CurrentSession currentSession = SessionUtil.getCurrentSession(mDaoSession, user.getId(), mCurrentTrial);
        SessionUtil.setQuestionSeen(currentSession, currentQuestion);
        SessionUtil.saveCurrentSession(mDaoSession, currentSession);
    }

    /**
     * True when a question is set and available to the user, or when no question is set and all of
     * the user's items are disabled.
     */
    private boolean isItemAvailable(Users user){
        boolean questionAvailable = (currentQuestion != null && SessionUtil.isQuestionAvailable(user, currentQuestion));
        boolean noQuestionAllDisabled = (currentQuestion == null && SessionUtil.isAllDisabled(user));
        return questionAvailable || noQuestionAllDisabled;
    }

    @Subscribe()
    public void onClickEvent(MessageOnClick messageOnClick) {
        // The type strings are matched exactly and case-sensitively, so only these two values
        // start a report.
        if (messageOnClick.getmType().equals("send_play_report")) {
            sendMessageEmailPlay();
        }
        if (messageOnClick.getmType().equals("SEND_VIEW_REPORT")) {
            sendMessageViewReport();
        }
    }

    private void sendMessageViewReport(){
        // The first argument is true when more than one player takes part.
        EventBus.getDefault().post(new MessageViewReport(mUsers.size() > 1, mUsers, mSessionId));
    }

    @Subscribe
    public void saveSession(MessageSaveSession message) {
        // Unlike saveActiveTime, this leaves mTimeElapsed unchanged. Repeated saves each count
        // from the same start.
        SessionUtil.saveActiveTime(mDaoSession, System.currentTimeMillis() - mTimeElapsed, mSessionId);
    }

    private void sendMessageEmailPlay(){
        EventBus.getDefault().post(new MessageSendEmailPlay(mUsers.size() > 1, mUsers, mSessionId));
    }

    @Subscribe()
    public void onTrialChange(MessageChangePosition messageChangePosition) {
        Log.d(TAG, "onTrialChange: " + messageChangePosition.getDelta());
        mRecordController.stop();
        mRecordController.stopReplay();
        if (mCurrentTrial + messageChangePosition.getDelta() == mProgress.getMax()) {
            return;
        }
        for (int i = 0; i < mUsers.size(); i++) {
            Long id = mUsers.get(i).getId();
            boolean allDisabled = SessionUtil.isAllDisabled(mUsers.get(i));
            if (allDisabled) {
                Log.d(TAG, "onTrialChange: enable ratings: trial=" + mCurrentTrial + ", user=" + id);
                EventBus.getDefault().post(new MessageEnableRatings(id));
            } else {
                Log.d(TAG, "onTrialChange: disable ratings: trial=" + mCurrentTrial + ", user=" + id);
                EventBus.getDefault().post(new MessageDisableRating(id));
                EventBus.getDefault().post(new MessagePlayComplete());
            }
        }


        // The selected player's session for the target trial is marked visited before its answers
        // are shown.
        CurrentSession session = SessionUtil.getCurrentSession(mDaoSession, mUsers.get(mCurrentUser).getId(), mCurrentTrial + messageChangePosition.getDelta());
        session.setVisited(true);
        SessionUtil.saveCurrentSession(mDaoSession, session);
        EventBus.getDefault().post(new MessageAnswersEnabled(session));
    }

    @Subscribe()
    public void onSaveInstanceState(MessageSaveState message) {
        this.onPause();
        Bundle outState = message.getState();
        outState.putInt(ARG_CURRENT_TRIAL, mCurrentTrial);
        Log.d(TAG, "onSaveInstanceState: isNull = " + (mSessionId == null));
        outState.putSerializable(ARG_SESSION_ID, mSessionId);
    }

    /**
     * Clamps a moved trial into the range below the max; for example, trial 9, delta 1 and max 10
     * gives 10, which is not below 10, so 9 is returned.
     */
    private int getRealPosition(MessageChangePosition message) {
        int newTrial = mCurrentTrial + message.getDelta();
        if (newTrial < mProgress.getMax()) {
            return newTrial;
        }
        return newTrial - 1;
    }

    @Subscribe()
    public void onResultDialog(MessageOnResultDialog message) {
        if (message.isShowing()) {
            mRecordController.stop();
            mRecordController.stopReplay();
            needSaveSession = false;
            saveActiveTime();
        } else {
            mTimeElapsed = System.currentTimeMillis();
            needSaveSession = true;
        }
    }

    private void saveActiveTime() {
        // The time since the start timestamp mTimeElapsed is added, and the timer restarts now.
        // For example, a start of 1000 and a now of 61000 stores 60000 ms, and a second save with
        // no resume in between counts from 61000.
        long now = System.currentTimeMillis();


        SessionUtil.saveActiveTime(mDaoSession, now - mTimeElapsed, mSessionId);
        mTimeElapsed = now;
        // Called after the time is added so the sessions are saved with the new total.
        SessionUtil.saveSession(mDaoSession, mSessionId);
    }

}
