/*
 * A dialog for adding or editing a user, with a name field and ten question checkboxes in two
 * columns of five. newInstance stores the mode and an optional user id as arguments. onCreateView
 * binds the views, reads those arguments and registers on EventBus. It then calls onSessionEvent
 * with the application DAO session, which loads the user in edit mode and initialises the buttons
 * and checkboxes. Done builds a Users object from the inputs and posts a MessageChangeUser with an
 * action string. The dialog closes only when a MessageChangeUserResult without error arrives;
 * otherwise it shows an alert. The host activity must implement InputDialogListener, which is told
 * when the dialog shows and when it is destroyed.
 */
package com.zennedex.conversationtherapy.ui.users;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.databinding.FragmentAddNewUserBinding;
import com.zennedex.conversationtherapy.messages.MessageFragmentReady;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.messages.MessageSession;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.ui.base.BaseDialogFragment;
import com.zennedex.conversationtherapy.ui.base.BasePresenter;
import com.zennedex.conversationtherapy.ui.settings.SettingHintDialog;
import com.zennedex.conversationtherapy.ui.users.messages.MessageChangeUser;
import com.zennedex.conversationtherapy.ui.users.messages.MessageChangeUserResult;
import com.zennedex.conversationtherapy.util.DeprecatedWrapper;
import com.zennedex.conversationtherapy.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddNewUserFragment extends BaseDialogFragment{

    private static final String TAG = "AddNewUserFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String ARG_MODE = "ARG_MODE";
    private static final String ARG_USER_ID = "ARG_USER_ID";
    /**
     * Holds MODE_EDIT or MODE_ADD, read from the arguments in onCreateView. Almost every handler
     * calls mode.equals, so it must be set before onSessionEvent runs.
     */
    private String mode;
    /**
     * Assigned only in edit mode; in add mode it stays 0 and is never read.
     */
    private long userId;

    public static final String MODE_EDIT = "mode_edit";
    public static final String MODE_ADD = "mode_add";

    /**
     * Source-retention StringDef: lint limits the mode parameter to the two constants, and nothing
     * is kept at runtime.
     */
    @StringDef({MODE_EDIT, MODE_ADD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AddUserDialogMode {}


    /**
     * Set by onSessionEvent from the received MessageSession.
     */
    private DaoSession mDaoSession;
    /**
     * Starts as a blank Users so add mode has a non-null object. Edit mode replaces it with the
     * loaded row, and delete posts this object.
     */
    private Users mUser = new Users();
    private FragmentAddNewUserBinding binding;

    /**
     * The hint views below are looked up in bindHintButtons, one set for the name section and one
     * for the questions section.
     */
    ImageView lblNameHint;
    ImageView lblNameImage;

    TextView lblNameTitle;
    ImageView lblQuestionHint;
    ImageView lblQuestionImage;

    TextView lblQuestionTitle;

    // Checkbox widgets in the first column
    AppCompatCheckBox[] QUESTIONS_1;

    // Checkbox widgets in the second column
    AppCompatCheckBox[] QUESTIONS_2;

    /**
     * Generator for new instance of add user fragment
     */
    public static AddNewUserFragment newInstance(@AddUserDialogMode String mode, Users user) {
        // With a null user no id is stored. getLong then returns 0, so edit mode needs a non-null
        // user.
        AddNewUserFragment fragment = new AddNewUserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODE, mode);
        if (user!=null) {
            args.putLong(ARG_USER_ID, user.getId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateFragment(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        binding = FragmentAddNewUserBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // bindView must fill QUESTIONS_1 and QUESTIONS_2 before onSessionEvent, further down,
        // indexes them through initListViews.
        bindView();
        bindHintButtons(root);

        ((InputDialogListener) getActivity()).onShowInputDialog();
        // Requires arguments built by newInstance; a missing mode would fail here on equals.
        mode = getArguments().getString(ARG_MODE);
        if (mode.equals(MODE_EDIT)) {
            userId = getArguments().getLong(ARG_USER_ID);
        }
        //hide keyboard when outside text view touched
        root.findViewById(R.id.add_user_dialog_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so child views such as the text
                // field still receive it.
                return false;
            }
        });
        Dialog dialog = getDialog();
        // The no-title feature has to be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not cancel the dialog. Together with FLAG_NOT_TOUCH_MODAL set in
        // onResume, they reach the windows behind it instead.
        dialog.setCanceledOnTouchOutside(false);
        // Registration here is paired with the unregister in onPause and the guarded register in
        // onResume. The direct onSessionEvent call that follows loads the data without waiting for
        // a posted MessageSession.
        EventBus.getDefault().register(this);
        //Load the user data with the application's DAO session.
        onSessionEvent(new MessageSession("add_user_fragment_tag", ConversationApplication.getInstance().getDaoSession()));
        return root;
    }



    private void bindView(){
        // Index order matters: QUESTIONS_1 is describe, define, remember, decide, feel and
        // QUESTIONS_2 is infer, predict, narrate, evaluate, brainstorm. initListViews and
        // formUserObject both rely on this order.
        QUESTIONS_1 = new AppCompatCheckBox[]{binding.questionsPreference.item1,  binding.questionsPreference.item2, binding.questionsPreference.item3, binding.questionsPreference.item4, binding.questionsPreference.item5};
        QUESTIONS_2 = new AppCompatCheckBox[]{binding.questionsPreference.item6,  binding.questionsPreference.item7, binding.questionsPreference.item8, binding.questionsPreference.item9, binding.questionsPreference.item10};


        // Every checkbox shares onCheck, which dims or restores its parent row as it toggles.
        for (AppCompatCheckBox q : QUESTIONS_1)
        {
            q.setOnCheckedChangeListener(this::onCheck);
        }

        for (AppCompatCheckBox q : QUESTIONS_2)
        {
            q.setOnCheckedChangeListener(this::onCheck);
        }
        binding.layoutButtons.btnCancel.setOnClickListener(view ->
           onCancelClick()
        );

        binding.layoutButtons.btnDone.setOnClickListener(view ->
            onDoneClick()
        );

        binding.layoutButtons.btnDeleteUser.setOnClickListener(view ->
           onDeleteUserClick()
        );
    }

    private void bindHintButtons(View view){
        // Both sections include the same hint layout and so share ids. Each lookup is therefore
        // scoped to its container to tell the name views from the question views.
        lblNameTitle = view.findViewById(R.id.user_name_container).findViewById(R.id.tv_hint_title);
        lblNameImage =  view.findViewById(R.id.user_name_container).findViewById(R.id.help_image_view);
        lblNameHint = view.findViewById(R.id.user_name_container).findViewById(R.id.help_image_view_small);
        lblQuestionTitle =  view.findViewById(R.id.layout_questions).findViewById(R.id.tv_hint_title);
        lblQuestionImage = view.findViewById(R.id.layout_questions).findViewById(R.id.help_image_view);
        lblQuestionHint = view.findViewById(R.id.layout_questions).findViewById(R.id.help_image_view_small);

        lblQuestionTitle.setText(R.string.lbl_questions);
        DeprecatedWrapper.setBackgroundForView(lblQuestionImage, R.drawable.ic_settings_icon_language, ConversationApplication.getInstance());
        lblNameTitle.setText(R.string.lbl_name);
        DeprecatedWrapper.setBackgroundForView(lblNameImage, R.drawable.convtsettingsnameicon, ConversationApplication.getInstance());
        // The large icon and the small hint icon of a section open the same hint dialog.
        lblQuestionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHintQuestion();
            }
        });
        lblQuestionHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHintQuestion();
            }
        });
        lblNameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onHintName();

            }
        });
        lblNameHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHintName();
            }
        });
    };

    @Override
    protected BasePresenter createPresenter() {
        return new AddNewUserPresenter();
    }

    @Override
    protected void sendFragmentReadyMessage() {
        // The tag matches the filter in onSessionEvent, so any MessageSession reply carrying it is
        // accepted there.
        MessageFragmentReady messageFragmentReady = new MessageFragmentReady("add_user_fragment_tag");
        messageFragmentReady.setNeedDaoSession(true);
        EventBus.getDefault().post(messageFragmentReady);
    }


    @Override
    public void onResume() {
        super.onResume();

        // onPause unregisters, so the fragment has to re-register on resume. The check skips the
        // first resume, when onCreateView has already registered it, because EventBus throws on a
        // second registration.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Window window = getDialog().getWindow();
        // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog window to the windows behind it.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width minus a padding dimension, for example 1080 px minus 80 px
        // gives 1020 px. The height is a fixed dimension.
        params.width = displayMetrics.widthPixels - resources.getDimensionPixelOffset(R.dimen.view_report_horizontal_padding);
        params.height = resources.getDimensionPixelOffset(R.dimen.add_user_fragment_height);
        window.setAttributes(params);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fills all editviews with users info.
     */
    private void fillFieldsFromObject() {
        // Called only in edit mode. When the loaded user's id is 1, the name field is made
        // unfocusable, so it cannot be edited.
        binding.etAddUserName.setText(mUser.getName());
        binding.etAddUserName.setFocusable(!(mUser.getId() == 1L));
    }

    /**
     * depend on mode toggles buttons
     */
    private void toggleButtons(){
        // Add mode hides the delete button's whole parent. Edit mode hides only the button itself,
        // and only for the user with id 1.
        if (mode.equals(MODE_ADD)){
            ((View)binding.layoutButtons.btnDeleteUser.getParent()).setVisibility(View.GONE);
        } else {
            binding.layoutButtons.btnDeleteUser.setVisibility(mUser.getId() == 1L ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * fills all list views with users info
     */
    private void initListViews() {
        boolean[] questions1 = new boolean[5];
        boolean[] questions2 = new boolean[5];
        // In add mode every question starts checked, and the short-circuit means the getters of
        // the blank mUser are never called.
        boolean isAdd = MODE_ADD.equals(mode);

        questions1[0] = isAdd||mUser.getDescribe();
        questions1[1] = isAdd||mUser.getDefine();
        questions1[2] = isAdd||mUser.getRemember();
        questions1[3] = isAdd||mUser.getDecide();
        questions1[4] = isAdd||mUser.getFeel();

        questions2[0] = isAdd||mUser.getInfer();
        questions2[1] =  isAdd||mUser.getPredict();
        questions2[2] = isAdd|| mUser.getNarrate();
        questions2[3] =  isAdd||mUser.getEvaluate();
        questions2[4] =  isAdd||mUser.getBrainstorm();

        // Both arrays have exactly five entries, matching the five checkboxes per column.
        for (int i = 0; i < 5; i++)
        {
            // Unchecked rows are drawn at half opacity, the same rule onCheck applies on later
            // toggles.
            QUESTIONS_1[i].setChecked(questions1[i]);
            QUESTIONS_2[i].setChecked(questions2[i]);


            ((View)QUESTIONS_1[i].getParent()).setAlpha(questions1[i]?1.0f:0.5f);
            ((View)QUESTIONS_2[i].getParent()).setAlpha(questions2[i]?1.0f:0.5f);
        }

    }

    /**
     * The alpha goes on the checkbox's parent, so the whole row fades rather than only the box.
     */
    void onCheck(CompoundButton compoundButton, boolean isChecked)
    {
        ((View)compoundButton.getParent()).setAlpha(isChecked ? 1.0f : 0.5f);
    }

    /**
     *  This method forms user object and returns this object.
     *  If user input is not correct, it shows error alert and returns null object.
     */
    @Nullable
    private Users formUserObject() {
        // Edit mode copies the id and the selected flag so the update keeps the same row and
        // selection state. Add mode leaves the id unset.
        Users newUser = new Users();
        if (mode.equals(MODE_EDIT)) {
            newUser.setId(userId);
            newUser.setSelected(mUser.getSelected());
        }
        String user_name = binding.etAddUserName.getText().toString();
        // Only an empty name is rejected; a whitespace-only name passes. On rejection the alert is
        // shown and null is returned, so onDoneClick posts nothing.
        if (user_name.isEmpty()) {
            showErrorAlert(getString(R.string.msg_error_empty_username));
            return null;
        } else {
            newUser.setName(user_name);
        }


        //1st tab
        newUser.setDescribe(QUESTIONS_1[0].isChecked());
        newUser.setDefine(QUESTIONS_1[1].isChecked());
        newUser.setRemember(QUESTIONS_1[2].isChecked());
        newUser.setDecide(QUESTIONS_1[3].isChecked());
        newUser.setFeel(QUESTIONS_1[4].isChecked());

        //2nd tab
        newUser.setInfer(QUESTIONS_2[0].isChecked());
        newUser.setPredict(QUESTIONS_2[1].isChecked());
        newUser.setNarrate(QUESTIONS_2[2].isChecked());
        newUser.setEvaluate(QUESTIONS_2[3].isChecked());
        newUser.setBrainstorm(QUESTIONS_2[4].isChecked());

        return newUser;
    }

    /**
     * Show error alert with message user input is incorrect.
     */
    private void showErrorAlert(String message) {
        Log.d(TAG, "showErrorAlert: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Pressing OK returns focus to the name field and opens the soft keyboard so the user can
        // correct it.
        builder.setMessage(message).setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                binding.etAddUserName.requestFocus();
                InputMethodManager keyboard = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(binding.etAddUserName, 0);
            }
        });
        builder.create().show();
    }

    /**
     * hides keyboard if it's activate
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides a keyboard opened implicitly but not one shown explicitly.
        // Clearing focus afterwards keeps the field from re-opening it.
        inputManager.hideSoftInputFromWindow(binding.etAddUserName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        binding.etAddUserName.clearFocus();
    }

    public void onCancelClick() {
        if(mode.equals(MODE_EDIT)){
        }
        dismiss();
    }

    /**
     * Done does not dismiss the dialog. onChangeUserResultEvent does that once a result without
     * error arrives.
     */
    public void onDoneClick() {
        Users newUser = formUserObject();
        if (newUser != null) {
            if (mode.equals(MODE_EDIT)) {
                sendUpdadeUserMessage(newUser);
            } else {
                sendAddNewUserMessage(newUser);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the onShowInputDialog call in onCreateView, so the host activity is told the
        // input dialog is gone.
        super.onDestroy();
        ((InputDialogListener) getActivity()).onHideInputDialog();
    }

    /**
     * The cancel button has a null listener and only closes the confirmation. Delete posts the
     * mUser loaded in onSessionEvent.
     */
    public void onDeleteUserClick() {
        AlertDialog.Builder confrimation = new AlertDialog.Builder(getContext());
        confrimation
                .setTitle(R.string.title_delete_user)
                .setMessage(R.string.msg_delete_user)
                .setNegativeButton(R.string.lbl_cancel, null)
                .setPositiveButton(R.string.lbl_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendDeleteUserMessage(mUser);
                    }
                });
        confrimation.create().show();
    }

     void onHintName(){
        // Added with a null tag, so each tap adds a new hint dialog to the fragment manager.
        SettingHintDialog dialog = SettingHintDialog.newInstance(getString(R.string.lbl_user_name),
                getString(R.string.message_name), R.drawable.bg_round_blue);
         getFragmentManager().beginTransaction()
                 .add(dialog, null)
                 .commit();
    };

     void onHintQuestion(){
         SettingHintDialog dialog = SettingHintDialog.newInstance(getString(R.string.lbl_questions),
                 getString(R.string.msg_questions), R.drawable.bg_round_blue);

         getFragmentManager().beginTransaction()
                 .add(dialog, null)
                 .commit();
     };

    /**
     * subscribes on Event Message
     */
    @Subscribe
    public void onChangeUserResultEvent(MessageChangeUserResult msg) {
        // On success the dialog closes. Only the two listed error types produce an alert; any
        // other error type leaves the dialog open with no message.
        if (!msg.isError()) {
            dismiss();
        } else {
            if (msg.getErrorType().equals("error_user_exist")) {
                showErrorAlert(getString(R.string.msg_error_username_taken));
            }
            if(msg.getErrorType().equals("ERROR_USER_GUEST")){
                showErrorAlert(getString(R.string.msg_error_enter_diff_name));
            }
        }
    }

    @Subscribe
    public void onSessionEvent(MessageSession msg) {
        // Reached through EventBus and through the direct call in onCreateView; the tag filter
        // ignores sessions meant for other fragments.
        if (msg.getFragmentTag().equals("add_user_fragment_tag")) {
            mDaoSession = msg.getSession();
            if(this.mode.equals(MODE_EDIT)){
                // Loads by the id from the arguments, then fills the name field. Add mode keeps
                // the blank mUser.
                mUser = mDaoSession.getUsersDao().load(this.userId);
                fillFieldsFromObject();
            }
            toggleButtons();
            initListViews();
        }
    }

    @Subscribe
    public void onClickEvent(MessageOnClick msg) {
        // Hides the keyboard only for outside-dialog clicks; other click types are ignored.
        if (msg.getmType().equals("outside_dialog_click")) {
            hideKeyboard();
        }
    }

    private void sendUpdadeUserMessage(Users user) {
        // The senders below differ only in the action string posted with the user.
        EventBus.getDefault().post(new MessageChangeUser(user, "action_update"));
    }

    private void sendAddNewUserMessage(Users user) {
        EventBus.getDefault().post(new MessageChangeUser(user, "action_add"));
    }

    private void sendDeleteUserMessage(Users user) {
        EventBus.getDefault().post(new MessageChangeUser(user, "action_dalete"));
    }

    private void sendMessageUpdateUserSessions(Users user){
        EventBus.getDefault().post(new MessageChangeUser(user, "delete_sessions"));
    }
}
