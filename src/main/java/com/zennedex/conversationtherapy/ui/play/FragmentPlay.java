/*
 * Runs the play screen: ten question-type hint buttons, a target image, a hint text with a speak
 * button and, on phones only, previous/next buttons, all wired through EventBus. Clicks post
 * messages (hint chosen, text to speak, position change), and subscribed messages update hint
 * clickability, alpha and selection in return. The state these methods share is mHints, which is
 * indexed 0 to 9 in step with both drawable arrays and the QuestionType list, together with
 * mSelectedHint and mCurrentSession. onCreateView inflates the binding before the presenters are
 * created, because createPresenter reads binding views; onPause unregisters from EventBus and
 * onResume registers again.
 */
package com.zennedex.conversationtherapy.ui.play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentPlayBinding;
import com.zennedex.conversationtherapy.messages.MessageFragmentReady;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.CurrentSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.base.BaseFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.play.message.MessageAnswersEnabled;
import com.zennedex.conversationtherapy.ui.play.message.MessageBindPrevButton;
import com.zennedex.conversationtherapy.ui.play.message.MessageChangePosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageHideQuestion;
import com.zennedex.conversationtherapy.ui.play.message.MessageHintClick;
import com.zennedex.conversationtherapy.ui.play.message.MessageQuestionPosition;
import com.zennedex.conversationtherapy.ui.play.message.MessageResetSelection;
import com.zennedex.conversationtherapy.ui.play.message.MessageSpeechTextEvent;
import com.zennedex.conversationtherapy.ui.play.message.MessageStopTTS;
import com.zennedex.conversationtherapy.ui.play.message.MessageTargetImagePosition;
import com.zennedex.conversationtherapy.ui.play.model.QuestionType;
import com.zennedex.conversationtherapy.ui.settings.MessageSettingsChange;
import com.zennedex.conversationtherapy.util.Log;
import com.zennedex.conversationtherapy.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentPlay extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "FragmentPlay";
    private FragmentPlayBinding binding;
    private TextToSpeechPresenter mTextToSpeechPresenter;

    private View mNext;
    private View mPrev;

    /**
     * Index i of this array and of HINT_DRAWABLE_ENABLED belongs to mHints[i] (hint1 is index 0),
     * so the order of all three must match.
     */
    private final int[] HINT_DRAWABLE_DISABLED = new int[]{R.drawable.ic_describe, R.drawable.ic_define,
            R.drawable.ic_remember, R.drawable.ic_decide, R.drawable.ic_feel, R.drawable.ic_infer, R.drawable.ic_predict,
            R.drawable.ic_narrate, R.drawable.ic_evaluate, R.drawable.ic_brainstorm};

    private final int[] HINT_DRAWABLE_ENABLED = new int[]{R.drawable.ic_describe_on, R.drawable.ic_define_on,
            R.drawable.ic_remember_on, R.drawable.ic_decide_on, R.drawable.ic_feel_on, R.drawable.ic_infer_on, R.drawable.ic_predict_on,
            R.drawable.ic_narrate_on, R.drawable.ic_evaluate_on, R.drawable.ic_brainstorm_on};
    /**
     * Filled by bindView with hint1..hint10; each element is tagged by bindQuestions with the
     * QuestionType at the same index.
     */
    @SuppressWarnings("WeakerAccess")
    ImageView[] mHints;
    /**
     * Set only by onHintClick, so it is always one of mHints or null; MessageResetSelection and a
     * hint that has become unclickable set it back to null.
     */
    @SuppressWarnings("WeakerAccess")
    ImageView mSelectedHint;
    /**
     * Last session received through MessageAnswersEnabled; onHintClick reuses it to recompute the
     * alpha values.
     */
    @SuppressWarnings("WeakerAccess")
    CurrentSession mCurrentSession;
    private static final String KEY_SINGLE = "KEY_SINGLE";
    /**
     * True when the tablet_screen resource is false; it is passed to SessionUtil.bindHintsButtons.
     */
    private boolean isPhone;

    /**
     * The isSingle flag travels in the arguments Bundle so that createPresenter can read it back
     * under KEY_SINGLE.
     */
    public static FragmentPlay newInstance(boolean isSingle) {
        FragmentPlay playFragment = new FragmentPlay();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SINGLE, isSingle);
        playFragment.setArguments(bundle);
        return playFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Dereferences binding, so this works only after onCreateView has inflated it.
        return new PlayFragmentPresenter(binding.ivTarget, binding.textHint, binding.ivPlayHintSound, getArguments().getBoolean(KEY_SINGLE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // Registration happens here and in onResume; the isRegistered check there stops a second
        // register on the first resume after this.
        EventBus.getDefault().register(this);
        binding = FragmentPlayBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        // bindView must come before bindQuestions, which loops over the mHints array that bindView
        // creates.
        bindView();
        bindNavigationControl(root);
        bindQuestions();
        // A view made again without a detach replaces the presenter; the old engine goes.
        if (mTextToSpeechPresenter != null) {
            // A view made again without a detach replaces the presenter; the old engine goes.
            mTextToSpeechPresenter.onDestroy();
        }
        mTextToSpeechPresenter = new TextToSpeechPresenter(getContext());
        onCreateFragment(savedInstanceState);
        mPresenter.onCreate(savedInstanceState);
        mTextToSpeechPresenter.onCreate(savedInstanceState);
        isPhone = !getResources().getBoolean(R.bool.tablet_screen);
        return root;
    }

    @Subscribe
    public void onSettingsChange(MessageSettingsChange change) {
        // Applies a changed speech rate to the live speech presenter.
        mTextToSpeechPresenter.bindRate();
    }

    @Override
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
        mTextToSpeechPresenter.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mTextToSpeechPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted while still registered, so any listener stops speech before the engine is paused.
        EventBus.getDefault().post(new MessageStopTTS());
        mTextToSpeechPresenter.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void sendFragmentReadyMessage() {
        // Identifies this fragment by a fixed tag and asks for a DAO session with it.
        MessageFragmentReady event = new MessageFragmentReady("PLAY_FRAGMENT_TAG");
        event.setNeedDaoSession(true);
        EventBus.getDefault().post(event);
    }

    private void bindNavigationControl(View view) {
        // Only the phone layout has these buttons; on tablets mNext and mPrev stay null, which
        // bindPrev checks.
        if (!getResources().getBoolean(R.bool.tablet_screen)) {
            mNext = view.findViewById(R.id.btn_next);
            mPrev = view.findViewById(R.id.btn_prev);
            mNext.setOnClickListener(this);
            mPrev.setOnClickListener(this);
        }
    }

    @SuppressWarnings("PointlessBooleanExpression")
    public void bindAnswers(CurrentSession session) {
        if (mHints[0].isClickable()) {
            mHints[0].setAlpha(session.getDescribe() == false ? 1F : .5F);
        }
        if (mHints[1].isClickable()) {
            mHints[1].setAlpha(session.getDefine() == false ? 1F : .5F);
        }
        if (mHints[2].isClickable()) {
            mHints[2].setAlpha(session.getRemember() == false ? 1F : .5F);
        }
        if (mHints[3].isClickable()) {
            mHints[3].setAlpha(session.getDecide() == false ? 1F : .5F);
        }
        if (mHints[4].isClickable()) {
            mHints[4].setAlpha(session.getFeel() == false ? 1F : .5F);
        }
        if (mHints[5].isClickable()) {
            mHints[5].setAlpha(session.getInfer() == false ? 1F : .5F);
        }
        if (mHints[6].isClickable()) {
            mHints[6].setAlpha(session.getPredict() == false ? 1F : .5F);
        }
        if (mHints[7].isClickable()) {
            mHints[7].setAlpha(session.getNarrate() == false ? 1F : .5F);
        }
        if (mHints[8].isClickable()) {
            mHints[8].setAlpha(session.getEvaluate() == false ? 1F : .5F);
        }
        if (mHints[9].isClickable()) {
            mHints[9].setAlpha(session.getBrainstorm() == false ? 1F : .5F);
        }

        if (mSelectedHint != null) {
            mSelectedHint.setAlpha(1F);
        }
    }

    private void bindView() {
        // Ten slots, matching the two drawable arrays.
        mHints = new ImageView[10];
        mHints[0] = binding.hint1;
        mHints[1] = binding.hint2;
        mHints[2] = binding.hint3;
        mHints[3] = binding.hint4;
        mHints[4] = binding.hint5;
        mHints[5] = binding.hint6;
        mHints[6] = binding.hint7;
        mHints[7] = binding.hint8;
        mHints[8] = binding.hint9;
        mHints[9] = binding.hint10;
        for (final ImageView hint : mHints) {
            hint.setOnClickListener(this::onHintClick);
        }
        binding.ivPlayHintSound.setOnClickListener(v -> onSpeechClick());
    }

    private void bindQuestions() {
        for (int i = 0; i < mHints.length; i++) {
            // Requires the QuestionType list to have at least ten entries.
            mHints[i].setTag(QuestionType.Companion.getQUESTIONS().get(i));
        }
    }

    /**
     * Swaps icons so only the clicked hint shows its enabled drawable, tells the subscribers which
     * view was chosen, then reapplies alpha so the new selection shows at 1.
     */
    void onHintClick(View view) {
        mSelectedHint = (ImageView) view;
        for (int i = 0; i < mHints.length; i++) {
            if (view == mHints[i]) {
                mHints[i].setImageResource(HINT_DRAWABLE_ENABLED[i]);
            } else {
                mHints[i].setImageResource(HINT_DRAWABLE_DISABLED[i]);
            }
        }
        EventBus.getDefault().post(new MessageHintClick(view));
        bindAnswers(mCurrentSession);
    }

    void onSpeechClick() {
        // Sends whatever hint text is currently shown, so speech follows the latest hint.
        EventBus.getDefault().post(new MessageSpeechTextEvent(binding.textHint.getText().toString()));
    }

    @Override
    public void onClick(View v) {
        MessageChangePosition event;
        // Any other clicked view, in practice btn_next, moves forward by one.
        if (R.id.btn_prev == v.getId()) {
            event = new MessageChangePosition(-1);
        } else {
            event = new MessageChangePosition(1);
        }

        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void bindPrev(MessageBindPrevButton event) {
        // Null on tablets, where there is no previous button.
        if (mPrev != null) {
            mPrev.setVisibility(event.isVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Subscribe
    public void onUserChanged(MessageHideQuestion event) {
        Users user = event.getUser();
        // Lets SessionUtil set which hints the chosen user can use; the block below then handles a
        // selection that is no longer clickable.
        SessionUtil.bindHintsButtons(mHints, event.getmUsers(), user, isPhone);

        if (mSelectedHint != null && !mSelectedHint.isClickable()) {
            int i = 0;
            // Linear search for the selected hint's index; it always ends inside the array because
            // mSelectedHint comes from mHints.
            while (i < mHints.length && mHints[i] != mSelectedHint) {
                i++;
            }

            // Reverts the icon, fades the hint to 0.04 alpha and drops the selection.
            mSelectedHint.setImageResource(HINT_DRAWABLE_DISABLED[i]);
            mSelectedHint.setAlpha(0.04F);
            mSelectedHint = null;
        }
    }

    @Subscribe
    public void bindAnswers(MessageAnswersEnabled event) {
        // Kept so that later hint clicks can recompute alpha without a new message.
        mCurrentSession = event.getSession();
        Log.d(TAG, "bindAnswers: session user=" + mCurrentSession.getUserId()
                + ", trial=" + mCurrentSession.getTrialNumber());
        bindAnswers(mCurrentSession);
    }

    @Subscribe
    public void onPositionChanged(MessageResetSelection event) {
        // Only the icons and the selection are reset; the alpha values stay as they were.
        for (int i = 0; i < mHints.length; i++) {
            mHints[i].setImageResource(HINT_DRAWABLE_DISABLED[i]);
        }
        mSelectedHint = null;
    }

    @Subscribe
    public void onClickEvent(MessageOnClick event) {
        // The overlay needs the screen positions of the hint block and the target image.
        if (event.getmType().equals("show_overlay")) {
            sendQuestionPosition();
            sendTargetImagePosition();
        }
    }

    private void sendQuestionPosition() {
        View rlQuestionLocation = binding.leftHintContainer;
        View hintLT = binding.hintLT;
        View hintRB = binding.hintRB;

        // The hint bounds are relative to leftHintContainer, so the container's left/top are added
        // once to move them into its parent's coordinates. For example, container left 40 plus
        // hintLT left 8 gives x1 = 48. The rectangle runs from hintLT's top-left to hintRB's
        // bottom-right.
        int x1 = hintLT.getLeft() + rlQuestionLocation.getLeft();
        int x2 = hintRB.getRight() + rlQuestionLocation.getLeft();
        int y1 = hintLT.getTop() + rlQuestionLocation.getTop();
        int y2 = hintRB.getBottom() + rlQuestionLocation.getTop();

        EventBus.getDefault().post(new MessageQuestionPosition(x1, x2, y1, y2));
    }

    private void sendTargetImagePosition() {
        // Sends only the right and bottom edges, in the coordinates of ivTarget's parent.
        MessageTargetImagePosition event = new MessageTargetImagePosition(binding.ivTarget.getRight(),
                binding.ivTarget.getBottom());
        EventBus.getDefault().post(event);
    }
}
