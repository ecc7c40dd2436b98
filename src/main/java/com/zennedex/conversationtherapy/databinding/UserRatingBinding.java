/*
 * Binds the three rating image views of a user-rating layout to typed fields under a LinearLayout
 * root. inflate creates the tree and passes its root to bind. bind requires all three views and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

/**
 * Holds the views of R.layout.user_rating: the good, nearly and bad rating buttons of one user.
 */
public final class UserRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ratingBad;

  @NonNull
  public final ImageView ratingGood;

  @NonNull
  public final ImageView ratingNormal;

  private UserRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ratingBad,
      @NonNull ImageView ratingGood, @NonNull ImageView ratingNormal) {
    this.rootView = rootView;
    this.ratingBad = ratingBad;
    this.ratingGood = ratingGood;
    this.ratingNormal = ratingNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when requested, so bind always gets the layout
    // root and never the parent group.
    View root = inflater.inflate(R.layout.user_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bad, good, normal. If rating_good is missing, the break leaves id equal to
    // R.id.rating_good, and only that name is reported even if rating_normal is also missing.
    missingId: {
      id = R.id.rating_bad;
      ImageView ratingBad = ViewBindings.findChildViewById(rootView, id);
      if (ratingBad == null) {
        break missingId;
      }

      id = R.id.rating_good;
      ImageView ratingGood = ViewBindings.findChildViewById(rootView, id);
      if (ratingGood == null) {
        break missingId;
      }

      id = R.id.rating_normal;
      ImageView ratingNormal = ViewBindings.findChildViewById(rootView, id);
      if (ratingNormal == null) {
        break missingId;
      }

      // The root is cast directly, so a root of another type fails with ClassCastException.
      return new UserRatingBinding((LinearLayout) rootView, ratingBad, ratingGood, ratingNormal);
    }
    // Only reached via a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
