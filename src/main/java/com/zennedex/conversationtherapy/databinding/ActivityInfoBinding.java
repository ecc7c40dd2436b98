/*
 * Ties the views of the info screen layout to typed fields: a web view for content, two images, a
 * text view for a URL, a linear layout and the home toolbar. Both inflate overloads feed the
 * layout root into bind, which checks each required child in order and builds the included
 * toolbar's own binding before calling the private constructor. The first ID that finds no view
 * ends the lookup with a NullPointerException naming that resource.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.LollipopWebView;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LollipopWebView is the app's own web view class from ui.view.
   */
  @NonNull
  public final LollipopWebView contentWebview;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView logoName;

  @NonNull
  public final TextView textUrl;

  /**
   * Nested binding for the included home toolbar layout.
   */
  @NonNull
  public final ToolbarHomeBinding toolbar;

  private ActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LollipopWebView contentWebview, @NonNull ImageView imageView1,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView logoName, @NonNull TextView textUrl,
      @NonNull ToolbarHomeBinding toolbar) {
    this.rootView = rootView;
    this.contentWebview = contentWebview;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.logoName = logoName;
    this.textUrl = textUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; the parent, when
    // present, only provides layout parameters here.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    // Attaching needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID in progress so the error message can name it.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.content_webview;
      LollipopWebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.logo_name;
      ImageView logoName = ViewBindings.findChildViewById(rootView, id);
      if (logoName == null) {
        break missingId;
      }

      id = R.id.text_url;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view found above becomes the root of its own binding.
      ToolbarHomeBinding binding_toolbar = ToolbarHomeBinding.bind(toolbar);

      // The cast requires the inflated root to be a RelativeLayout.
      return new ActivityInfoBinding((RelativeLayout) rootView, contentWebview, imageView1,
          linearLayout1, logoName, textUrl, binding_toolbar);
    }
    // getResourceName returns "package:id/entry", so a missing web view is reported with a name
    // ending in ":id/content_webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
