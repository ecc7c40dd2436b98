/*
 * Binds the table_layout view tree, a FrameLayout root with one required child. inflate builds the
 * tree and passes its root to bind. bind fetches wv_table and throws a NullPointerException naming
 * it when it is absent. The root is exposed twice, through getRoot and through the rootLayout
 * field.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.LollipopWebView;

public final class TableLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LollipopWebView wvTable;

  private TableLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull LollipopWebView wvTable) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.wvTable = wvTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // There is no separate lookup for rootLayout: it is the root cast to FrameLayout. A layout
    // with another root type fails here with ClassCastException before wv_table is checked.
    FrameLayout rootLayout = (FrameLayout) rootView;
    id = R.id.wv_table;
    LollipopWebView wvTable = ViewBindings.findChildViewById(rootView, id);
    if (wvTable == null) {
      // With a single required child there is no labeled block, so the message is built and thrown
      // in place.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TableLayoutBinding((FrameLayout) rootView, rootLayout, wvTable);
  }
}
