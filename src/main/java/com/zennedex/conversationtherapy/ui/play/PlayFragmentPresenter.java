/*
 * Runs the play screen by building or restoring an ordered list of issue-detail trials, showing
 * the current trial's asset image and hint text, and keeping other screen parts in sync by posting
 * EventBus messages. mIssues holds the trial order and mCurrentPos indexes into it; most helpers
 * read both. They are filled when MessageInitFragment is handled, after onCreate has set dropTable
 * from whether saved state exists. Trial changes, hint clicks and record clicks come in as events
 * and go out as progress, previous-button, record-file, TTS-stop and popup messages.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.model.database.dao.Category;
import com.zennedex.conversationtherapy.model.database.dao.CategoryDao;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailDao;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.model.database.dao.UsersDao;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindPrevButton;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindProgress;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageChangePosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageDeleteSession;
import com.zennedex.conversationtherapy.ui.play.message.MessageHideQuestion;
import com.zennedex.conversationtherapy.ui.play.message.MessageHintClick;
import com.zennedex.conversationtherapy.ui.play.message.MessageInitFragment;
import com.zennedex.conversationtherapy.ui.play.message.MessageOnResultDialog;
import com.zennedex.conversationtherapy.ui.play.message.MessageOverlayStateChanged;
import com.zennedex.conversationtherapy.ui.play.message.MessagePlayPopup;
import com.zennedex.conversationtherapy.ui.play.message.MessageRecordClick;
import com.zennedex.conversationtherapy.ui.play.message.MessageResetSelection;
import com.zennedex.conversationtherapy.ui.play.message.MessageSaveState;
import com.zennedex.conversationtherapy.ui.play.message.MessageStartRecord;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopTTS;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;
import com.zennedex.conversationtherapy.util.DatabaseUtil;
import com.zennedex.conversationtherapy.util.ImageUtil;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.PrefUtil;
import com.zennedex.conversationtherapy.util.SessionUtil;
import com.zennedex.conversationtherapy.util.controller.RecordController;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayFragmentPresenter extends BasePresenter {

    private static final String TAG = "PlayFragmentPresenter";

    /**
     * Bundle key for the current user; onSaveState stores the user's id under it as a long.
     */
    private static final String ARG_CURR_USER = "ARG_CURR_USER";

    /**
     * Bundle key for the serialized list of IssueDetail ids in play order, padded repeats
     * included.
     */
    private static final String ARG_ITEMS_ORDER = "ARG_ITEMS_ORDER";

    /**
     * Upper zoom limit for the trial image, applied in the constructor.
     */
    private static final float SCALE_MAXIMUM = 1.5f;

    private DaoSession mDaoSession;

    /**
     * Passed to PrefUtil and SessionUtil, so it selects which trial count and issue selection
     * apply.
     */
    private boolean isSingle;

    /**
     * True only on a fresh start (no saved state); it makes the first init wipe all CurrentSession
     * rows and is cleared afterwards.
     */
    private boolean dropTable;

    private Context mContext;

    private List<IssueDetail> mIssues;

    private List<Users> mUsers;

    private SubsamplingScaleImageView mImage;

    private TextView mText;

    private View mSpeaker;

    /**
     * Zero-based index into mIssues; kept within 0..size-1 by onTrialChange.
     */
    private int mCurrentPos;


    /**
     * Guards onSessionMessageEvent so repeated init messages do not rebuild data; reset in
     * onDestroy.
     */
    private boolean isInited;

    private Users mCurrentUser;
    /**
     * Question labels loaded from the string array that PrefUtil selects, used when a hint click
     * toggles away from the custom note.
     */
    private String[] mQuestionNames;
    /**
     * Last hint view clicked, or null after a trial change posts MessageHintClick(null).
     */
    private View mCurrentHint;
    /**
     * Text currently shown in mText; onHintClick compares against it to toggle between note and
     * question name.
     */
    private String mTextToSpeech;

    /**
     * Stores the views and makes each newly loaded image animate in through ImageUtil; data is not
     * loaded here but on MessageInitFragment.
     */
    public PlayFragmentPresenter(SubsamplingScaleImageView image, TextView text, View speaker,
            boolean isSingle) {
        mImage = image;
        this.isSingle = isSingle;
        mImage.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onImageLoaded() {
                ImageUtil.animate(mImage);
            }

            @Override
            public void onImageLoadError(Exception e) {}

            @Override
            public void onPreviewLoadError(Exception e) {}

            @Override
            public void onPreviewReleased() {}

            @Override
            public void onReady() {}

            @Override
            public void onTileLoadError(Exception e) {}
        });
        mText = text;
        mSpeaker = speaker;
        mImage.setMaxScale(SCALE_MAXIMUM);
        isInited = false;
    }

    /**
     * On restore, the selected users are queried again because the DaoSession from the init
     * message is not available yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQuestionNames = getQuestionNames();
        if(savedInstanceState != null) {
            mDaoSession = ConversationApplication.getInstance().getDaoSession();
            mUsers = mDaoSession.getUsersDao().queryBuilder()
                    .where(UsersDao.Properties.Selected.eq(true)).list();
            // The user is looked up by list position read with getInt under the same key that
            // onSaveState writes as a long id.
            mCurrentUser = mUsers.get(savedInstanceState.getInt(ARG_CURR_USER));
        }
        // Decided before any init message arrives, so a rotation keeps the stored session rows
        // while a fresh start clears them.
        dropTable = savedInstanceState == null;

        mCurrentPos = 0;
    }

    @Override
    public void onDestroy() {
        // Clearing isInited lets the next MessageInitFragment rebuild everything; views are
        // nulled, so no UI handler should run after this.
        isInited = false;
        mDaoSession = null;
        mContext = null;
        mImage.clearAnimation();
        mText.clearAnimation();
        mSpeaker.clearAnimation();
        mImage = null;
        mSpeaker = null;
        mText = null;
    }

    //EVENTS
    @Subscribe
    public void onSessionMessageEvent(MessageInitFragment messageSession) {
        // Order matters below: mContext and mDaoSession must be set before initItems or
        // restorePlayOrder, and mIssues must exist before the progress bar, image and record file
        // are bound.
        if(isInited) {
            //It's not needed anymore - we have data and UI
            return;
        }
        mDaoSession = messageSession.getSession();
        mUsers = mDaoSession.getUsersDao().queryBuilder()
                .where(UsersDao.Properties.Selected.eq(true)).list();
        mContext = messageSession.getContext();
        // Removes every CurrentSession row, only on a fresh start.
        if(dropTable) {
            /* Clear old session */
            mDaoSession.getCurrentSessionDao().deleteAll();
        }
        Log.d(TAG, "onSessionMessageEvent: get session is null ="+(mDaoSession == null));
        Bundle savedState = messageSession.getSavedState();
        // Saved state restores the exact previous order and position, so a rotation does not
        // reshuffle the trials.
        if(savedState != null) {
            //Restore order
            restorePlayOrder((ArrayList<Long>) savedState.getSerializable(ARG_ITEMS_ORDER));
            mCurrentPos = savedState.getInt(PlayToolbarPresenter.ARG_CURRENT_TRIAL);
            // The user is reloaded by id through this DaoSession rather than taken from mUsers.
            mCurrentUser = mDaoSession.getUsersDao().load(savedState.getLong(ARG_CURR_USER));
        }
        else {
            /* Init current session */
            mCurrentPos = 0;
            initItems();
        }
        bindProgressBar();
        initImage();

        clearText();//Clean possible old text
        bindPlayControls();
        mQuestionNames = getQuestionNames();


        dropTable = false;
        isInited = true;
        // Tells the recorder which file belongs to the current trial.
        EventBus.getDefault().post(new MessageBindRecord(new File(getRecordFileName())));
    }

    private String[] getQuestionNames() {
        final Context appContext = ConversationApplication.getInstance();
        return appContext.getResources().getStringArray(PrefUtil.
                getQuestionNamesArrayId(appContext));
    }

    /**
     * Play order already exists (user change view, rotate screen). Restore order which was before.
     */
    private void restorePlayOrder(ArrayList<Long> restoreIssues) {
        // Each id is loaded separately, so duplicate ids from padding come back as repeated trials
        // in the same places.
        mIssues = new ArrayList<>();
        for (Long id: restoreIssues) {
            mIssues.add(mDaoSession.getIssueDetailDao().load(id));
        }
    }

    private void clearText() {
        mSpeaker.setVisibility(View.INVISIBLE);
        mText.setText("");
    }

    /**
     * recycle frees the previous bitmap before the next asset is set; onImageLoaded then animates
     * it.
     */
    private void initImage() {
        mImage.recycle();
        mImage.setImage(ImageSource.asset(getImageUri()));
    }

    /**
     * Image names are relative to the assets "images" folder, for example "cat.png" becomes
     * "images/cat.png".
     */
    private String getImageUri() {
        return "images/" + mIssues.get(mCurrentPos).getImage();
    }


    /**
     * Builds one issue list per selected category, lets SessionUtil choose issue ids from them,
     * then queries matching available details in the current language.
     */
    private void initItems() {
        List<Category> categories = mDaoSession.getCategoryDao().queryBuilder()
                .where(CategoryDao.Properties.Selected.eq(true)).list();
        List<List<IssueDetail>> categoryIssues = new ArrayList<>();
        for (Category category: categories) {
            categoryIssues.add(SessionUtil.getIssueDetailBuilder(mDaoSession, mContext,
                    category.getId()).list());
        }

        List<Long> issueIds = SessionUtil.getIssuesId(categoryIssues, mContext, isSingle);

        // RANDOM() gives a different order each session; the limit from bindCountTrials caps the
        // count.
        QueryBuilder<IssueDetail> builder = mDaoSession.getIssueDetailDao().queryBuilder()
                .where(IssueDetailDao.Properties.Language
                        .eq(PrefUtil.getLanguageDB(mContext))
                        ,IssueDetailDao.Properties.IssueId.in(issueIds)
                        , IssueDetailDao.Properties.Available.eq(true)).orderRaw("RANDOM()");//Random order every session.

        // A trial count of 0 leaves the query unlimited and skips padding.
        bindCountTrials(builder);
        //Add additional issues if count is to low
        mIssues = addTrialsToLimit(builder.list());
    }

    /***
     * Add trials to needed limit by repeating issues from the start of the list.
     */
    private List<IssueDetail> addTrialsToLimit(List<IssueDetail> list) {
        // Pads by cycling from the start: with 3 items a,b,c and a count of 5, a and b are
        // appended giving a,b,c,a,b; with 2 items and 5, the list becomes a,b,a,b,a because index
        // also reaches appended items.
        int count = PrefUtil.getNumberOfTrials(mContext, isSingle);
        int index = 0;

        while (count != 0 && list.size() < count) {
            list.add(list.get(index));
            index++;
        }

        return list;
    }

    /**
     * Caps the query to the configured trial count unless that count is 0.
     */
    private void bindCountTrials(QueryBuilder<IssueDetail> builder) {
        int count = PrefUtil.getNumberOfTrials(mContext, isSingle);
        if(count != 0) {
            builder.limit(count);
        }
    }

    /**
     * Hides the hint text while an overlay is shown, without changing its content.
     */
    @Subscribe
    public void onOverlayStateChange(MessageOverlayStateChanged message) {
        if(message.isShow()) {
            mText.setAlpha(0f);
        }
        else {
            mText.setAlpha(1f);
        }
    }


    /**
     * A null view means no question, which hides the speaker icon; a tagged view supplies its
     * QuestionType.
     */
    @Subscribe
    public void onHintClick(MessageHintClick message) {
        QuestionType question = null;
        if(message.getmView() != null) {
            question = (QuestionType) message.getmView().getTag();
        }
        mCurrentHint = message.getmView();

        // Toggles on repeated clicks: if the shown text is not this hint's custom note, the note
        // is shown, otherwise the question name; a third click shows the note again.
        mTextToSpeech = !getTextHint(question).equals(mTextToSpeech) ? getTextHint(question) :
                SessionUtil.getQuestionName(mQuestionNames, question);

        if(question != null) {
            ImageUtil.animate(mSpeaker);
            mSpeaker.setVisibility(View.VISIBLE);
        }
        else {
            mSpeaker.clearAnimation();
            mSpeaker.setVisibility(View.INVISIBLE);
        }

        ImageUtil.animate(mText);

        mText.setText(mTextToSpeech);

        Log.d(TAG, "onHintClick: text = "+mTextToSpeech+", textSize = "+mText.getTextSize());
    }

    @Subscribe
    public void onUserChanged(MessageHideQuestion message) {
        mCurrentUser = message.getUser();
    }


    /**
     * TTS is stopped first so speech from the old trial does not continue over the new one.
     */
    @Subscribe
    public void onTrialChange(MessageChangePosition message) {
        EventBus.getDefault().post(new MessageStopTTS());
        // The step is undone by one: with 10 trials at index 9 and a delta of +1, the index
        // becomes 10, goes back to 9 and the end-of-play popup is posted.
        mCurrentPos += message.getDelta();
        //If current trial is last trial - show play popup.
        if(mCurrentPos >= mIssues.size()) {
            mCurrentPos--;
            EventBus.getDefault().post(new MessagePlayPopup());
        }
        /* Do not allow to go previous then start. By default, list start is 0 */
        else if(mCurrentPos < 0){
            // At index 0 with a delta of -1, the index returns to 0 and nothing is rebound.
            mCurrentPos++;
        }
        else {
            // A valid move rebinds progress, image, text and buttons, points the recorder at the
            // new file, resets selection and clears the hint through a null hint click.
            bindProgressBar();
            initImage();
            clearText();
            bindPlayControls();
            EventBus.getDefault().post(new MessageBindRecord(new File(getRecordFileName())));
            EventBus.getDefault().post(new MessageResetSelection());
            EventBus.getDefault().post(new MessageHintClick(null));
        }
    }

    @Subscribe
    public void onInitRecord(MessageRecordClick message) {
        EventBus.getDefault().post(new MessageStartRecord(getRecordFileName()));
    }

    /**
     * Record files are named by the Issue name, so padded repeats of the same issue share one
     * file, e.g. filesDir/records/<name> plus RecordController.RECORD_FILE_EXTENSION.
     */
    private String getRecordFileName() {
        return mContext.getFilesDir() + "/records/"
                + mDaoSession.getIssueDao().load(mIssues.get(mCurrentPos).getIssueId()).getName()
                + RecordController.RECORD_FILE_EXTENSION;
    }

    /**
     * Only the position is reset; mIssues and the views are left unchanged.
     */
    @Subscribe
    public void onDelete(MessageDeleteSession message) {
        mCurrentPos  = 0;
    }

    /**
     * insertOrReplace overwrites a stored row with the same key; a null model is skipped.
     */
    private void saveCurrentTrial(CurrentSession model) {
        if(model != null) {
            mDaoSession.getCurrentSessionDao().insertOrReplace(model);
        }
    }

    /**
     * The previous button is enabled on every trial except the first.
     */
    private void bindPlayControls() {
        EventBus.getDefault().post(new MessageBindPrevButton(mCurrentPos != 0));
    }

    /**
     * Progress is one-based: index 0 of 10 trials posts 1 and 10.
     */
    private void bindProgressBar() {
        EventBus.getDefault().post(new MessageBindProgress(mCurrentPos + 1, mIssues.size()));
    }

    /**
     * Custom note for the given question type on the current trial's IssueDetail.
     */
    private String getTextHint(QuestionType questionType) {
        return DatabaseUtil.getCustomNote(questionType, mIssues.get(mCurrentPos));
    }

    /**
     * Fills the bundle carried by the message that onSessionMessageEvent later reads as its saved
     * state.
     */
    @Subscribe
    public void onSaveState(MessageSaveState message) {
        Bundle bundle = message.getState();
        // The ids are saved in play order so restorePlayOrder can rebuild the same sequence.
        bundle.putSerializable(ARG_ITEMS_ORDER, getOrderedItems());
        // The user is stored by id: the user that the toolbar sends comes from another DaoSession,
        // so it is not found in mUsers by indexOf.
        bundle.putLong(ARG_CURR_USER, mCurrentUser.getId());
    }

    /**
     * Returns an ArrayList so it can be stored with putSerializable.
     */
    private ArrayList<Long> getOrderedItems() {
        ArrayList<Long> arrayList = new ArrayList<>();
        for (IssueDetail item : mIssues) {
            arrayList.add(item.getId());
        }
        return arrayList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before init mIssues and mContext are unset, so the record file is rebound only after
        // init.
        if(isInited){
            Log.d(TAG, "run: "+getRecordFileName());

            EventBus.getDefault().post(new MessageBindRecord(new File(getRecordFileName())));
        }
    }

    /**
     * When the result dialog is shown, onResume runs again, which rebinds the record file for the
     * current trial.
     */
    @Subscribe
    public void onResultDialog(MessageOnResultDialog message) {
        if(message.isShowing()) {
            onResume();
        }
    }
}
