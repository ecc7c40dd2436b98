/*
 * Binds the preference_speed layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and throws a NullPointerException naming
 * the first id it cannot find. The root view also serves as helpFrameLayout. The child with id we
 * is wrapped in its own PreferencesHintBinding, so that nested layout must also pass
 * PreferencesHintBinding.bind. All fields are final and set once in the private constructor.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class PreferenceSpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnTest;

  @NonNull
  public final RelativeLayout helpFrameLayout;

  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final PreferencesHintBinding we;

  private PreferenceSpeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnTest,
      @NonNull RelativeLayout helpFrameLayout, @NonNull SeekBar seekSpeed,
      @NonNull TextView tvSpeed, @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.helpFrameLayout = helpFrameLayout;
    this.seekSpeed = seekSpeed;
    this.tvSpeed = tvSpeed;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs, while
    // parent can still supply layout params. The view is then added by hand, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.preference_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource it tried, so
    // the error below names that id. If seek_speed and tv_speed are both absent, only seek_speed
    // is reported.
    missingId: {
      id = R.id.btn_test;
      ImageButton btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      return new PreferenceSpeedBinding((RelativeLayout) rootView, btnTest, helpFrameLayout,
          seekSpeed, tvSpeed, binding_we);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
