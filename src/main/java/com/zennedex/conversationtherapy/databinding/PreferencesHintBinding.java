/*
 * Binds the preferences_hint layout. inflate creates the view tree and passes its root to bind,
 * which fetches the two image buttons and the title text by id. It stops with a
 * NullPointerException on the first one that is absent. Other bindings in this package call bind
 * on a child they have already inflated rather than calling inflate, so these ids must be present
 * wherever that child is used. helpLinearLayout is the root view itself cast to RelativeLayout, so
 * it and getRoot return the same object.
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
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class PreferencesHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton helpImageView;

  @NonNull
  public final ImageButton helpImageViewSmall;

  @NonNull
  public final RelativeLayout helpLinearLayout;

  @NonNull
  public final TextView tvHintTitle;

  private PreferencesHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton helpImageView, @NonNull ImageButton helpImageViewSmall,
      @NonNull RelativeLayout helpLinearLayout, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.helpImageView = helpImageView;
    this.helpImageViewSmall = helpImageViewSmall;
    this.helpLinearLayout = helpLinearLayout;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preferences_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_image_view;
      ImageButton helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.help_image_view_small;
      ImageButton helpImageViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (helpImageViewSmall == null) {
        break missingId;
      }

      // There is no lookup here. The root must be a RelativeLayout, or this cast throws
      // ClassCastException before tv_hint_title is checked.
      RelativeLayout helpLinearLayout = (RelativeLayout) rootView;

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      return new PreferencesHintBinding((RelativeLayout) rootView, helpImageView,
          helpImageViewSmall, helpLinearLayout, tvHintTitle);
    }
    // Reached only by a break above. id is the first required id that was not found, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
