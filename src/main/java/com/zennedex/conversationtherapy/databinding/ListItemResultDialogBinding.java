/*
 * Binds the list_item_result_dialog layout: a RelativeLayout root with two plain views, an image
 * and two text views. bind looks them up in the order background, centerView, iv_dialog,
 * results_text_primary, textSecondary. It stops at the first one absent and reports it in a
 * NullPointerException; otherwise it passes all five to the constructor. The inflate methods only
 * create the layout and delegate to bind.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ListItemResultDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted; only the typed fields below
   * can fail with a class mismatch.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final TextView resultsTextPrimary;

  @NonNull
  public final TextView textSecondary;

  private ListItemResultDialogBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull View centerView, @NonNull ImageView ivDialog, @NonNull TextView resultsTextPrimary,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.background = background;
    this.centerView = centerView;
    this.ivDialog = ivDialog;
    this.resultsTextPrimary = resultsTextPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached directly, so root is always the layout's own view; a true
    // attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemResultDialogBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds that lookup's value; for example, a missing iv_dialog leaves id as R.id.iv_dialog.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.results_text_primary;
      // If the view under this id is not a TextView, the assignment throws ClassCastException
      // rather than returning null.
      TextView resultsTextPrimary = ViewBindings.findChildViewById(rootView, id);
      if (resultsTextPrimary == null) {
        break missingId;
      }

      id = R.id.textSecondary;
      TextView textSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The root cast happens last, after all five children are found, so a wrong root type
      // surfaces only when the layout is otherwise complete.
      return new ListItemResultDialogBinding((RelativeLayout) rootView, background, centerView,
          ivDialog, resultsTextPrimary, textSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
