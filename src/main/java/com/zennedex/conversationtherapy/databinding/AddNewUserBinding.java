/*
 * Wraps the add_new_user layout, a RelativeLayout with a single ImageButton of the app's own
 * class. The layout is inflated detached, optionally added to a parent, and passed to bind, which
 * finds the button by id and either returns the binding or throws a NullPointerException naming
 * the button's id.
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

public final class AddNewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null on a returned binding, since bind throws instead of constructing one without it.
   */
  @NonNull
  public final ImageButton btnAddNewUser;

  private AddNewUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddNewUser) {
    this.rootView = rootView;
    this.btnAddNewUser = btnAddNewUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView below; passing true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.add_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add_new_user;
      ImageButton btnAddNewUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewUser == null) {
        break missingId;
      }

      return new AddNewUserBinding((RelativeLayout) rootView, btnAddNewUser);
    }
    // Reached only through the break, when btn_add_new_user is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
