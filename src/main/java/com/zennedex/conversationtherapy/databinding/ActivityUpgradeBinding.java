/*
 * Binds the activity_upgrade layout: a RelativeLayout root holding two of the app's own
 * ImageButtons and an ImageView. The inflate overloads build the view tree and pass it to bind,
 * which resolves each child by id in the order btn_notnow, btn_yesplease, iv_upgrade. It stops at
 * the first one missing and throws a NullPointerException carrying that id's resource name. No
 * listeners or state are set here; the object only holds references.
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
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ImageButton here is the app's class from the ui.view package, not android.widget.ImageButton.
   */
  @NonNull
  public final ImageButton btnNotnow;

  @NonNull
  public final ImageButton btnYesplease;

  @NonNull
  public final ImageView ivUpgrade;

  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotnow, @NonNull ImageButton btnYesplease,
      @NonNull ImageView ivUpgrade) {
    this.rootView = rootView;
    this.btnNotnow = btnNotnow;
    this.btnYesplease = btnYesplease;
    this.ivUpgrade = ivUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; the view is added to it by the
    // explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported when several are missing: with both buttons
    // absent, only btn_notnow appears in the message.
    missingId: {
      id = R.id.btn_notnow;
      ImageButton btnNotnow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotnow == null) {
        break missingId;
      }

      id = R.id.btn_yesplease;
      ImageButton btnYesplease = ViewBindings.findChildViewById(rootView, id);
      if (btnYesplease == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new ActivityUpgradeBinding((RelativeLayout) rootView, btnNotnow, btnYesplease,
          ivUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
