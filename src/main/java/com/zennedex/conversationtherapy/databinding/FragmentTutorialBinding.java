/*
 * Holds typed references to the tutorial layout: a ViewPager, a DotIndicator from the sliding
 * intro screen library, and three buttons of the app's own ImageButton type with ids btn_next,
 * btn_prev and tutorial_close. inflate inflates R.layout.fragment_tutorial and passes the root to
 * bind. bind looks up the five required children in order and returns a binding only when all are
 * present; otherwise it throws with the name of the first one missing.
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
import androidx.viewpager.widget.ViewPager;

import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final ImageButton tutorialClose;

  @NonNull
  public final ViewPager tutorialPager;

  private FragmentTutorialBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPrev, @NonNull DotIndicator dotIndicator,
      @NonNull ImageButton tutorialClose, @NonNull ViewPager tutorialPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.dotIndicator = dotIndicator;
    this.tutorialClose = tutorialClose;
    this.tutorialPager = tutorialPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false makes the inflater return the new root rather than parent. The root is then
   * attached by hand, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_next, btn_prev, dotIndicator, tutorial_close, tutorial_pager.
    // id is set before each one, so a break reports the first missing view and the later views are
    // never checked.
    missingId: {
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.dotIndicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.tutorial_close;
      ImageButton tutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (tutorialClose == null) {
        break missingId;
      }

      id = R.id.tutorial_pager;
      ViewPager tutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPager == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a RelativeLayout; any other root makes this cast
      // throw.
      return new FragmentTutorialBinding((RelativeLayout) rootView, btnNext, btnPrev, dotIndicator,
          tutorialClose, tutorialPager);
    }
    // Builds the NullPointerException message from the resource name of the id that failed, such
    // as one ending in id/tutorial_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
