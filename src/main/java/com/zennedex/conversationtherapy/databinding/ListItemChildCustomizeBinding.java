/*
 * Connects the views of the list_item_child_customize layout to typed fields, so callers can use
 * them without looking up ids again. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by id in a fixed order and builds an instance only when
 * every lookup succeeds. If a child is missing, the lookups stop and a NullPointerException names
 * the first absent id. The instance holds only these view references, each set once in the
 * constructor.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ListItemChildCustomizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnRevert;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final SegmentedGroup diffSwitch;

  @NonNull
  public final ImageView ivThumb;

  /**
   * This is the same object as rootView, because bind takes it from the root itself instead of
   * searching the children.
   */
  @NonNull
  public final RelativeLayout listItemRoot;

  @NonNull
  public final RadioButton tvAdultEnabled;

  @NonNull
  public final RadioButton tvChildEnabled;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RadioButton tvTeenEnabled;

  private ListItemChildCustomizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnEdit,
      @NonNull ImageButton btnRevert, @NonNull CheckBox cbSelect, @NonNull SegmentedGroup diffSwitch,
      @NonNull ImageView ivThumb, @NonNull RelativeLayout listItemRoot,
      @NonNull RadioButton tvAdultEnabled, @NonNull RadioButton tvChildEnabled,
      @NonNull TextView tvName, @NonNull RadioButton tvTeenEnabled) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRevert = btnRevert;
    this.cbSelect = cbSelect;
    this.diffSwitch = diffSwitch;
    this.ivThumb = ivThumb;
    this.listItemRoot = listItemRoot;
    this.tvAdultEnabled = tvAdultEnabled;
    this.tvChildEnabled = tvChildEnabled;
    this.tvName = tvName;
    this.tvTeenEnabled = tvTeenEnabled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are created for the layout's root view.
   */
  @NonNull
  public static ListItemChildCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChildCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the layout's own top view, which
    // bind needs; with attach set to true, inflate would return the parent instead. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_child_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so a break leaves id holding the view that failed.
   * For example, if btn_edit is found but btn_revert is not, id is R.id.btn_revert at the break
   * and the message names that resource. A child found under the right id but with a different
   * class throws ClassCastException instead.
   */
  @NonNull
  public static ListItemChildCustomizeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_edit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_revert;
      ImageButton btnRevert = ViewBindings.findChildViewById(rootView, id);
      if (btnRevert == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.diff_switch;
      SegmentedGroup diffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (diffSwitch == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // No id is recorded here because this is a cast of the root, not a lookup. If the root is
      // not a RelativeLayout, ClassCastException is thrown at this point, after the first five
      // lookups have already succeeded.
      RelativeLayout listItemRoot = (RelativeLayout) rootView;

      id = R.id.tv_adult_enabled;
      RadioButton tvAdultEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvAdultEnabled == null) {
        break missingId;
      }

      id = R.id.tv_child_enabled;
      RadioButton tvChildEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvChildEnabled == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_teen_enabled;
      RadioButton tvTeenEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenEnabled == null) {
        break missingId;
      }

      return new ListItemChildCustomizeBinding((RelativeLayout) rootView, btnEdit, btnRevert,
          cbSelect, diffSwitch, ivThumb, listItemRoot, tvAdultEnabled, tvChildEnabled, tvName,
          tvTeenEnabled);
    }
    // Reached only through a break, so id always holds the resource that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
