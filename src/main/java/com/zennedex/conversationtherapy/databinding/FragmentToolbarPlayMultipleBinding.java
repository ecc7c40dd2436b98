/*
 * Binds the fragment_toolbar_play_multiple layout, a RelativeLayout root with four containers, a
 * record area, several image views, a progress bar with its text and four user slots. Either
 * inflate overload inflates the layout and calls bind, which looks up every view by id in
 * field-name order. Every field here is required, so any missing id aborts with a
 * NullPointerException naming it. The four user slots are handled differently: bind finds each
 * slot's root view and passes it to ItemPlayUserBinding.bind, so those fields hold nested bindings
 * rather than views.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentToolbarPlayMultipleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final RelativeLayout container3;

  @NonNull
  public final RelativeLayout container4;

  @NonNull
  public final RelativeLayout containerRecord;

  @NonNull
  public final ImageView ivDeleteRecord;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final ImageView ivRecordSound;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar toolbarProgress;

  /**
   * A nested binding, not a view; the slot's views are reached through the ItemPlayUserBinding
   * fields. user2 to user4 are built the same way.
   */
  @NonNull
  public final ItemPlayUserBinding user1;

  @NonNull
  public final ItemPlayUserBinding user2;

  @NonNull
  public final ItemPlayUserBinding user3;

  @NonNull
  public final ItemPlayUserBinding user4;

  @NonNull
  public final RelativeLayout usersContainer;

  /**
   * Private constructor; every argument is non-null because bind checks each one before calling
   * it.
   */
  private FragmentToolbarPlayMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container1, @NonNull RelativeLayout container2,
      @NonNull RelativeLayout container3, @NonNull RelativeLayout container4,
      @NonNull RelativeLayout containerRecord, @NonNull ImageView ivDeleteRecord,
      @NonNull ImageView ivHint, @NonNull ImageView ivHome, @NonNull ImageView ivPlayRecord,
      @NonNull ImageView ivRecordSound, @NonNull ImageView ivSettings,
      @NonNull RelativeLayout progressContainer, @NonNull TextView progressText,
      @NonNull ProgressBar toolbarProgress, @NonNull ItemPlayUserBinding user1,
      @NonNull ItemPlayUserBinding user2, @NonNull ItemPlayUserBinding user3,
      @NonNull ItemPlayUserBinding user4, @NonNull RelativeLayout usersContainer) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.containerRecord = containerRecord;
    this.ivDeleteRecord = ivDeleteRecord;
    this.ivHint = ivHint;
    this.ivHome = ivHome;
    this.ivPlayRecord = ivPlayRecord;
    this.ivRecordSound = ivRecordSound;
    this.ivSettings = ivSettings;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.toolbarProgress = toolbarProgress;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
    this.usersContainer = usersContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentToolbarPlayMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarPlayMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; the parent contributes only
    // layout params.
    View root = inflater.inflate(R.layout.fragment_toolbar_play_multiple, parent, false);
    // Manual attachment needs a non-null parent; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarPlayMultipleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each step records its id before the lookup, so breaking out on null carries the failing id
    // to the error code below the block.
    missingId: {
      id = R.id.container_1;
      RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container_3;
      RelativeLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container_4;
      RelativeLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.container_record;
      RelativeLayout containerRecord = ViewBindings.findChildViewById(rootView, id);
      if (containerRecord == null) {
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

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The layout id is spelled progressText, not progress_text like the ids around it, so the
      // layout must use that exact name.
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.toolbar_progress;
      ProgressBar toolbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProgress == null) {
        break missingId;
      }

      id = R.id.user_1;
      // The slot is found first as a plain View carrying the user_1 id, and its null check happens
      // before any nested binding is attempted.
      View user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }
      // Binds the slot's inner views; any exception from ItemPlayUserBinding.bind is not caught
      // here, so it propagates out of this bind and stops the remaining lookups.
      ItemPlayUserBinding binding_user1 = ItemPlayUserBinding.bind(user1);

      id = R.id.user_2;
      View user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }
      ItemPlayUserBinding binding_user2 = ItemPlayUserBinding.bind(user2);

      id = R.id.user_3;
      View user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }
      ItemPlayUserBinding binding_user3 = ItemPlayUserBinding.bind(user3);

      id = R.id.user_4;
      View user4 = ViewBindings.findChildViewById(rootView, id);
      if (user4 == null) {
        break missingId;
      }
      ItemPlayUserBinding binding_user4 = ItemPlayUserBinding.bind(user4);

      // users_container is checked after the four slots, so a layout missing both a user slot and
      // this container reports the slot id.
      id = R.id.users_container;
      RelativeLayout usersContainer = ViewBindings.findChildViewById(rootView, id);
      if (usersContainer == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups have succeeded; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentToolbarPlayMultipleBinding((RelativeLayout) rootView, container1,
          container2, container3, container4, containerRecord, ivDeleteRecord, ivHint, ivHome,
          ivPlayRecord, ivRecordSound, ivSettings, progressContainer, progressText, toolbarProgress,
          binding_user1, binding_user2, binding_user3, binding_user4, usersContainer);
    }
    // Resolves the failing id to its package:type/entry name so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
