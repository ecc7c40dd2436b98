/*
 * Binds the preference_listitem_button layout: an ImageButton, the root RelativeLayout exposed
 * again as helpFrameLayout, and an included section wrapped in PreferencesHintBinding. bind finds
 * btn_button and then we, and the first one missing is named in a NullPointerException. The we
 * view is passed to PreferencesHintBinding.bind only after both lookups succeed.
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

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class PreferenceListitemButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnButton;

  /**
   * The same object as the private rootView; bind casts the root and passes it for both.
   */
  @NonNull
  public final RelativeLayout helpFrameLayout;

  /**
   * A nested binding created from the we view by PreferencesHintBinding.bind.
   */
  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceListitemButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnButton, @NonNull RelativeLayout helpFrameLayout,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.btnButton = btnButton;
    this.helpFrameLayout = helpFrameLayout;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceListitemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceListitemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout's own root for bind; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.preference_listitem_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceListitemButtonBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_button;
      ImageButton btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so id is left unchanged; a root that is not a
      // RelativeLayout throws ClassCastException here, after btn_button has been found.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught and leave this method as they are, not
      // through the missing-view message.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceListitemButtonBinding((RelativeLayout) rootView, btnButton,
          helpFrameLayout, binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
