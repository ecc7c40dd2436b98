/*
 * Binds categories_fragment: a RelativeLayout root that contains a ListView, a FrameLayout behind
 * it, a bottom-controls RelativeLayout, an AppCompatCheckBox for selecting all and a separate
 * TextView for its label. The inflate overloads produce the view tree and hand it to bind, which
 * finds the five children by id in a fixed order. A child that is missing stops the lookup and
 * raises a NullPointerException naming its resource. Only references are held; adapters, listeners
 * and checked state are left to whoever uses the binding.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class CategoriesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  /**
   * Stored as found; no adapter is attached here.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final FrameLayout listviewBg;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  /**
   * A TextView of its own rather than the checkbox's own text, so the two are set and read
   * separately.
   */
  @NonNull
  public final TextView selectAllCheckBoxText;

  private CategoriesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull ListView listview,
      @NonNull FrameLayout listviewBg, @NonNull AppCompatCheckBox selectAllCheckBox,
      @NonNull TextView selectAllCheckBoxText) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.listview = listview;
    this.listviewBg = listviewBg;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllCheckBoxText = selectAllCheckBoxText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params without adding the view;
    // the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.categories_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run bottom_controls, listview, listview_bg, selectAllCheckBox, selectAllCheckBoxText;
    // if only the last two are missing, the message names selectAllCheckBox.
    missingId: {
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview_bg;
      FrameLayout listviewBg = ViewBindings.findChildViewById(rootView, id);
      if (listviewBg == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBoxText;
      TextView selectAllCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBoxText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast still throws
      // ClassCastException if the root is not a RelativeLayout.
      return new CategoriesFragmentBinding((RelativeLayout) rootView, bottomControls, listview,
          listviewBg, selectAllCheckBox, selectAllCheckBoxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
