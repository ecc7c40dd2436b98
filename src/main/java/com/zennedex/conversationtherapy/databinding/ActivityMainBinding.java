/*
 * Ties the main screen layout's two children, a click overlay and a frame container, to typed
 * fields. inflate passes the layout root to bind, which looks both up by ID and throws, naming the
 * first one it cannot find, so no binding exists with a null field.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View because the binding needs no subclass methods from it.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final FrameLayout containerMain;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View clickOverlay,
      @NonNull FrameLayout containerMain) {
    this.rootView = rootView;
    this.clickOverlay = clickOverlay;
    this.containerMain = containerMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is what gets returned; the parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The caller must pass a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break here skips the return and goes to the throw.
    missingId: {
      id = R.id.click_overlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.container_main;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, clickOverlay, containerMain);
    }
    // The resource name comes out as "package:id/entry", for example ending in
    // ":id/container_main" when the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
