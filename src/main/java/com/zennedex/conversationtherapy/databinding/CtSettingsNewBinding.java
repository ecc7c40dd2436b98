/*
 * Binds the ct_settings_new layout to typed, final fields. The layout has three expand checkboxes,
 * each paired by name with a FrameLayout title, three numbered FrameLayout slots, a scroll view, a
 * toolbar container and an inner ConstraintLayout. The inflate overloads inflate
 * R.layout.ct_settings_new and pass its root to bind. bind looks up each id in order and builds
 * the binding only if all are present; otherwise it throws a NullPointerException naming the first
 * missing id. No listeners are attached here, so any behaviour comes from code that holds the
 * binding.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class CtSettingsNewBinding implements ViewBinding {
  /**
   * This is the outer RelativeLayout returned by getRoot, and it is distinct from the root field
   * further down.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The checkboxes are stored as found. This class sets no checked state and no listener, so
   * toggling has no effect until a caller reacts to it.
   */
  @NonNull
  public final AppCompatCheckBox generalExpand;

  @NonNull
  public final FrameLayout generalTitle;

  @NonNull
  public final AppCompatCheckBox groupExpand;

  @NonNull
  public final FrameLayout groupTitle;

  @NonNull
  public final AppCompatCheckBox individualExpand;

  @NonNull
  public final FrameLayout individualTitle;

  @NonNull
  public final ImageView listenCatImage;

  @NonNull
  public final TextView listenCatTitle;

  /**
   * This is a ConstraintLayout whose id is root, found inside the tree like any other child. It is
   * not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollSettings;

  /**
   * These three containers are numbered 1 to 3; nothing in this class adds content to them.
   */
  @NonNull
  public final FrameLayout settingsFragment1;

  @NonNull
  public final FrameLayout settingsFragment2;

  @NonNull
  public final FrameLayout settingsFragment3;

  /**
   * This is a plain FrameLayout rather than a nested binding, so this class exposes nothing inside
   * it.
   */
  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Only bind calls this constructor, after each lookup has succeeded, and the arguments follow
   * the field order.
   */
  private CtSettingsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox generalExpand, @NonNull FrameLayout generalTitle,
      @NonNull AppCompatCheckBox groupExpand, @NonNull FrameLayout groupTitle,
      @NonNull AppCompatCheckBox individualExpand, @NonNull FrameLayout individualTitle,
      @NonNull ImageView listenCatImage, @NonNull TextView listenCatTitle,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollSettings,
      @NonNull FrameLayout settingsFragment1, @NonNull FrameLayout settingsFragment2,
      @NonNull FrameLayout settingsFragment3, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.generalExpand = generalExpand;
    this.generalTitle = generalTitle;
    this.groupExpand = groupExpand;
    this.groupTitle = groupTitle;
    this.individualExpand = individualExpand;
    this.individualTitle = individualTitle;
    this.listenCatImage = listenCatImage;
    this.listenCatTitle = listenCatTitle;
    this.root = root;
    this.scrollSettings = scrollSettings;
    this.settingsFragment1 = settingsFragment1;
    this.settingsFragment2 = settingsFragment2;
    this.settingsFragment3 = settingsFragment3;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // It returns rootView, not the root field. Code that needs the ConstraintLayout must use root
    // explicitly.
    return rootView;
  }

  @NonNull
  public static CtSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so LayoutParams match its
    // type, and the optional add is done by hand.
    View root = inflater.inflate(R.layout.ct_settings_new, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the add, a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static CtSettingsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks to the throw below with id naming that view. Only a
    // full pass reaches the return.
    missingId: {
      // The order here fixes which id is reported when several are missing. For example, with
      // general_expand and toolbar_container both absent, general_expand is named.
      id = R.id.general_expand;
      AppCompatCheckBox generalExpand = ViewBindings.findChildViewById(rootView, id);
      if (generalExpand == null) {
        break missingId;
      }

      id = R.id.general_title;
      FrameLayout generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      id = R.id.group_expand;
      AppCompatCheckBox groupExpand = ViewBindings.findChildViewById(rootView, id);
      if (groupExpand == null) {
        break missingId;
      }

      id = R.id.group_title;
      FrameLayout groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.individual_expand;
      AppCompatCheckBox individualExpand = ViewBindings.findChildViewById(rootView, id);
      if (individualExpand == null) {
        break missingId;
      }

      id = R.id.individual_title;
      FrameLayout individualTitle = ViewBindings.findChildViewById(rootView, id);
      if (individualTitle == null) {
        break missingId;
      }

      id = R.id.listen_cat_image;
      ImageView listenCatImage = ViewBindings.findChildViewById(rootView, id);
      if (listenCatImage == null) {
        break missingId;
      }

      id = R.id.listen_cat_title;
      TextView listenCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (listenCatTitle == null) {
        break missingId;
      }

      id = R.id.root;
      // findChildViewById searches inside rootView, and the view it finds is kept separately from
      // rootView itself.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollSettings;
      ScrollView scrollSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollSettings == null) {
        break missingId;
      }

      id = R.id.settings_fragment_1;
      FrameLayout settingsFragment1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment1 == null) {
        break missingId;
      }

      id = R.id.settings_fragment_2;
      FrameLayout settingsFragment2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment2 == null) {
        break missingId;
      }

      id = R.id.settings_fragment_3;
      FrameLayout settingsFragment3 = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment3 == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all fourteen lookups pass, so a wrong root
      // type surfaces as ClassCastException at this point.
      return new CtSettingsNewBinding((RelativeLayout) rootView, generalExpand, generalTitle,
          groupExpand, groupTitle, individualExpand, individualTitle, listenCatImage, listenCatTitle,
          root, scrollSettings, settingsFragment1, settingsFragment2, settingsFragment3,
          toolbarContainer);
    }
    // getResourceName maps the int id to its package:type/entry name. For example, a missing
    // toolbar_container gives a message ending in id/toolbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever seeing a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
