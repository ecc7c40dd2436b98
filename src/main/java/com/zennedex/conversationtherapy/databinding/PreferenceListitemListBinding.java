/*
 * Binds the preference_listitem_list layout: the root RelativeLayout exposed as helpFrameLayout, a
 * tv_value text view and an included we section wrapped in PreferencesHintBinding. bind casts the
 * root first, then looks up tv_value and we. The first one missing is reported in a
 * NullPointerException. The nested binding is built only after both are found.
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

public final class PreferenceListitemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceListitemListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout helpFrameLayout, @NonNull TextView tvValue,
      @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.helpFrameLayout = helpFrameLayout;
    this.tvValue = tvValue;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceListitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceListitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view for bind; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.preference_listitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceListitemListBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type fails with ClassCastException
      // before id is ever assigned. Every break below comes after an assignment, so id is set on
      // the error path.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method.
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceListitemListBinding((RelativeLayout) rootView, helpFrameLayout, tvValue,
          binding_we);
    }
    // id here is either R.id.tv_value or R.id.we, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
