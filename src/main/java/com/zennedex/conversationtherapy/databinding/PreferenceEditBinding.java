/*
 * Binds the preference_edit layout, whose RelativeLayout root holds one EditText under the
 * platform id android.R.id.edit. bind makes a single lookup and throws a NullPointerException
 * naming that id when it is absent. The inflate methods create the layout unattached and delegate
 * to bind.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class PreferenceEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edit;

  private PreferenceEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.preference_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceEditBinding bind(@NonNull View rootView) {
    // Records the id of the failed lookup so the missing view can be named in the error.
    int id;
    // Unlike the other bind methods, id is assigned only on the failure path. With a single lookup
    // the result is the same, and the definite-assignment rule is met because the error path is
    // reached only after the assignment.
    missingId: {
      // The id comes from android.R, not the app's R, so the EditText must carry the platform edit
      // id in the layout.
      EditText edit = ViewBindings.findChildViewById(rootView, android.R.id.edit);
      if (edit == null) {
        id = android.R.id.edit;
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws before a binding is returned.
      return new PreferenceEditBinding((RelativeLayout) rootView, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
