/*
 * Keeps a single lookup of the export_data_dialog layout: the root RelativeLayout, the bottom
 * button bar, a divider, and text views for delete, export and the title. The inflate overloads
 * inflate the layout, attach it only when asked, and then call bind. bind checks the five children
 * in a fixed order and stops at the first one that is absent. That child's resource name goes into
 * a NullPointerException.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ExportDataDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomButtons;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView export;

  @NonNull
  public final TextView tvTitle;

  private ExportDataDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomButtons, @NonNull View centerDivider, @NonNull TextView delete,
      @NonNull TextView export, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.centerDivider = centerDivider;
    this.delete = delete;
    this.export = export;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, so that attaching happens
    // once, below, and is controlled by attachToParent.
    View root = inflater.inflate(R.layout.export_data_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportDataDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which id the error reports. For example, if both delete and
      // tv_title are absent, the check at delete breaks out first, so the message names delete.
      RelativeLayout bottomButtons = ViewBindings.findChildViewById(rootView, R.id.bottomButtons);
      if (bottomButtons == null) {
        id = R.id.bottomButtons;
        break missingId;
      }
      // centerDivider is kept as a plain View, so any view type with this id passes the check.
      View centerDivider = ViewBindings.findChildViewById(rootView, R.id.center_divider);
      if (centerDivider == null) {
        id = R.id.center_divider;
        break missingId;
      }
      TextView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        id = R.id.delete;
        break missingId;
      }
      TextView export = ViewBindings.findChildViewById(rootView, R.id.export);
      if (export == null) {
        id = R.id.export;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // Reached only when all five lookups returned non-null. The root must be a RelativeLayout,
      // or the cast throws ClassCastException.
      return new ExportDataDialogBinding((RelativeLayout) rootView, bottomButtons, centerDivider,
          delete, export, tvTitle);
    }
    // id is always set before any break, so this line only runs with the id of a missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
