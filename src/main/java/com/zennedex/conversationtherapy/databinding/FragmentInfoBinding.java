/*
 * Binds the fragment_info layout to its done button and to a FrameLayout for content. bind
 * resolves both under the root FrameLayout, in that order, and throws an error naming the first
 * one that is absent.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own ImageButton class, so the view under btn_done_info must be an instance
   * of it.
   */
  @NonNull
  public final ImageButton btnDoneInfo;

  /**
   * A FrameLayout inside the root, separate from rootView. It is a required lookup, so callers
   * need no null check before using it.
   */
  @NonNull
  public final FrameLayout infoContent;

  private FragmentInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnDoneInfo,
      @NonNull FrameLayout infoContent) {
    this.rootView = rootView;
    this.btnDoneInfo = btnDoneInfo;
    this.infoContent = infoContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If both views are absent, only btn_done_info is reported, because its check runs first and
      // breaks out before info_content is tried.
      id = R.id.btn_done_info;
      ImageButton btnDoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneInfo == null) {
        break missingId;
      }

      id = R.id.info_content;
      FrameLayout infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new FragmentInfoBinding((FrameLayout) rootView, btnDoneInfo, infoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
