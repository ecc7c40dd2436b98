/*
 * Holds typed references to the views of the single-player toolbar layout so callers avoid
 * repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.fragment_toolbar_play_single and hands the root to bind, or by calling bind on a tree
 * it has already inflated. bind resolves each required child by id in a fixed order and fails on
 * the first one that is absent. The rating area is wrapped in its own UserRatingBinding instead of
 * being held as a plain view. Every reference is final and set once in the private constructor.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentToolbarPlaySingleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView ivDeleteRecord;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final RelativeLayout ivHomeContainer;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final ImageView ivRecordSound;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final TextView progressText;

  /**
   * A nested binding rather than a view: bind wraps the found rating_container view with
   * UserRatingBinding.bind, so its children are reached through this field.
   */
  @NonNull
  public final UserRatingBinding ratingContainer;

  @NonNull
  public final ProgressBar toolbarProgress;

  @NonNull
  public final TextView tvUserName;

  private FragmentToolbarPlaySingleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull ImageView ivDeleteRecord,
      @NonNull ImageView ivHint, @NonNull ImageView ivHome,
      @NonNull RelativeLayout ivHomeContainer, @NonNull ImageView ivPlayRecord,
      @NonNull ImageView ivRecordSound, @NonNull ImageView ivSettings,
      @NonNull TextView progressText, @NonNull UserRatingBinding ratingContainer,
      @NonNull ProgressBar toolbarProgress, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.ivDeleteRecord = ivDeleteRecord;
    this.ivHint = ivHint;
    this.ivHome = ivHome;
    this.ivHomeContainer = ivHomeContainer;
    this.ivPlayRecord = ivPlayRecord;
    this.ivRecordSound = ivRecordSound;
    this.ivSettings = ivSettings;
    this.progressText = progressText;
    this.ratingContainer = ratingContainer;
    this.toolbarProgress = toolbarProgress;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentToolbarPlaySingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout's own root instead of parent, so bind
   * always receives this layout's root. The root is then added by hand, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentToolbarPlaySingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toolbar_play_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarPlaySingleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before every lookup, so after a
    // break it still holds the id that failed.
    int id;
    // Each null lookup breaks out to the error path below, and a binding is returned only if every
    // lookup succeeds. For example, if info_container, iv_delete_record and iv_hint are found but
    // iv_home is null, the break leaves id equal to R.id.iv_home and the remaining views are not
    // checked.
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete_record;
      ImageView ivDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecord == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_home_container;
      RelativeLayout ivHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeContainer == null) {
        break missingId;
      }

      id = R.id.iv_play_record;
      ImageView ivPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_sound;
      ImageView ivRecordSound = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordSound == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rating_container;
      View ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found and before the remaining
      // lookups, so it is built even when a later view turns out to be missing.
      UserRatingBinding binding_ratingContainer = UserRatingBinding.bind(ratingContainer);

      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of reaching the missing-id path.
      return new FragmentToolbarPlaySingleBinding((RelativeLayout) rootView, infoContainer,
          ivDeleteRecord, ivHint, ivHome, ivHomeContainer, ivPlayRecord, ivRecordSound, ivSettings,
          progressText, binding_ratingContainer, toolbarProgress, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so in the example
    // above the message ends in id/iv_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
