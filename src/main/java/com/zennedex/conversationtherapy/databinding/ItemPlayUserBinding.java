/*
 * Holds typed references for one user row of the play screen: a user name text view, a
 * RelativeLayout with id user_container, and a rating area wrapped in its own UserRatingBinding.
 * inflate inflates R.layout.item_play_user and passes the root to bind. bind resolves
 * rating_container, then tv_user_name, then user_container, and throws with the name of the first
 * one that is absent.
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

public final class ItemPlayUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the rating_container view, so the rating's child views are reached
   * through this field.
   */
  @NonNull
  public final UserRatingBinding ratingContainer;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RelativeLayout userContainer;

  private ItemPlayUserBinding(@NonNull RelativeLayout rootView,
      @NonNull UserRatingBinding ratingContainer, @NonNull TextView tvUserName,
      @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.ratingContainer = ratingContainer;
    this.tvUserName = tvUserName;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false makes the inflater return this layout's root. When attachToParent is true, the
   * root is added to parent by hand, which needs a non-null parent.
   */
  @NonNull
  public static ItemPlayUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rating_container;
      View ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }
      // The view is wrapped right after it is found and before the name and container lookups, so
      // the nested binding is created even if a later lookup breaks out.
      UserRatingBinding binding_ratingContainer = UserRatingBinding.bind(ratingContainer);

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemPlayUserBinding((RelativeLayout) rootView, binding_ratingContainer,
          tvUserName, userContainer);
    }
    // For example, a row missing only user_container produces a message ending in
    // id/user_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
