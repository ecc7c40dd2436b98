/*
 * Ties the play screen layout to typed fields: navigation and home buttons, settings panel parts,
 * content and toolbar frames, an overlay container, a report background and the included table
 * layout. Both inflate overloads hand the layout root to bind, which checks the required child IDs
 * in order, builds the nested table binding as soon as its view is found, and takes the root
 * itself for playActivityRoot without a lookup. A missing child breaks to one error path that
 * throws with that ID's resource name.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;
import com.zennedex.conversationtherapy.util.overlay.OverlayLayout;

public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout borderSettings;

  /**
   * The app's own ImageButton class from ui.view; btnPrev uses the same type.
   */
  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrev;

  @NonNull
  public final ImageView closePlaySettings;

  @NonNull
  public final FrameLayout containerSettings;

  @NonNull
  public final FrameLayout contentPlay;

  @NonNull
  public final ImageView ivHome;

  /**
   * Nested binding for the included table layout, whose own children it resolves.
   */
  @NonNull
  public final TableLayoutBinding layoutTableSave;

  /**
   * OverlayLayout is a custom container from the app's util.overlay package.
   */
  @NonNull
  public final OverlayLayout overlayContainer;

  /**
   * Not a separate child: it is the root view itself, so it and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout playActivityRoot;

  @NonNull
  public final RelativeLayout settingsBackground;

  @NonNull
  public final FrameLayout toolbarPlay;

  @NonNull
  public final FrameLayout viewReportBg;

  private ActivityPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout borderSettings, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPrev, @NonNull ImageView closePlaySettings,
      @NonNull FrameLayout containerSettings, @NonNull FrameLayout contentPlay,
      @NonNull ImageView ivHome, @NonNull TableLayoutBinding layoutTableSave,
      @NonNull OverlayLayout overlayContainer, @NonNull RelativeLayout playActivityRoot,
      @NonNull RelativeLayout settingsBackground, @NonNull FrameLayout toolbarPlay,
      @NonNull FrameLayout viewReportBg) {
    this.rootView = rootView;
    this.borderSettings = borderSettings;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.closePlaySettings = closePlaySettings;
    this.containerSettings = containerSettings;
    this.contentPlay = contentPlay;
    this.ivHome = ivHome;
    this.layoutTableSave = layoutTableSave;
    this.overlayContainer = overlayContainer;
    this.playActivityRoot = playActivityRoot;
    this.settingsBackground = settingsBackground;
    this.toolbarPlay = toolbarPlay;
    this.viewReportBg = viewReportBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here because inflate would otherwise return the parent rather than the layout
    // root; attaching follows if asked for.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Records each ID as it is tried, so the error path can name the one that failed.
    int id;
    // Any break leaves this block early, skipping the constructor and reaching the throw.
    missingId: {
      id = R.id.border_settings;
      RelativeLayout borderSettings = ViewBindings.findChildViewById(rootView, id);
      if (borderSettings == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.close_play_settings;
      ImageView closePlaySettings = ViewBindings.findChildViewById(rootView, id);
      if (closePlaySettings == null) {
        break missingId;
      }

      id = R.id.container_settings;
      FrameLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
      if (containerSettings == null) {
        break missingId;
      }

      id = R.id.content_play;
      FrameLayout contentPlay = ViewBindings.findChildViewById(rootView, id);
      if (contentPlay == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.layout_table_save;
      View layoutTableSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableSave == null) {
        break missingId;
      }
      // Built right after its view is found, before overlay_container and the later IDs are
      // checked.
      TableLayoutBinding binding_layoutTableSave = TableLayoutBinding.bind(layoutTableSave);

      id = R.id.overlay_container;
      OverlayLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // No lookup and no break: the root is used directly, so this step can only fail through the
      // cast.
      RelativeLayout playActivityRoot = (RelativeLayout) rootView;

      id = R.id.settings_background;
      RelativeLayout settingsBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_play;
      FrameLayout toolbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlay == null) {
        break missingId;
      }

      id = R.id.view_report_bg;
      FrameLayout viewReportBg = ViewBindings.findChildViewById(rootView, id);
      if (viewReportBg == null) {
        break missingId;
      }

      // Thirteen public fields are filled; rootView and playActivityRoot receive the same cast
      // root.
      return new ActivityPlayBinding((RelativeLayout) rootView, borderSettings, btnNext, btnPrev,
          closePlaySettings, containerSettings, contentPlay, ivHome, binding_layoutTableSave,
          overlayContainer, playActivityRoot, settingsBackground, toolbarPlay, viewReportBg);
    }
    // getResourceName gives "package:id/entry", so a missing overlay container is reported with a
    // name ending in ":id/overlay_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
