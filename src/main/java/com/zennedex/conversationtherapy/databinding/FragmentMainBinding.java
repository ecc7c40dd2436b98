/*
 * Binds the fragment_main layout, whose root RelativeLayout holds three included layouts, each
 * wrapped in its own binding class. bind finds each include's root view by id, hands it to that
 * class's bind, and stores the nested binding, so callers reach deeper views through contentMain,
 * homeLinks and toolbarMain. The three includes are resolved in that order, and the first absent
 * one is named in the thrown error.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentFrame and getRoot return the same object, since bind reuses the cast root for both.
   */
  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final ToolbarMainLinksBinding homeLinks;

  @NonNull
  public final ToolbarMainBinding toolbarMain;

  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFrame, @NonNull ContentMainBinding contentMain,
      @NonNull ToolbarMainLinksBinding homeLinks, @NonNull ToolbarMainBinding toolbarMain) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentMain = contentMain;
    this.homeLinks = homeLinks;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is used directly with no lookup, so this step cannot break out. It also sets no
      // id, which is fine because id is written before the first break.
      RelativeLayout contentFrame = (RelativeLayout) rootView;

      id = R.id.contentMain;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Each nested bind runs before the next include is looked up, and any exception it throws
      // passes straight out of this method rather than through the missing-id path below.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.home_links;
      View homeLinks = ViewBindings.findChildViewById(rootView, id);
      if (homeLinks == null) {
        break missingId;
      }
      ToolbarMainLinksBinding binding_homeLinks = ToolbarMainLinksBinding.bind(homeLinks);

      id = R.id.toolbar_main;
      View toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }
      ToolbarMainBinding binding_toolbarMain = ToolbarMainBinding.bind(toolbarMain);

      return new FragmentMainBinding((RelativeLayout) rootView, contentFrame, binding_contentMain,
          binding_homeLinks, binding_toolbarMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
