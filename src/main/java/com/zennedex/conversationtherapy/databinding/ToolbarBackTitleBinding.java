/*
 * Binds the toolbar_back_title layout, whose root is an androidx Toolbar holding a back image and
 * a title text. inflate builds the tree and passes its root to bind. bind checks action_back first
 * and tv_title second, throwing a NullPointerException that names the first absent id. The toolbar
 * field and getRoot return the same Toolbar object.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ToolbarBackTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ToolbarBackTitleBinding(@NonNull Toolbar rootView, @NonNull ImageView actionBack,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_back_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackTitleBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    id = R.id.action_back;
    ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
    if (actionBack == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is reused as toolbar without a lookup. This cast runs after action_back is found,
    // so a non-Toolbar root with no back image reports the missing id rather than a
    // ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;
    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    // Reached only after action_back and the Toolbar cast succeed, so this error always refers to
    // tv_title.
    if (tvTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarBackTitleBinding((Toolbar) rootView, actionBack, toolbar, tvTitle);
  }
}
