/*
 * Binds the activity_settings layout, whose LinearLayout root must contain a FrameLayout with the
 * id settings_content_wrapper. Both inflate overloads inflate the layout and hand the view to
 * bind, which looks the wrapper up once and keeps it in a public final field. If the wrapper is
 * absent, bind throws NullPointerException with the view's resource name instead of returning a
 * partly filled object.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere below the root by findChildViewById; a returned binding never holds null here.
   */
  @NonNull
  public final FrameLayout settingsContentWrapper;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout settingsContentWrapper) {
    this.rootView = rootView;
    this.settingsContentWrapper = settingsContentWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards means the same bind path runs
    // whether or not a parent is given; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.settings_content_wrapper;
      FrameLayout settingsContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, settingsContentWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
