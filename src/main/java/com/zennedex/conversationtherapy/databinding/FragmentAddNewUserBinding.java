/*
 * Keeps a single lookup of the fragment_add_new_user layout: a FrameLayout root, the name
 * EditText, several containers, and three included sub-layouts. Each sub-layout is wrapped in its
 * own binding object rather than a bare view. bind finds each child in field order. For an
 * include, it finds that include's root view by id and passes it to the nested binding's bind, so
 * the nested binding can fail on its own missing children. Inflating through inflate goes through
 * the same bind path.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentAddNewUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addUserDialogContainer;

  @NonNull
  public final EditText etAddUserName;

  /**
   * A nested binding object, built by AddUserButtonsBinding.bind from the view with id
   * layout_buttons, not a view itself.
   */
  @NonNull
  public final AddUserButtonsBinding layoutButtons;

  @NonNull
  public final RelativeLayout layoutQuestions;

  @NonNull
  public final QuestionsPreferenceBinding questionsPreference;

  @NonNull
  public final RelativeLayout userNameContainer;

  /**
   * The nested binding built from the view with id we.
   */
  @NonNull
  public final PreferencesHintBinding we;

  private FragmentAddNewUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addUserDialogContainer, @NonNull EditText etAddUserName,
      @NonNull AddUserButtonsBinding layoutButtons, @NonNull RelativeLayout layoutQuestions,
      @NonNull QuestionsPreferenceBinding questionsPreference,
      @NonNull RelativeLayout userNameContainer, @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.addUserDialogContainer = addUserDialogContainer;
    this.etAddUserName = etAddUserName;
    this.layoutButtons = layoutButtons;
    this.layoutQuestions = layoutQuestions;
    this.questionsPreference = questionsPreference;
    this.userNameContainer = userNameContainer;
    this.we = we;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent handles that below, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The children are checked in a fixed order; the first null breaks out of the block, so only
      // that one id is reported, even when later children are also absent.
      LinearLayout addUserDialogContainer = ViewBindings.findChildViewById(rootView, R.id.add_user_dialog_container);
      if (addUserDialogContainer == null) {
        id = R.id.add_user_dialog_container;
        break missingId;
      }
      EditText etAddUserName = ViewBindings.findChildViewById(rootView, R.id.et_add_user_name);
      if (etAddUserName == null) {
        id = R.id.et_add_user_name;
        break missingId;
      }
      View layoutButtons = ViewBindings.findChildViewById(rootView, R.id.layout_buttons);
      if (layoutButtons == null) {
        id = R.id.layout_buttons;
        break missingId;
      }
      // The nested bind runs at once, before layout_questions is checked. An error inside the
      // included buttons layout therefore comes up ahead of any later lookup in this layout.
      AddUserButtonsBinding binding_layoutButtons = AddUserButtonsBinding.bind(layoutButtons);
      RelativeLayout layoutQuestions = ViewBindings.findChildViewById(rootView, R.id.layout_questions);
      if (layoutQuestions == null) {
        id = R.id.layout_questions;
        break missingId;
      }
      View questionsPreference = ViewBindings.findChildViewById(rootView, R.id.questions_preference);
      if (questionsPreference == null) {
        id = R.id.questions_preference;
        break missingId;
      }
      // Same pattern as above: a null check on the include's root, then the nested binding is
      // built from it.
      QuestionsPreferenceBinding binding_questionsPreference = QuestionsPreferenceBinding.bind(questionsPreference);
      RelativeLayout userNameContainer = ViewBindings.findChildViewById(rootView, R.id.user_name_container);
      if (userNameContainer == null) {
        id = R.id.user_name_container;
        break missingId;
      }
      View we = ViewBindings.findChildViewById(rootView, R.id.we);
      if (we == null) {
        id = R.id.we;
        break missingId;
      }
      // PreferencesHintBinding.bind receives the view found under id we.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);
      // Reached only when every lookup and all three nested binds succeeded. The root must be a
      // FrameLayout, or the cast throws ClassCastException.
      return new FragmentAddNewUserBinding((FrameLayout) rootView, addUserDialogContainer,
          etAddUserName, binding_layoutButtons, layoutQuestions, binding_questionsPreference,
          userNameContainer, binding_we);
    }
    // id holds the resource id that the breaking check assigned. getResourceName converts it into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
