/*
 * Binds add_user_buttons, a LinearLayout row of three ImageButtons of the app's own class: cancel,
 * delete user and done. inflate creates the views and defers to bind, which searches for
 * btn_cancel, btn_delete_user and btn_done in that order and throws at the first absent one. A
 * layout that lacks any of the three cannot be bound, even if a caller would only use one button.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class AddUserButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  /**
   * Required like the other two; bind has no optional path, so this button must exist in the
   * layout.
   */
  @NonNull
  public final ImageButton btnDeleteUser;

  @NonNull
  public final ImageButton btnDone;

  private AddUserButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull ImageButton btnDeleteUser, @NonNull ImageButton btnDone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteUser = btnDeleteUser;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUserButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the row is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUserButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_user_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUserButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A layout with only btn_cancel and btn_done fails on btn_delete_user, the second lookup,
    // before btn_done is checked.
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete_user;
      ImageButton btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new AddUserButtonsBinding((LinearLayout) rootView, btnCancel, btnDeleteUser, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
