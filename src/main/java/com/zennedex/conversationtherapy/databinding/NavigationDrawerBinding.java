/*
 * Binds the navigation_drawer layout's root RelativeLayout and its btn_users and btn_users_line
 * views to fields. Inflating creates the layout unattached and hands its root to bind. bind checks
 * btn_users and then btn_users_line, and throws a NullPointerException naming the first one
 * missing.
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

public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnUsers;

  @NonNull
  public final ImageView btnUsersLine;

  private NavigationDrawerBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnUsers,
      @NonNull ImageView btnUsersLine) {
    this.rootView = rootView;
    this.btnUsers = btnUsers;
    this.btnUsersLine = btnUsersLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root for bind; the optional
    // addView afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    // Because id is overwritten before each lookup, a break always reports the lookup that just
    // failed, never an earlier one that succeeded.
    missingId: {
      id = R.id.btn_users;
      TextView btnUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnUsers == null) {
        break missingId;
      }

      id = R.id.btn_users_line;
      // A view under btn_users_line that is not an ImageView fails here with ClassCastException
      // instead of the missing-view message.
      ImageView btnUsersLine = ViewBindings.findChildViewById(rootView, id);
      if (btnUsersLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new NavigationDrawerBinding((RelativeLayout) rootView, btnUsers, btnUsersLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
