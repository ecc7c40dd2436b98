/*
 * Shows a dialog for editing an issue's custom trial: ten text prompts and an age selector, each
 * identified by a FieldTags string. The dialog saves nothing itself. Each user edit, revert,
 * reset, cancel and done is posted as an EventBus message, and CustomizeTrialPresenter is built
 * with the issue, its custom copy and the name. Values to display and revert-button visibility
 * come back through the @Subscribe methods, which find their views via fieldMap and revertMap. The
 * setters or restore must fill issueDetail, issueDetailCustom, issueName and isSexuality before
 * createPresenter reads them.
 */
package com.zennedex.conversationtherapy.ui.customize_database;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentEditTrialBinding;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetail;
import com.zennedex.conversationtherapy.model.database.dao.IssueDetailCustom;
import com.zennedex.conversationtherapy.ui.base.BaseDialogFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageChangeIssue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageFieldChange;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageRevertClick;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageSaveCustomIssue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageShowFieldValue;
import com.zennedex.conversationtherapy.ui.customize_database.messages.MessageToggleRevertButton;
import com.zennedex.conversationtherapy.ui.users.InputDialogListener;
import com.zennedex.conversationtherapy.ui.view.ImageButton;
import com.zennedex.conversationtherapy.util.Log;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomizeTrialDialog extends BaseDialogFragment {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({DESCRIBE_FIELD_TAG, DEFINE_FIELD_TAG, REMEMBER_FIELD_TAG, DECIDE_FIELD_TAG,
            FEEL_FIELD_TAG,  INFER_FIELD_TAG, PREDICT_FIELD_TAG, NARRATE_FIELD_TAG,
            EVALUATE_FIELD_TAG, BRAINSTORM_FIELD_TAG,
            AGE_FIELD_TAG})
    public @interface FieldTags {

    }

    public static final String DESCRIBE_FIELD_TAG = "describe_tag";
    public static final String DEFINE_FIELD_TAG = "define_tag";
    public static final String REMEMBER_FIELD_TAG = "remember_tag";
    public static final String DECIDE_FIELD_TAG = "decide_tag";
    public static final String FEEL_FIELD_TAG = "feel_tag";
    public static final String INFER_FIELD_TAG = "infer_tag";
    public static final String PREDICT_FIELD_TAG = "predict_tag";
    public static final String NARRATE_FIELD_TAG = "narrate_tag";
    public static final String EVALUATE_FIELD_TAG = "evaluate_tag";
    public static final String BRAINSTORM_FIELD_TAG = "brainstorm_tag";

    /**
     * The ten text-field tags, in the same order as the EditTexts in bindView's fields list;
     * AGE_FIELD_TAG is left out because the age value lives in a radio group.
     */
    public static final String [] TAGS = new String[]{
            DESCRIBE_FIELD_TAG, DEFINE_FIELD_TAG, REMEMBER_FIELD_TAG, DECIDE_FIELD_TAG,
            FEEL_FIELD_TAG, INFER_FIELD_TAG, PREDICT_FIELD_TAG,
            NARRATE_FIELD_TAG, EVALUATE_FIELD_TAG, BRAINSTORM_FIELD_TAG};

    public static final String AGE_FIELD_TAG = "age_tag";

    /**
     * Tag to input view: ten EditTexts plus the age SegmentedGroup, filled by createMaps in
     * onCreateView; get returns null for a string not put there.
     */
    public HashMap<String, View> fieldMap;
    /**
     * Tag to the revert button for that field, eleven entries including age.
     */
    public HashMap<String, View> revertMap;

    List<EditText> fields;
    List<ImageButton> resetFieldButtons;
    SegmentedGroup ageSwitch;

    private static final String ARG_ID_CUSTOM = "ARG_ID_CUSTOM";
    private static final String ARG_ID_DETAIL = "ARG_ID_DETAIL";
    private static final String ARG_ISSUE_NAME = "ARG_ISSUE_NAME";
    private static final String ARG_SEXUALITY = "ARG_SEXUALITY";

    /**
     * Working copy of the custom trial. It is replaced from arguments on cancel and from the saved
     * bundle on restore.
     */
    private IssueDetailCustom issueDetailCustom;
    private IssueDetail issueDetail;

    private String issueName;
    private boolean isSexuality;

    /**
     * Bundle passed to onCreate, or null on a fresh start.
     */
    @Nullable private Bundle mState;
    /**
     * Watcher attached to whichever field last gained focus; each focus gain overwrites it.
     */
    private TextWatcher mFieldWatcher;
    private static final String TAG = "CustomizeTrialDialog";
    private FragmentEditTrialBinding binding;

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }
    public void setIssueDetail(IssueDetail issue) {
        this.issueDetail = issue;
    }
    public void setIssueDetailCustom(IssueDetailCustom issueCustom) {
        this.issueDetailCustom = issueCustom;
    }

    public void setSexuality(boolean isSexuality) {
        this.isSexuality = isSexuality;
    }

    /**
     * Only the custom issue travels in the arguments, as a copy made before it is stored. Callers
     * still set issueDetail, issueName and isSexuality through the setters. onCancelClick later
     * reads this copy back as the state to return to.
     */
    public static CustomizeTrialDialog newInstance(IssueDetailCustom issue) {
        CustomizeTrialDialog myFragment = new CustomizeTrialDialog();
        Bundle args = new Bundle();
        IssueDetailCustom copy = new IssueDetailCustom(issue);
        args.putSerializable(ARG_ID_CUSTOM, copy);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On recreation the bundle holds what onSaveInstanceState wrote. restore runs before
        // onCreateFragment so that the fields createPresenter reads are already set.
        mState = savedInstanceState;
        super.onCreate(savedInstanceState);

        if (mState != null) {
            restore(mState);
        }

        onCreateFragment(savedInstanceState);
        // First registration; onPause unregisters and onResume registers again.
        EventBus.getDefault().register(this);
    }

    /**
     * issueDetail is reloaded from the database by its saved id. The custom copy, with any unsaved
     * edits, is read back whole from the serialized bundle.
     */
    private void restore(@NonNull Bundle bundle) {
        DaoSession daoSession = ConversationApplication.getInstance().getDaoSession();
        long id = bundle.getLong(ARG_ID_DETAIL);
        this.issueDetail = daoSession.getIssueDetailDao().load(id);
        this.issueDetailCustom = (IssueDetailCustom)bundle.getSerializable(ARG_ID_CUSTOM);
        this.issueName = bundle.getString(ARG_ISSUE_NAME);
        this.isSexuality = bundle.getBoolean(ARG_SEXUALITY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentEditTrialBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // bindView must run after inflate because it reads views from binding.
        bindView();

        ((InputDialogListener) getActivity()).onShowInputDialog();

        // requestFeature has to be called before the dialog's content is set, which is why it is
        // here and not in onResume.
        final Dialog dialog = getDialog();

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        // The listener is attached before any value arrives; fillField and showDefaultValue detach
        // it briefly so that values set from code are not posted back.
        binding.ageSwitch.setOnCheckedChangeListener(onCheckedChangeListener);

        toggleAgeSwitch();
        // fieldMap and revertMap must exist before any MessageShowFieldValue or
        // MessageToggleRevertButton is handled, or the lookups fail.
        createMaps();

        View editTrialContainer = view.findViewById(R.id.customize_trial_container);
        editTrialContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so child views still receive it
                // after the keyboard is hidden.
                return false;
            }
        });

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CustomizeTrialPresenter(this,
                issueDetail, issueDetailCustom, issueName);
    }

    @Override
    protected void sendFragmentReadyMessage() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's current custom copy, including unsaved edits, not the one passed
        // to newInstance.
        outState.putSerializable(ARG_ID_CUSTOM,((CustomizeTrialPresenter)mPresenter).getIssueDetailCustom() );
        outState.putLong(ARG_ID_DETAIL, issueDetail.getId());
        outState.putString(ARG_ISSUE_NAME, issueName);
        outState.putBoolean(ARG_SEXUALITY, isSexuality);
    }

    @Override
    public void onResume() {
        super.onResume();

        int width = getResources().getDimensionPixelSize(R.dimen.edit_trial_fragment_width);
        int height = getResources().getDimensionPixelSize(R.dimen.edit_trial_fragment_height);

        getDialog();
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setLayout(width, height);

        // greenrobot EventBus throws if the same subscriber is registered twice. On the first
        // resume onCreate has already registered it, so the check skips that.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((InputDialogListener) getActivity()).onHideInputDialog();
    }

    private void bindView(){
        fields = Arrays.asList(binding.etDescribe, binding.etDefine, binding.etRemember, binding.etDecide, binding.etFeel, binding.etInfer, binding.etPredict, binding.etNarrate, binding.etEvaluate, binding.etBrainstorm);
        // Eleven buttons, including age, in a different order from fields. Only revertAllChanges
        // iterates them, and the order there does not matter.
        resetFieldButtons = Arrays.asList(binding.btnRevertAge, binding.btnRevertBrainstorm, binding.btnRevertDecide,
                binding.btnRevertDefine, binding.btnRevertDescribe, binding.btnRevertEvaluate, binding.btnRevertFeel, binding.btnRevertInfer, binding.btnRevertPredict, binding.btnRevertNarrate, binding.btnRevertRemember);
        ageSwitch = binding.ageSwitch;

        binding.btnCancel.setOnClickListener(view -> onCancelClick());
        binding.btnDone.setOnClickListener(view -> onDoneClick());
        binding.btnResetToDefault.setOnClickListener(view -> onResetIssueClick());
        for(EditText field : fields) {
            // Each EditText's tag, read in onFieldFocusChange, must be one of the FieldTags
            // strings, because that tag names the field in posted messages.
            field.setOnFocusChangeListener(this::onFieldFocusChange);
        }

        for(View btnRevert : resetFieldButtons) {
            // Each revert button's tag, which may be AGE_FIELD_TAG, names the field it reverts.
            btnRevert.setOnClickListener(this::onRevertClick);
        }
    }

    public void onCancelClick() {
        // Cancel discards edits by posting the state captured in newInstance, then closes. A
        // picture that had no custom row (no id) gets none: a row written meanwhile is deleted.
        issueDetailCustom = (IssueDetailCustom)getArguments().getSerializable(ARG_ID_CUSTOM);
        EventBus.getDefault().post(issueDetailCustom.getId() != null ? new MessageChangeIssue(issueDetailCustom)
                : new MessageChangeIssue(((CustomizeTrialPresenter) mPresenter).getIssueDetailCustom(), true));
        dismiss();
    }

    public void onDoneClick() {
        // Done only posts the save request and closes; the subscriber does the writing.
        sendMessageSaveCustomIssue();
        dismiss();
    }

    public void onResetIssueClick() {

        showAlertDialog(R.string.msg_reset_trial, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only when the user confirms with OK; Cancel in the alert leaves everything
                // as it is.
                revertAllChanges();
            }
        });
    }

    public void onRevertClick(View v) {
        String tag = v.getTag().toString();
        // Age gets its own confirmation text; every text field shares one question message.
        int msg = tag.equals(AGE_FIELD_TAG)? R.string.msg_reset_age : R.string.msg_reset_question;

        showAlertDialog(msg, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The button is hidden right away instead of waiting for a
                // MessageToggleRevertButton.
                v.setVisibility(View.INVISIBLE);
                sendMessageRevertClick(v.getTag().toString());
            }
        });
    }

    public void onFieldFocusChange(View view, boolean isFocus) {
        Log.d(TAG, "onFieldFocusChange: isFocus = " + isFocus);
        if (isFocus) {
            // Each focus gain makes a new watcher and stores it in mFieldWatcher; the blur branch
            // removes whatever that field holds then.
            mFieldWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override
                public void afterTextChanged(Editable editable) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Posts the whole current text on every change, not the delta. Typing "ab"
                    // posts "a" and then "ab".
                    sendMessageFieldChange(view.getTag().toString(), ((EditText) view).getText().toString() );
                }
            };
            ((TextView)view).addTextChangedListener(mFieldWatcher);
        } else {
            // Only the focused field posts its changes; text set from code afterwards posts none.
            ((TextView)view).removeTextChangedListener(mFieldWatcher);
        }
    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            Log.d(TAG, "onCheckedChanged: id = " + checkedId);
            // The value is the checked button's view id as a string; fillField parses it back with
            // Integer.valueOf. checkedId is -1 when the group is cleared.
            sendMessageFieldChange(AGE_FIELD_TAG, String.valueOf(checkedId));
        }
    };

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any field's window token works because all fields share the dialog's window.
        imm.hideSoftInputFromWindow(binding.etDefine.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        for(EditText editText : fields) {
            // Clearing focus fires each field's blur branch, which detaches the edit watcher.
            editText.clearFocus();
        }
    }

    private void toggleAgeSwitch() {

        // INVISIBLE rather than GONE keeps the space, so the layout does not shift between
        // sexuality and other issues.
        binding.twAgeSwitch.setVisibility(isSexuality ? View.INVISIBLE : View.VISIBLE);
        binding.ageSwitch.setVisibility(isSexuality ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows a value sent by a MessageShowFieldValue that is not a revert. A text field that still
     * has focus keeps its watcher, so setText there posts a MessageFieldChange; the age branch
     * avoids that by detaching its listener. value must be non-null.
     */
    private void fillField(@FieldTags String fieldTag, Object value) {
        if(!fieldTag.equals(AGE_FIELD_TAG)) {
            ((EditText) fieldMap.get(fieldTag)).setText(value.toString());
        } else {
            binding.ageSwitch.setOnCheckedChangeListener(null);
            // check expects a view id. For example, the string written by onCheckedChanged parses
            // back to the same id and selects that button.
            binding.ageSwitch.check(Integer.valueOf(value.toString()));
            binding.ageSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    private void createMaps() {
        fieldMap = new HashMap<>();
        fieldMap.put(DESCRIBE_FIELD_TAG, binding.etDescribe);
        fieldMap.put(DEFINE_FIELD_TAG, binding.etDefine);
        fieldMap.put(REMEMBER_FIELD_TAG, binding.etRemember);
        fieldMap.put(DECIDE_FIELD_TAG, binding.etDecide);
        fieldMap.put(FEEL_FIELD_TAG, binding.etFeel);
        fieldMap.put(INFER_FIELD_TAG, binding.etInfer);
        fieldMap.put(PREDICT_FIELD_TAG, binding.etPredict);
        fieldMap.put(NARRATE_FIELD_TAG, binding.etNarrate);
        fieldMap.put(EVALUATE_FIELD_TAG, binding.etEvaluate);
        fieldMap.put(BRAINSTORM_FIELD_TAG, binding.etBrainstorm);
        fieldMap.put(AGE_FIELD_TAG, binding.ageSwitch);

        revertMap = new HashMap<>();
        revertMap.put(DESCRIBE_FIELD_TAG, binding.btnRevertDescribe);
        revertMap.put(DEFINE_FIELD_TAG, binding.btnRevertDefine);
        revertMap.put(REMEMBER_FIELD_TAG, binding.btnRevertRemember);
        revertMap.put(DECIDE_FIELD_TAG, binding.btnRevertDecide);
        revertMap.put(FEEL_FIELD_TAG, binding.btnRevertFeel);
        revertMap.put(INFER_FIELD_TAG, binding.btnRevertInfer);
        revertMap.put(PREDICT_FIELD_TAG, binding.btnRevertPredict);
        revertMap.put(NARRATE_FIELD_TAG, binding.btnRevertNarrate);
        revertMap.put(EVALUATE_FIELD_TAG, binding.btnRevertEvaluate);
        revertMap.put(BRAINSTORM_FIELD_TAG, binding.btnRevertBrainstorm);
        revertMap.put(AGE_FIELD_TAG, binding.btnRevertAge);
    }

    /**
     * One reset message covers every field, followed by hiding all eleven revert buttons locally.
     */
    private void revertAllChanges() {
        sendMessageResetTrial();
        for(ImageButton btnRevert : resetFieldButtons) {
            btnRevert.setVisibility(View.INVISIBLE);
        }
    }

    private void showAlertDialog(int msg, DialogInterface.OnClickListener onOkClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(R.string.lbl_ok, onOkClick);
        // A null listener on the negative button just closes the alert.
        builder.setNegativeButton(R.string.lbl_cancel, null);
        builder.setMessage(msg).setTitle(R.string.lbl_are_you_sure);

        builder.create().show();
    }

    private void showRevertButton(@FieldTags String fieldTag, boolean isShow) {
        // fieldTag must be a key of revertMap, or get returns null.
        revertMap.get(fieldTag).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same steps as fillField; onShowValueEvent chooses this one when the message is a revert.
     */
    private void showDefaultValue(@FieldTags String fieldTag, Object value) {
        if(!fieldTag.equals(AGE_FIELD_TAG)) {
            ((EditText) fieldMap.get(fieldTag)).setText(value.toString());
        } else {
            binding.ageSwitch.setOnCheckedChangeListener(null);
            binding.ageSwitch.check(Integer.valueOf(value.toString()));
            binding.ageSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    private void sendMessageFieldChange(@FieldTags String fieldTag, String value) {
        EventBus.getDefault().post(new MessageFieldChange(fieldTag, value));
    }

    private void sendMessageRevertClick(@FieldTags String fieldTag) {
        EventBus.getDefault().post(new MessageRevertClick(fieldTag));
    }

    private void sendMessageSaveCustomIssue() {
        EventBus.getDefault().post(new MessageSaveCustomIssue());
    }

    private void sendMessageResetTrial() {
        // Built with the boolean constructor instead of a tag: one message asking for the whole
        // trial to be reset.
        EventBus.getDefault().post(new MessageRevertClick(true));
    }

    // EventBus callbacks

    @Subscribe
    public void onShowValueEvent(MessageShowFieldValue msg) {
        // isRevert only chooses which of the two display methods runs.
        if(msg.isRevert()) {
            showDefaultValue(msg.getFieldTag(), msg.getValue());
        } else {
            fillField(msg.getFieldTag(), msg.getValue());
        }
    }

    @Subscribe
    public void onToggleRevertButton(MessageToggleRevertButton msg) {
        showRevertButton(msg.getFieldTag(), msg.isShown());
    }

    @Subscribe
    public void onClickEvent(MessageOnClick msg) {
        // Only this type string hides the keyboard; other MessageOnClick types are ignored.
        if(msg.getmType().equals("outside_dialog_click")) {
            hideKeyboard();
        }
    }
}
