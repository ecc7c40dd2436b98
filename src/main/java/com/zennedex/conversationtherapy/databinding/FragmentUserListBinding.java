/*
 * Holds typed references to the user list layout, whose LinearLayout root holds a ListView with id
 * lv_users. inflate inflates R.layout.fragment_user_list and passes the root to bind, which
 * requires only that ListView. The public userListRoot field is the root itself.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvUsers;

  /**
   * Same object as the private root; bind assigns it from the cast root instead of looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout userListRoot;

  private FragmentUserListBinding(@NonNull LinearLayout rootView, @NonNull ListView lvUsers,
      @NonNull LinearLayout userListRoot) {
    this.rootView = rootView;
    this.lvUsers = lvUsers;
    this.userListRoot = userListRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and attached by hand. A true attachToParent with a null parent
   * fails at addView.
   */
  @NonNull
  public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_users;
      ListView lvUsers = ViewBindings.findChildViewById(rootView, id);
      if (lvUsers == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a LinearLayout throws ClassCastException, not the
      // missing-view NullPointerException.
      LinearLayout userListRoot = (LinearLayout) rootView;

      return new FragmentUserListBinding((LinearLayout) rootView, lvUsers, userListRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
