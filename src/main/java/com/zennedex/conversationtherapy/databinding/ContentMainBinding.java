/*
 * Gives typed, final references to the eight views of the content_main layout, under a
 * RelativeLayout root. The inflate overloads build the tree from R.layout.content_main and pass
 * its root to bind. bind finds each view by id in a fixed order and calls the private constructor
 * only when all of them exist. Otherwise it throws a NullPointerException naming the first id that
 * is missing.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This ImageButton is the app's own ui.view.ImageButton, not android.widget.ImageButton. The
   * lookup result is assigned into this type, so the layout must use that class for btn_group,
   * btn_one_to_one, group_help and one_to_one_help.
   */
  @NonNull
  public final ImageButton btnGroup;

  @NonNull
  public final ImageButton btnOneToOne;

  @NonNull
  public final View centerView;

  @NonNull
  public final ImageButton groupHelp;

  @NonNull
  public final ImageView ivLogoMain;

  @NonNull
  public final ImageView ivLogoText;

  @NonNull
  public final ImageButton oneToOneHelp;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnGroup,
      @NonNull ImageButton btnOneToOne, @NonNull View centerView,
      @NonNull ImageButton groupHelp, @NonNull ImageView ivLogoMain, @NonNull ImageView ivLogoText,
      @NonNull ImageButton oneToOneHelp, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.btnOneToOne = btnOneToOne;
    this.centerView = centerView;
    this.groupHelp = groupHelp;
    this.ivLogoMain = ivLogoMain;
    this.ivLogoText = ivLogoText;
    this.oneToOneHelp = oneToOneHelp;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; it is never attached by the inflater itself.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id holding that view's id. Later views
    // are not examined.
    missingId: {
      id = R.id.btn_group;
      ImageButton btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_one_to_one;
      ImageButton btnOneToOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOneToOne == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.group_help;
      ImageButton groupHelp = ViewBindings.findChildViewById(rootView, id);
      if (groupHelp == null) {
        break missingId;
      }

      id = R.id.iv_logo_main;
      ImageView ivLogoMain = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoMain == null) {
        break missingId;
      }

      id = R.id.iv_logo_text;
      ImageView ivLogoText = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoText == null) {
        break missingId;
      }

      id = R.id.one_to_one_help;
      ImageButton oneToOneHelp = ViewBindings.findChildViewById(rootView, id);
      if (oneToOneHelp == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast fails with ClassCastException if the layout's
      // top element has another type.
      return new ContentMainBinding((RelativeLayout) rootView, btnGroup, btnOneToOne, centerView,
          groupHelp, ivLogoMain, ivLogoText, oneToOneHelp, topLayout);
    }
    // The numeric id becomes a readable resource name for the message; for a missing topLayout it
    // ends in id/topLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
