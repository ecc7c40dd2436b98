/*
 * Binds the list_item_group_customize layout's root RelativeLayout and its two text children,
 * tv_group_switch and tv_group_title, to fields. Inflating creates the layout unattached and hands
 * its root to bind, which checks tv_group_switch first and then tv_group_title. The first missing
 * one is named in a NullPointerException.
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

public final class ListItemGroupCustomizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGroupSwitch;

  @NonNull
  public final TextView tvGroupTitle;

  private ListItemGroupCustomizeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGroupSwitch, @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.tvGroupSwitch = tvGroupSwitch;
    this.tvGroupTitle = tvGroupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGroupCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGroupCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout's own view rather than the parent; the view is
    // added afterwards only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.list_item_group_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGroupCustomizeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    // Setting id before each lookup means that when both views are missing, the error names
    // tv_group_switch, because it is checked first.
    missingId: {
      id = R.id.tv_group_switch;
      TextView tvGroupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSwitch == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-view message.
      return new ListItemGroupCustomizeBinding((RelativeLayout) rootView, tvGroupSwitch,
          tvGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
