/*
 * Ties the views of the choose-category screen layout to typed fields, either by inflating the
 * layout first or by binding an existing view. Both inflate overloads end in bind, which looks up
 * each required child by resource ID in a fixed order, wraps the included toolbar in its own
 * binding, and returns an object whose fields all point into one view tree. The first absent ID
 * stops the lookup and throws, so a constructed binding never holds a null field.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class ActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomControls;

  @NonNull
  public final View leftPadding;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final CheckBox selectAllCheckBox;

  @NonNull
  public final TextView selectAllCheckBoxText;

  /**
   * The toolbar comes from an included layout, so it is exposed as its own nested binding rather
   * than as a plain View.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  private ActivityChooseCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomControls, @NonNull View leftPadding,
      @NonNull ListView listview, @NonNull ImageView nextBtn, @NonNull CheckBox selectAllCheckBox,
      @NonNull TextView selectAllCheckBoxText, @NonNull ToolbarHomeTitleBinding toolbar) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.leftPadding = leftPadding;
    this.listview = listview;
    this.nextBtn = nextBtn;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllCheckBoxText = selectAllCheckBoxText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent instead of the layout root when it attaches; the parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: any break skips the constructor call and falls through to the throw below.
    missingId: {
      id = R.id.bottom_controls;
      RelativeLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.leftPadding;
      View leftPadding = ViewBindings.findChildViewById(rootView, id);
      if (leftPadding == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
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

      id = R.id.toolbar;
      // Found as a plain View, then handed to the nested binding's bind to resolve the toolbar's
      // own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityChooseCategoryBinding((RelativeLayout) rootView, bottomControls,
          leftPadding, listview, nextBtn, selectAllCheckBox, selectAllCheckBoxText,
          binding_toolbar);
    }
    // getResourceName yields text of the form "package:id/entry", so a missing list view is
    // reported as ending in ":id/listview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
