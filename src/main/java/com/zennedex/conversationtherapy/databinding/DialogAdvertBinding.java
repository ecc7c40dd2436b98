/*
 * Holds typed references to the three ImageViews of the dialog_advert layout under a
 * RelativeLayout root. inflate builds R.layout.dialog_advert and passes its root to bind. bind
 * looks up doneButton, image and otherAppsButton in that order and throws a NullPointerException
 * with the resource name of the first one missing.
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

public final class DialogAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are plain ImageViews, and no click handling is set here.
   */
  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView otherAppsButton;

  private DialogAdvertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView doneButton,
      @NonNull ImageView image, @NonNull ImageView otherAppsButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.image = image;
    this.otherAppsButton = otherAppsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching, if requested, is done on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that view, so only the first missing one is
    // reported.
    missingId: {
      id = R.id.doneButton;
      ImageView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.otherAppsButton;
      ImageView otherAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout with a different top element fails
      // with ClassCastException.
      return new DialogAdvertBinding((RelativeLayout) rootView, doneButton, image, otherAppsButton);
    }
    // For example, if image is absent, id holds R.id.image and the message ends in id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
