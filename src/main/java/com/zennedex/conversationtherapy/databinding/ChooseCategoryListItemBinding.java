/*
 * Binds choose_category_list_item, a RelativeLayout row with a CheckBox, a name TextView and a
 * word count TextView. The inflate overloads create the row and pass it to bind, which finds the
 * three children by id and sets root to the row itself. A missing child makes bind throw a
 * NullPointerException with that child's resource name, so a returned binding has every reference
 * set.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ChooseCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox categoryCheckBox;

  @NonNull
  public final TextView categoryName;

  /**
   * The same object as rootView and getRoot(), taken by casting in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView wordCount;

  private ChooseCategoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox categoryCheckBox, @NonNull TextView categoryName,
      @NonNull RelativeLayout root, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
    this.categoryName = categoryName;
    this.root = root;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the row layout params without adding it; if the
    // parent is an AdapterView, attachToParent must stay false, since AdapterView.addView throws
    // UnsupportedOperationException.
    View root = inflater.inflate(R.layout.choose_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run categoryCheckBox, categoryName, wordCount; a row missing both TextViews reports
    // categoryName.
    missingId: {
      id = R.id.categoryCheckBox;
      CheckBox categoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckBox == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // No id is assigned for this step, so it never appears in the message; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.wordCount;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      return new ChooseCategoryListItemBinding((RelativeLayout) rootView, categoryCheckBox,
          categoryName, root, wordCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
