/*
 * Holds typed references to the views of the fragment_play layout so callers can reach them
 * without repeated id lookups. Either inflate overload inflates that layout and hands the root to
 * bind. bind searches the root's descendants for each id, checks the required ones and builds the
 * instance through the private constructor. Fields marked @Nullable are looked up but never
 * checked, so they are null whenever the inflated layout lacks that id; every other field is
 * non-null once bind returns. A missing required view ends binding with a NullPointerException
 * naming the resource, and the root must be a RelativeLayout.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.AutoResizeTextView;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Optional: bind stores whatever the lookup returns, so this is null when the layout has no
   * btn_next view and must be checked before use. The same holds for btnPrev, ivHome,
   * ivPlayHintSoundContainer and ivTargetLayout.
   */
  @Nullable
  public final ImageButton btnNext;

  @Nullable
  public final ImageButton btnPrev;

  @NonNull
  public final ImageView hint1;

  @NonNull
  public final ImageView hint10;

  @NonNull
  public final ImageView hint2;

  @NonNull
  public final ImageView hint3;

  @NonNull
  public final ImageView hint4;

  @NonNull
  public final ImageView hint5;

  @NonNull
  public final ImageView hint6;

  @NonNull
  public final ImageView hint7;

  @NonNull
  public final ImageView hint8;

  @NonNull
  public final ImageView hint9;

  @NonNull
  public final RelativeLayout hintLT;

  @NonNull
  public final RelativeLayout hintRB;

  /**
   * Typed as a plain View, so it can be any view class carrying the iv_home id; check for null
   * before casting or using it.
   */
  @Nullable
  public final View ivHome;

  @NonNull
  public final ImageView ivPlayHintSound;

  @Nullable
  public final RelativeLayout ivPlayHintSoundContainer;

  @NonNull
  public final SubsamplingScaleImageView ivTarget;

  @Nullable
  public final RelativeLayout ivTargetLayout;

  @NonNull
  public final LinearLayout leftHintContainer;

  @NonNull
  public final LinearLayout rightHintContainer;

  @NonNull
  public final AutoResizeTextView textHint;

  /**
   * Private, so instances come only from bind, which has already enforced the non-null contract of
   * each required field; the constructor only stores references and checks nothing itself.
   */
  private FragmentPlayBinding(@NonNull RelativeLayout rootView, @Nullable ImageButton btnNext,
      @Nullable ImageButton btnPrev, @NonNull ImageView hint1, @NonNull ImageView hint10,
      @NonNull ImageView hint2, @NonNull ImageView hint3, @NonNull ImageView hint4,
      @NonNull ImageView hint5, @NonNull ImageView hint6, @NonNull ImageView hint7,
      @NonNull ImageView hint8, @NonNull ImageView hint9, @NonNull RelativeLayout hintLT,
      @NonNull RelativeLayout hintRB, @Nullable View ivHome,
      @NonNull ImageView ivPlayHintSound, @Nullable RelativeLayout ivPlayHintSoundContainer,
      @NonNull SubsamplingScaleImageView ivTarget, @Nullable RelativeLayout ivTargetLayout,
      @NonNull LinearLayout leftHintContainer, @NonNull LinearLayout rightHintContainer,
      @NonNull AutoResizeTextView textHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.hint1 = hint1;
    this.hint10 = hint10;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.hint5 = hint5;
    this.hint6 = hint6;
    this.hint7 = hint7;
    this.hint8 = hint8;
    this.hint9 = hint9;
    this.hintLT = hintLT;
    this.hintRB = hintRB;
    this.ivHome = ivHome;
    this.ivPlayHintSound = ivPlayHintSound;
    this.ivPlayHintSoundContainer = ivPlayHintSoundContainer;
    this.ivTarget = ivTarget;
    this.ivTargetLayout = ivTargetLayout;
    this.leftHintContainer = leftHintContainer;
    this.rightHintContainer = rightHintContainer;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is attached nowhere and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself
    // rather than the parent; the parent is used only to generate matching layout params.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    // Attachment is done by hand after inflation; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, so all of its lookups search the newly inflated hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup first stores its id and then breaks out of this block on null, so the
    // code after the block always sees the id that failed.
    missingId: {
      // btn_next and btn_prev are fetched without a null check, matching their @Nullable fields.
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);

      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, R.id.btn_prev);

      id = R.id.hint_1;
      ImageView hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }

      id = R.id.hint_10;
      // Lookups run in field-name order, so hint_10 is checked before hint_2. If hint_3 and hint_5
      // were both absent, the exception would name only hint_3, the first one reached.
      ImageView hint10 = ViewBindings.findChildViewById(rootView, id);
      if (hint10 == null) {
        break missingId;
      }

      id = R.id.hint_2;
      ImageView hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }

      id = R.id.hint_3;
      ImageView hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.hint_4;
      ImageView hint4 = ViewBindings.findChildViewById(rootView, id);
      if (hint4 == null) {
        break missingId;
      }

      id = R.id.hint_5;
      ImageView hint5 = ViewBindings.findChildViewById(rootView, id);
      if (hint5 == null) {
        break missingId;
      }

      id = R.id.hint_6;
      ImageView hint6 = ViewBindings.findChildViewById(rootView, id);
      if (hint6 == null) {
        break missingId;
      }

      id = R.id.hint_7;
      ImageView hint7 = ViewBindings.findChildViewById(rootView, id);
      if (hint7 == null) {
        break missingId;
      }

      id = R.id.hint_8;
      ImageView hint8 = ViewBindings.findChildViewById(rootView, id);
      if (hint8 == null) {
        break missingId;
      }

      id = R.id.hint_9;
      ImageView hint9 = ViewBindings.findChildViewById(rootView, id);
      if (hint9 == null) {
        break missingId;
      }

      id = R.id.hint_LT;
      RelativeLayout hintLT = ViewBindings.findChildViewById(rootView, id);
      if (hintLT == null) {
        break missingId;
      }

      id = R.id.hint_RB;
      RelativeLayout hintRB = ViewBindings.findChildViewById(rootView, id);
      if (hintRB == null) {
        break missingId;
      }

      // Optional lookups leave id unchanged and never break, so a later required failure still
      // reports its own id.
      View ivHome = ViewBindings.findChildViewById(rootView, R.id.iv_home);

      id = R.id.iv_play_hint_sound;
      ImageView ivPlayHintSound = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayHintSound == null) {
        break missingId;
      }

      RelativeLayout ivPlayHintSoundContainer = ViewBindings.findChildViewById(rootView,
          R.id.iv_play_hint_sound_container);

      id = R.id.iv_target;
      SubsamplingScaleImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      RelativeLayout ivTargetLayout = ViewBindings.findChildViewById(rootView,
          R.id.iv_target_layout);

      id = R.id.left_hint_container;
      LinearLayout leftHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftHintContainer == null) {
        break missingId;
      }

      id = R.id.right_hint_container;
      LinearLayout rightHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightHintContainer == null) {
        break missingId;
      }

      id = R.id.text_hint;
      AutoResizeTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast throws ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new FragmentPlayBinding((RelativeLayout) rootView, btnNext, btnPrev, hint1, hint10,
          hint2, hint3, hint4, hint5, hint6, hint7, hint8, hint9, hintLT, hintRB,
          ivHome, ivPlayHintSound, ivPlayHintSoundContainer, ivTarget, ivTargetLayout,
          leftHintContainer, rightHintContainer, textHint);
    }
    // Converts the failing numeric id into its resource name in package:type/entry form, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
