/*
 * Wraps the activity_rationality layout and holds typed references to its RelativeLayout root and
 * four child views, each found once by id so callers avoid repeated lookups. Both inflate
 * overloads end in bind, and a view that is already inflated can be passed to bind directly. bind
 * checks each required child in a fixed order and fails fast with the resource name of the first
 * one it cannot find; the root must be a RelativeLayout or the cast throws ClassCastException.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class ActivityRationalityBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageButton dontShow;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView rationaleBg;

  private ActivityRationalityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPrev,
      @NonNull ImageButton dontShow, @NonNull ImageView nextBtn, @NonNull ImageView rationaleBg) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.dontShow = dontShow;
    this.nextBtn = nextBtn;
    this.rationaleBg = rationaleBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the inflated view gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it, while adding the view is left to the step below; when attachToParent is true the
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_rationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRationalityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing; if
    // btn_prev and dont_show are found but nextBtn is not, the exception names nextBtn and
    // rationale_bg is never checked.
    missingId: {
      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.dont_show;
      ImageButton dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rationale_bg;
      ImageView rationaleBg = ViewBindings.findChildViewById(rootView, id);
      if (rationaleBg == null) {
        break missingId;
      }

      return new ActivityRationalityBinding((RelativeLayout) rootView, btnPrev, dontShow, nextBtn,
          rationaleBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
