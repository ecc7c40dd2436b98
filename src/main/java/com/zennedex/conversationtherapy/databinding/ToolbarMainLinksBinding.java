/*
 * Binds the main screen's link row to typed fields. There are two text links and one OtherApps
 * custom view, under a LinearLayout root. inflate creates the tree and passes the root to bind.
 * bind finds each child by id in a fixed order and throws a NullPointerException naming the first
 * missing id.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.OtherApps;

/**
 * Holds the views of R.layout.toolbar_main_links: the main screen's Connect, Other apps and Buy now
 * links.
 */
public final class ToolbarMainLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final OtherApps otherAppsButton;

  private ToolbarMainLinksBinding(@NonNull LinearLayout rootView, @NonNull TextView buyNow,
      @NonNull TextView connectButton, @NonNull OtherApps otherAppsButton) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.connectButton = connectButton;
    this.otherAppsButton = otherAppsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added afterwards,
    // so bind still gets the LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_main_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMainLinksBinding bind(@NonNull View rootView) {
    int id;
    // Checks run buy_now, then connect_button, then other_apps_button. For example, if only
    // connect_button is absent, id holds R.id.connect_button at the break.
    missingId: {
      id = R.id.buy_now;
      TextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.connect_button;
      TextView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.other_apps_button;
      // findChildViewById is generic, so the assignment casts the result to OtherApps. A different
      // view class under this id throws ClassCastException rather than taking the missing-id path.
      OtherApps otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ToolbarMainLinksBinding((LinearLayout) rootView, buyNow, connectButton,
          otherAppsButton);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
