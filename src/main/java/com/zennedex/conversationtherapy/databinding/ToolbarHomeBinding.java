/*
 * Binds the toolbar_home layout, an androidx Toolbar root with one required home image. inflate
 * builds the tree, attaches it to the parent only when asked, and passes its root to bind. bind
 * finds action_home or throws a NullPointerException naming that id, then wraps the views in a new
 * binding whose toolbar field is the root itself.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionHome;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull ImageView actionHome,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionHome = actionHome;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the toolbar root itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    id = R.id.action_home;
    ImageView actionHome = ViewBindings.findChildViewById(rootView, id);
    if (actionHome == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast happens after the lookup, so a layout whose root is not a Toolbar but does contain
    // action_home fails here with ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;
    return new ToolbarHomeBinding((Toolbar) rootView, actionHome, toolbar);
  }
}
