/*
 * Binds the main toolbar layout's two icon views to typed fields. inflate creates the view tree
 * and hands its root to bind. bind requires both icons and casts the root to Toolbar. If an icon
 * is missing, it throws a NullPointerException that names the missing id.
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

/**
 * Holds the views of R.layout.toolbar_main: the main screen's Toolbar with its info and settings
 * icons.
 */
public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionInfo;

  @NonNull
  public final ImageView actionSettings;

  private ToolbarMainBinding(@NonNull Toolbar rootView, @NonNull ImageView actionInfo,
      @NonNull ImageView actionSettings) {
    this.rootView = rootView;
    this.actionInfo = actionInfo;
    this.actionSettings = actionSettings;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and the view is added by hand afterwards, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, info then settings. Only the first missing id is reported, so a layout
    // lacking both names only action_info.
    missingId: {
      id = R.id.action_info;
      ImageView actionInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionInfo == null) {
        break missingId;
      }

      id = R.id.action_settings;
      ImageView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      // The root is cast without an id lookup, so a non-Toolbar root throws ClassCastException
      // instead of the missing-id error.
      return new ToolbarMainBinding((Toolbar) rootView, actionInfo, actionSettings);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
