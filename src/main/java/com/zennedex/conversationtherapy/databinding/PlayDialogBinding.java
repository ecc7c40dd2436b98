/*
 * Binds the play_dialog layout: a list view, its container and an included title section. The
 * title section is wrapped in its own DialogTitleResultBinding instead of a raw view. bind finds
 * dialog_list, dialog_list_container and title_container in that order, and stops at the first one
 * missing with a NullPointerException naming it. Only after all three are found is the title view
 * handed to DialogTitleResultBinding.bind and the result stored.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class PlayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView dialogList;

  @NonNull
  public final RelativeLayout dialogListContainer;

  /**
   * Holds a nested binding built by DialogTitleResultBinding.bind from the title_container view,
   * so title children are reached through it.
   */
  @NonNull
  public final DialogTitleResultBinding titleContainer;

  private PlayDialogBinding(@NonNull RelativeLayout rootView, @NonNull ListView dialogList,
      @NonNull RelativeLayout dialogListContainer,
      @NonNull DialogTitleResultBinding titleContainer) {
    this.rootView = rootView;
    this.dialogList = dialogList;
    this.dialogListContainer = dialogListContainer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the layout's own view; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.play_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDialogBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dialog_list;
      ListView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.dialog_list_container;
      RelativeLayout dialogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogListContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      // Found as a plain View because it is only passed on to the nested bind, not stored
      // directly.
      View titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure thrown by the nested bind leaves this
      // method unchanged rather than through the missing-view path below.
      DialogTitleResultBinding binding_titleContainer = DialogTitleResultBinding.bind(titleContainer);

      return new PlayDialogBinding((RelativeLayout) rootView, dialogList, dialogListContainer,
          binding_titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
