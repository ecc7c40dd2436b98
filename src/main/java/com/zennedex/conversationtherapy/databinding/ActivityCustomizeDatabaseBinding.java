/*
 * Ties the views of the customize-database screen layout to typed fields, built either from a
 * freshly inflated layout or from an existing view. Both inflate overloads pass the layout root to
 * bind, which checks eight child IDs one after another, wraps the included back-title toolbar in
 * its own binding, and only then calls the private constructor. A lookup that finds nothing jumps
 * to a single error path that throws with the resource name of that ID.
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
import com.zennedex.conversationtherapy.ui.view.FGExpandableListView;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class ActivityCustomizeDatabaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  /**
   * The app's own ImageButton class from ui.view, not android.widget.ImageButton, as the import
   * shows.
   */
  @NonNull
  public final ImageButton btnResetToDefault;

  @NonNull
  public final View clickOverlay;

  /**
   * A custom list view class from the app's ui.view package, found under the shared listview ID.
   */
  @NonNull
  public final FGExpandableListView listview;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final TextView selectAllCheckBoxText;

  @NonNull
  public final View titleMirror;

  /**
   * Nested binding for the included back-title toolbar layout, not the home-title one used on
   * other screens.
   */
  @NonNull
  public final ToolbarBackTitleBinding toolbar;

  private ActivityCustomizeDatabaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull ImageButton btnResetToDefault,
      @NonNull View clickOverlay, @NonNull FGExpandableListView listview,
      @NonNull CheckBox selectAllCheckBox, @NonNull TextView selectAllCheckBoxText,
      @NonNull View titleMirror, @NonNull ToolbarBackTitleBinding toolbar) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.btnResetToDefault = btnResetToDefault;
    this.clickOverlay = clickOverlay;
    this.listview = listview;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllCheckBoxText = selectAllCheckBoxText;
    this.titleMirror = titleMirror;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root's layout_ attributes are therefore not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root and not the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_customize_database, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeDatabaseBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried; the error path reads it after a break.
    int id;
    missingId: {
      // IDs are checked in this order, so if both click_overlay and title_mirror are absent the
      // error names click_overlay, the earlier one.
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btn_reset_to_default;
      ImageButton btnResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnResetToDefault == null) {
        break missingId;
      }

      id = R.id.click_overlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.listview;
      FGExpandableListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBox;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.selectAllCheckBoxText;
      TextView selectAllCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBoxText == null) {
        break missingId;
      }

      id = R.id.title_mirror;
      View titleMirror = ViewBindings.findChildViewById(rootView, id);
      if (titleMirror == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's children are resolved by the nested binding, using the view found just above
      // as its root.
      ToolbarBackTitleBinding binding_toolbar = ToolbarBackTitleBinding.bind(toolbar);

      // rootView is cast here, so a root of any other type throws ClassCastException even after
      // every child was found.
      return new ActivityCustomizeDatabaseBinding((RelativeLayout) rootView, bottomControls,
          btnResetToDefault, clickOverlay, listview, selectAllCheckBox, selectAllCheckBoxText,
          titleMirror, binding_toolbar);
    }
    // Reached only through a break; the resource name is read from the root's Resources for the ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
