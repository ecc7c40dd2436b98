/*
 * Binds the fragment_edit_trial layout to typed fields so callers can reach its views without
 * doing their own lookups. A caller either inflates through one of the two inflate methods, which
 * both end in bind, or hands an already inflated root to bind directly. bind looks up 43 required
 * views in a fixed order, plus one optional right column, then passes them all to the private
 * constructor at once, so a binding exists only after every required view was found. The object
 * holds no state beyond these final references, and all of them point into the single view tree
 * under the root FrameLayout.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding keeps pointing at the same view objects for its whole life.
 */
public final class FragmentEditTrialBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind casts the given view to FrameLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The adult, child and teen radio buttons are three separate fields. bind finds each one under
   * the root, not through ageSwitch.
   */
  @NonNull
  public final RadioButton ageAdult;

  @NonNull
  public final RadioButton ageChild;

  @NonNull
  public final SegmentedGroup ageSwitch;

  @NonNull
  public final RelativeLayout ageSwitchContainer;

  @NonNull
  public final RadioButton ageTeen;

  /**
   * The cancel, done and reset buttons use the app's own ImageButton view class, not the Android
   * widget of that name, so the views behind these ids must be instances of that class.
   */
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton btnDone;

  @NonNull
  public final ImageButton btnResetToDefault;

  /**
   * There are eleven revert buttons: one for age and one for each of the ten named text fields
   * below. Each is its own required lookup in bind.
   */
  @NonNull
  public final ImageButton btnRevertAge;

  @NonNull
  public final ImageButton btnRevertBrainstorm;

  @NonNull
  public final ImageButton btnRevertDecide;

  @NonNull
  public final ImageButton btnRevertDefine;

  @NonNull
  public final ImageButton btnRevertDescribe;

  @NonNull
  public final ImageButton btnRevertEvaluate;

  @NonNull
  public final ImageButton btnRevertFeel;

  @NonNull
  public final ImageButton btnRevertInfer;

  @NonNull
  public final ImageButton btnRevertNarrate;

  @NonNull
  public final ImageButton btnRevertPredict;

  @NonNull
  public final ImageButton btnRevertRemember;

  /**
   * The left column is required, while the right column below is optional, so a layout that has
   * only the left column still binds.
   */
  @NonNull
  public final LinearLayout customizeTrialColumnLeft;

  /**
   * This is the one field that may be null, because bind stores whatever the lookup returns
   * without a check. Code that touches it must test for null first.
   */
  @Nullable
  public final LinearLayout customizeTrialColumnRight;

  @NonNull
  public final RelativeLayout customizeTrialContainer;

  /**
   * There are ten EditText fields, one per name from brainstorm to remember. Each name also has an
   * ImageView and a revert button, and bind looks up each group as a block in alphabetical order.
   */
  @NonNull
  public final EditText etBrainstorm;

  @NonNull
  public final EditText etDecide;

  @NonNull
  public final EditText etDefine;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final EditText etEvaluate;

  @NonNull
  public final EditText etFeel;

  @NonNull
  public final EditText etInfer;

  @NonNull
  public final EditText etNarrate;

  @NonNull
  public final EditText etPredict;

  @NonNull
  public final EditText etRemember;

  /**
   * Ten ImageView fields match the EditText names one for one. bind finds them after all ten text
   * fields.
   */
  @NonNull
  public final ImageView ivBrainstorm;

  @NonNull
  public final ImageView ivDecide;

  @NonNull
  public final ImageView ivDefine;

  @NonNull
  public final ImageView ivDescribe;

  @NonNull
  public final ImageView ivEvaluate;

  @NonNull
  public final ImageView ivFeel;

  @NonNull
  public final ImageView ivInfer;

  @NonNull
  public final ImageView ivNarrate;

  @NonNull
  public final ImageView ivPredict;

  @NonNull
  public final ImageView ivRemember;

  /**
   * layoutButtons and twAgeSwitch are the last two required lookups in bind, so either is reported
   * as missing only when every earlier view was found.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView twAgeSwitch;

  /**
   * Takes every view already resolved by bind and only stores it. It does no lookups or checks of
   * its own, so the non-null promise on the fields rests on bind.
   */
  private FragmentEditTrialBinding(@NonNull FrameLayout rootView, @NonNull RadioButton ageAdult,
      @NonNull RadioButton ageChild, @NonNull SegmentedGroup ageSwitch,
      @NonNull RelativeLayout ageSwitchContainer, @NonNull RadioButton ageTeen,
      @NonNull ImageButton btnCancel, @NonNull ImageButton btnDone,
      @NonNull ImageButton btnResetToDefault, @NonNull ImageButton btnRevertAge,
      @NonNull ImageButton btnRevertBrainstorm, @NonNull ImageButton btnRevertDecide,
      @NonNull ImageButton btnRevertDefine, @NonNull ImageButton btnRevertDescribe,
      @NonNull ImageButton btnRevertEvaluate, @NonNull ImageButton btnRevertFeel,
      @NonNull ImageButton btnRevertInfer, @NonNull ImageButton btnRevertNarrate,
      @NonNull ImageButton btnRevertPredict, @NonNull ImageButton btnRevertRemember,
      @NonNull LinearLayout customizeTrialColumnLeft,
      @Nullable LinearLayout customizeTrialColumnRight,
      @NonNull RelativeLayout customizeTrialContainer, @NonNull EditText etBrainstorm,
      @NonNull EditText etDecide, @NonNull EditText etDefine, @NonNull EditText etDescribe,
      @NonNull EditText etEvaluate, @NonNull EditText etFeel, @NonNull EditText etInfer,
      @NonNull EditText etNarrate, @NonNull EditText etPredict, @NonNull EditText etRemember,
      @NonNull ImageView ivBrainstorm, @NonNull ImageView ivDecide, @NonNull ImageView ivDefine,
      @NonNull ImageView ivDescribe, @NonNull ImageView ivEvaluate, @NonNull ImageView ivFeel,
      @NonNull ImageView ivInfer, @NonNull ImageView ivNarrate, @NonNull ImageView ivPredict,
      @NonNull ImageView ivRemember, @NonNull LinearLayout layoutButtons,
      @NonNull TextView twAgeSwitch) {
    this.rootView = rootView;
    this.ageAdult = ageAdult;
    this.ageChild = ageChild;
    this.ageSwitch = ageSwitch;
    this.ageSwitchContainer = ageSwitchContainer;
    this.ageTeen = ageTeen;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnResetToDefault = btnResetToDefault;
    this.btnRevertAge = btnRevertAge;
    this.btnRevertBrainstorm = btnRevertBrainstorm;
    this.btnRevertDecide = btnRevertDecide;
    this.btnRevertDefine = btnRevertDefine;
    this.btnRevertDescribe = btnRevertDescribe;
    this.btnRevertEvaluate = btnRevertEvaluate;
    this.btnRevertFeel = btnRevertFeel;
    this.btnRevertInfer = btnRevertInfer;
    this.btnRevertNarrate = btnRevertNarrate;
    this.btnRevertPredict = btnRevertPredict;
    this.btnRevertRemember = btnRevertRemember;
    this.customizeTrialColumnLeft = customizeTrialColumnLeft;
    this.customizeTrialColumnRight = customizeTrialColumnRight;
    this.customizeTrialContainer = customizeTrialContainer;
    this.etBrainstorm = etBrainstorm;
    this.etDecide = etDecide;
    this.etDefine = etDefine;
    this.etDescribe = etDescribe;
    this.etEvaluate = etEvaluate;
    this.etFeel = etFeel;
    this.etInfer = etInfer;
    this.etNarrate = etNarrate;
    this.etPredict = etPredict;
    this.etRemember = etRemember;
    this.ivBrainstorm = ivBrainstorm;
    this.ivDecide = ivDecide;
    this.ivDefine = ivDefine;
    this.ivDescribe = ivDescribe;
    this.ivEvaluate = ivEvaluate;
    this.ivFeel = ivFeel;
    this.ivInfer = ivInfer;
    this.ivNarrate = ivNarrate;
    this.ivPredict = ivPredict;
    this.ivRemember = ivRemember;
    this.layoutButtons = layoutButtons;
    this.twAgeSwitch = twAgeSwitch;
  }

  /**
   * Returns the same root object on every call, typed as FrameLayout rather than the plain View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentEditTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params, then attaches by hand if asked. When attachToParent is
   * true the parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentEditTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching is wanted, keeps inflate returning the layout's own
    // root. With true, LayoutInflater would return the parent instead, and bind would then look
    // for the views under the wrong root.
    View root = inflater.inflate(R.layout.fragment_edit_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and stops at the first one
   * absent. Each lookup is typed by the variable its result is assigned to, so a view of the wrong
   * class under a known id ends in a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentEditTrialBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is written before each lookup and never after it, so when a break leaves the block it
      // still holds the id of the view that was not found. For example, if age_adult exists but
      // age_child does not, the checks end at the second lookup and the error names age_child.
      id = R.id.age_adult;
      RadioButton ageAdult = ViewBindings.findChildViewById(rootView, id);
      if (ageAdult == null) {
        break missingId;
      }

      id = R.id.age_child;
      RadioButton ageChild = ViewBindings.findChildViewById(rootView, id);
      if (ageChild == null) {
        break missingId;
      }

      id = R.id.age_switch;
      SegmentedGroup ageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ageSwitch == null) {
        break missingId;
      }

      id = R.id.age_switch_container;
      RelativeLayout ageSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageSwitchContainer == null) {
        break missingId;
      }

      id = R.id.age_teen;
      RadioButton ageTeen = ViewBindings.findChildViewById(rootView, id);
      if (ageTeen == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_reset_to_default;
      ImageButton btnResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnResetToDefault == null) {
        break missingId;
      }

      id = R.id.btn_revert_age;
      ImageButton btnRevertAge = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertAge == null) {
        break missingId;
      }

      id = R.id.btn_revert_brainstorm;
      ImageButton btnRevertBrainstorm = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertBrainstorm == null) {
        break missingId;
      }

      id = R.id.btn_revert_decide;
      ImageButton btnRevertDecide = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertDecide == null) {
        break missingId;
      }

      id = R.id.btn_revert_define;
      ImageButton btnRevertDefine = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertDefine == null) {
        break missingId;
      }

      id = R.id.btn_revert_describe;
      ImageButton btnRevertDescribe = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertDescribe == null) {
        break missingId;
      }

      id = R.id.btn_revert_evaluate;
      ImageButton btnRevertEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertEvaluate == null) {
        break missingId;
      }

      id = R.id.btn_revert_feel;
      ImageButton btnRevertFeel = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertFeel == null) {
        break missingId;
      }

      id = R.id.btn_revert_infer;
      ImageButton btnRevertInfer = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertInfer == null) {
        break missingId;
      }

      id = R.id.btn_revert_narrate;
      ImageButton btnRevertNarrate = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertNarrate == null) {
        break missingId;
      }

      id = R.id.btn_revert_predict;
      ImageButton btnRevertPredict = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertPredict == null) {
        break missingId;
      }

      id = R.id.btn_revert_remember;
      ImageButton btnRevertRemember = ViewBindings.findChildViewById(rootView, id);
      if (btnRevertRemember == null) {
        break missingId;
      }

      id = R.id.customize_trial_column_left;
      LinearLayout customizeTrialColumnLeft = ViewBindings.findChildViewById(rootView, id);
      if (customizeTrialColumnLeft == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout customizeTrialColumnRight = ViewBindings.findChildViewById(rootView,
          R.id.customize_trial_column_right);

      // The optional lookup just above does not set id, so id still holds the left-column id until
      // this line. That is harmless because no break sits between the two.
      id = R.id.customize_trial_container;
      RelativeLayout customizeTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (customizeTrialContainer == null) {
        break missingId;
      }

      id = R.id.et_brainstorm;
      EditText etBrainstorm = ViewBindings.findChildViewById(rootView, id);
      if (etBrainstorm == null) {
        break missingId;
      }

      id = R.id.et_decide;
      EditText etDecide = ViewBindings.findChildViewById(rootView, id);
      if (etDecide == null) {
        break missingId;
      }

      id = R.id.et_define;
      EditText etDefine = ViewBindings.findChildViewById(rootView, id);
      if (etDefine == null) {
        break missingId;
      }

      id = R.id.et_describe;
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.et_evaluate;
      EditText etEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (etEvaluate == null) {
        break missingId;
      }

      id = R.id.et_feel;
      EditText etFeel = ViewBindings.findChildViewById(rootView, id);
      if (etFeel == null) {
        break missingId;
      }

      id = R.id.et_infer;
      EditText etInfer = ViewBindings.findChildViewById(rootView, id);
      if (etInfer == null) {
        break missingId;
      }

      id = R.id.et_narrate;
      EditText etNarrate = ViewBindings.findChildViewById(rootView, id);
      if (etNarrate == null) {
        break missingId;
      }

      id = R.id.et_predict;
      EditText etPredict = ViewBindings.findChildViewById(rootView, id);
      if (etPredict == null) {
        break missingId;
      }

      id = R.id.et_remember;
      EditText etRemember = ViewBindings.findChildViewById(rootView, id);
      if (etRemember == null) {
        break missingId;
      }

      id = R.id.iv_brainstorm;
      ImageView ivBrainstorm = ViewBindings.findChildViewById(rootView, id);
      if (ivBrainstorm == null) {
        break missingId;
      }

      id = R.id.iv_decide;
      ImageView ivDecide = ViewBindings.findChildViewById(rootView, id);
      if (ivDecide == null) {
        break missingId;
      }

      id = R.id.iv_define;
      ImageView ivDefine = ViewBindings.findChildViewById(rootView, id);
      if (ivDefine == null) {
        break missingId;
      }

      id = R.id.iv_describe;
      ImageView ivDescribe = ViewBindings.findChildViewById(rootView, id);
      if (ivDescribe == null) {
        break missingId;
      }

      id = R.id.iv_evaluate;
      ImageView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_feel;
      ImageView ivFeel = ViewBindings.findChildViewById(rootView, id);
      if (ivFeel == null) {
        break missingId;
      }

      id = R.id.iv_infer;
      ImageView ivInfer = ViewBindings.findChildViewById(rootView, id);
      if (ivInfer == null) {
        break missingId;
      }

      id = R.id.iv_narrate;
      ImageView ivNarrate = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrate == null) {
        break missingId;
      }

      id = R.id.iv_predict;
      ImageView ivPredict = ViewBindings.findChildViewById(rootView, id);
      if (ivPredict == null) {
        break missingId;
      }

      id = R.id.iv_remember;
      ImageView ivRemember = ViewBindings.findChildViewById(rootView, id);
      if (ivRemember == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.tw_age_switch;
      TextView twAgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twAgeSwitch == null) {
        break missingId;
      }

      // Reached only when no check broke out, so every argument except customizeTrialColumnRight
      // is non-null. rootView is cast to FrameLayout here, after all lookups, so a wrong root type
      // surfaces only once every view was found.
      return new FragmentEditTrialBinding((FrameLayout) rootView, ageAdult, ageChild, ageSwitch,
          ageSwitchContainer, ageTeen, btnCancel, btnDone, btnResetToDefault, btnRevertAge,
          btnRevertBrainstorm, btnRevertDecide, btnRevertDefine, btnRevertDescribe,
          btnRevertEvaluate, btnRevertFeel, btnRevertInfer, btnRevertNarrate, btnRevertPredict,
          btnRevertRemember, customizeTrialColumnLeft, customizeTrialColumnRight,
          customizeTrialContainer, etBrainstorm, etDecide, etDefine, etDescribe, etEvaluate, etFeel,
          etInfer, etNarrate, etPredict, etRemember, ivBrainstorm, ivDecide, ivDefine, ivDescribe,
          ivEvaluate, ivFeel, ivInfer, ivNarrate, ivPredict, ivRemember, layoutButtons,
          twAgeSwitch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so the error can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
