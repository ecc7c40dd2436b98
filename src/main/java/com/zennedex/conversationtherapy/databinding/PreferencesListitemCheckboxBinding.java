/*
 * Binds the preferences_listitem_checkbox layout: a check box plus a nested hint section bound
 * through PreferencesHintBinding.bind. inflate creates the tree and forwards its root to bind.
 * bind resolves cb_value, then we, and throws a NullPointerException naming the first absent id.
 * helpFrameLayout is the root view itself, so it and getRoot are the same object.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class PreferencesListitemCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbValue;

  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferencesListitemCheckboxBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbValue, @NonNull RelativeLayout helpFrameLayout,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.cbValue = cbValue;
    this.helpFrameLayout = helpFrameLayout;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preferences_listitem_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesListitemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_value;
      CheckBox cbValue = ViewBindings.findChildViewById(rootView, id);
      if (cbValue == null) {
        break missingId;
      }

      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.we;
      // The we child is fetched as a plain View and handed to PreferencesHintBinding.bind. That
      // call applies its own id checks and may throw for an id inside the nested layout rather
      // than one from this layout.
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferencesListitemCheckboxBinding((RelativeLayout) rootView, cbValue,
          helpFrameLayout, binding_we);
    }
    // Reached only by a break. id still holds whichever of cb_value or we was missing; they are
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
