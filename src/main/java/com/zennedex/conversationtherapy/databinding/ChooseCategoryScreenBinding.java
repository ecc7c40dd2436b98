/*
 * Holds typed, final references to the views of the choose_category_screen layout that callers
 * use, so they need no repeated id lookups. The inflate overloads build the view tree from
 * R.layout.choose_category_screen and pass its root to bind. bind finds each child by id and wraps
 * the included toolbar in its own ToolbarHomeTitleBinding before calling the private constructor.
 * Each field is set once, so an instance describes exactly one inflated tree, and a second inflate
 * yields a separate instance. If a required view cannot be found, construction stops with a
 * NullPointerException that names its resource id.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private.
 */
public final class ChooseCategoryScreenBinding implements ViewBinding {
  /**
   * This is the top of the tree; bind casts the view it receives to RelativeLayout, so a layout
   * with any other root type fails with ClassCastException rather than a missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView advSettingsBtn;

  @NonNull
  public final RelativeLayout bottomButtons;

  @NonNull
  public final View categoriesLine;

  @NonNull
  public final FrameLayout categoriesTab;

  @NonNull
  public final FrameLayout categoryFragment;

  @NonNull
  public final LinearLayout chooseRadioGroup;

  @NonNull
  public final View clickOverlay;

  @NonNull
  public final ImageView imageCategories;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final ImageView imageUsers;

  @NonNull
  public final TextView lblChoose;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView nextFragmentBtn;

  @NonNull
  public final ImageView prevBtn;

  /**
   * Guideline is a ConstraintLayout helper that positions other views but draws nothing itself.
   */
  @NonNull
  public final Guideline settingsEnd;

  @NonNull
  public final FrameLayout settingsFragment;

  @NonNull
  public final View settingsLine;

  /**
   * Space views draw nothing and only occupy room in the layout; settingsMinus, settingsPlus and
   * usersPlus are of this type.
   */
  @NonNull
  public final Space settingsMinus;

  @NonNull
  public final Space settingsPlus;

  @NonNull
  public final FrameLayout settingsTab;

  @NonNull
  public final TextView textCategories;

  @NonNull
  public final TextView textSettings;

  @NonNull
  public final TextView textUsers;

  /**
   * This field is not a view but a nested binding for the included toolbar layout, so the
   * toolbar's own children are reached through its fields.
   */
  @NonNull
  public final ToolbarHomeTitleBinding toolbar;

  @NonNull
  public final Guideline usersEnd;

  @NonNull
  public final FrameLayout usersFragment;

  @NonNull
  public final View usersLine;

  @NonNull
  public final Space usersPlus;

  @NonNull
  public final FrameLayout usersTab;

  private ChooseCategoryScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView advSettingsBtn,
      @NonNull RelativeLayout bottomButtons, @NonNull View categoriesLine,
      @NonNull FrameLayout categoriesTab, @NonNull FrameLayout categoryFragment,
      @NonNull LinearLayout chooseRadioGroup, @NonNull View clickOverlay,
      @NonNull ImageView imageCategories, @NonNull ImageView imageSettings,
      @NonNull ImageView imageUsers, @NonNull TextView lblChoose, @NonNull ImageView nextBtn,
      @NonNull ImageView nextFragmentBtn, @NonNull ImageView prevBtn,
      @NonNull Guideline settingsEnd, @NonNull FrameLayout settingsFragment,
      @NonNull View settingsLine, @NonNull Space settingsMinus, @NonNull Space settingsPlus,
      @NonNull FrameLayout settingsTab, @NonNull TextView textCategories,
      @NonNull TextView textSettings, @NonNull TextView textUsers,
      @NonNull ToolbarHomeTitleBinding toolbar, @NonNull Guideline usersEnd,
      @NonNull FrameLayout usersFragment, @NonNull View usersLine, @NonNull Space usersPlus,
      @NonNull FrameLayout usersTab) {
    this.rootView = rootView;
    this.advSettingsBtn = advSettingsBtn;
    this.bottomButtons = bottomButtons;
    this.categoriesLine = categoriesLine;
    this.categoriesTab = categoriesTab;
    this.categoryFragment = categoryFragment;
    this.chooseRadioGroup = chooseRadioGroup;
    this.clickOverlay = clickOverlay;
    this.imageCategories = imageCategories;
    this.imageSettings = imageSettings;
    this.imageUsers = imageUsers;
    this.lblChoose = lblChoose;
    this.nextBtn = nextBtn;
    this.nextFragmentBtn = nextFragmentBtn;
    this.prevBtn = prevBtn;
    this.settingsEnd = settingsEnd;
    this.settingsFragment = settingsFragment;
    this.settingsLine = settingsLine;
    this.settingsMinus = settingsMinus;
    this.settingsPlus = settingsPlus;
    this.settingsTab = settingsTab;
    this.textCategories = textCategories;
    this.textSettings = textSettings;
    this.textUsers = textUsers;
    this.toolbar = toolbar;
    this.usersEnd = usersEnd;
    this.usersFragment = usersFragment;
    this.usersLine = usersLine;
    this.usersPlus = usersPlus;
    this.usersTab = usersTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCategoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCategoryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so the root's
    // layout_ attributes become LayoutParams for that parent type, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.choose_category_screen, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ChooseCategoryScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out with id
    // still naming the missing view, and control falls through to the throw. Reaching the return
    // means all lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if advSettingsBtn
      // and usersTab were both absent, only advSettingsBtn would be reported.
      id = R.id.advSettingsBtn;
      ImageView advSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (advSettingsBtn == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      RelativeLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.categories_line;
      View categoriesLine = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLine == null) {
        break missingId;
      }

      id = R.id.categories_tab;
      FrameLayout categoriesTab = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTab == null) {
        break missingId;
      }

      id = R.id.category_fragment;
      FrameLayout categoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (categoryFragment == null) {
        break missingId;
      }

      id = R.id.choose_radio_group;
      LinearLayout chooseRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseRadioGroup == null) {
        break missingId;
      }

      id = R.id.click_overlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.image_categories;
      ImageView imageCategories = ViewBindings.findChildViewById(rootView, id);
      if (imageCategories == null) {
        break missingId;
      }

      id = R.id.image_settings;
      ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      id = R.id.image_users;
      ImageView imageUsers = ViewBindings.findChildViewById(rootView, id);
      if (imageUsers == null) {
        break missingId;
      }

      id = R.id.lbl_choose;
      TextView lblChoose = ViewBindings.findChildViewById(rootView, id);
      if (lblChoose == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextFragmentBtn;
      ImageView nextFragmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextFragmentBtn == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.settingsEnd;
      Guideline settingsEnd = ViewBindings.findChildViewById(rootView, id);
      if (settingsEnd == null) {
        break missingId;
      }

      id = R.id.settings_fragment;
      FrameLayout settingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragment == null) {
        break missingId;
      }

      id = R.id.settings_line;
      View settingsLine = ViewBindings.findChildViewById(rootView, id);
      if (settingsLine == null) {
        break missingId;
      }

      id = R.id.settingsMinus;
      Space settingsMinus = ViewBindings.findChildViewById(rootView, id);
      if (settingsMinus == null) {
        break missingId;
      }

      id = R.id.settingsPlus;
      Space settingsPlus = ViewBindings.findChildViewById(rootView, id);
      if (settingsPlus == null) {
        break missingId;
      }

      id = R.id.settings_tab;
      FrameLayout settingsTab = ViewBindings.findChildViewById(rootView, id);
      if (settingsTab == null) {
        break missingId;
      }

      id = R.id.text_categories;
      TextView textCategories = ViewBindings.findChildViewById(rootView, id);
      if (textCategories == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.text_users;
      TextView textUsers = ViewBindings.findChildViewById(rootView, id);
      if (textUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because its concrete type is left to the nested
      // binding that wraps it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built at this point, before the lookups that follow, and it is what
      // the toolbar field holds.
      ToolbarHomeTitleBinding binding_toolbar = ToolbarHomeTitleBinding.bind(toolbar);

      id = R.id.usersEnd;
      Guideline usersEnd = ViewBindings.findChildViewById(rootView, id);
      if (usersEnd == null) {
        break missingId;
      }

      id = R.id.users_fragment;
      FrameLayout usersFragment = ViewBindings.findChildViewById(rootView, id);
      if (usersFragment == null) {
        break missingId;
      }

      id = R.id.users_line;
      View usersLine = ViewBindings.findChildViewById(rootView, id);
      if (usersLine == null) {
        break missingId;
      }

      id = R.id.usersPlus;
      Space usersPlus = ViewBindings.findChildViewById(rootView, id);
      if (usersPlus == null) {
        break missingId;
      }

      id = R.id.users_tab;
      FrameLayout usersTab = ViewBindings.findChildViewById(rootView, id);
      if (usersTab == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every lookup, so a wrong root type
      // shows up only when all ids were found.
      return new ChooseCategoryScreenBinding((RelativeLayout) rootView, advSettingsBtn, bottomButtons,
          categoriesLine, categoriesTab, categoryFragment, chooseRadioGroup, clickOverlay,
          imageCategories, imageSettings, imageUsers, lblChoose, nextBtn, nextFragmentBtn, prevBtn,
          settingsEnd, settingsFragment, settingsLine, settingsMinus, settingsPlus, settingsTab,
          textCategories, textSettings, textUsers, binding_toolbar, usersEnd, usersFragment,
          usersLine, usersPlus, usersTab);
    }
    // getResourceName turns the int id back into its full package:type/entry name. For example,
    // with bottomButtons missing, the message ends in id/bottomButtons.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
