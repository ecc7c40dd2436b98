/*
 * Holds typed references to the user hub warning layout: a title, body text, a dont_show checkbox
 * with its label, a FrameLayout with id btn_ok, and a centerView. inflate inflates
 * R.layout.fragment_user_hub_warning and passes the root to bind, which checks the required
 * children in a fixed order. The public field root and the private rootView refer to the same
 * RelativeLayout, so callers can use either one.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentUserHubWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final FrameLayout btnOk;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final CheckBox dontShow;

  @NonNull
  public final TextView dontShowText;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textContent;

  private FragmentUserHubWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertTitle, @NonNull FrameLayout btnOk, @NonNull View centerView,
      @NonNull CheckBox dontShow, @NonNull TextView dontShowText, @NonNull RelativeLayout root,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.btnOk = btnOk;
    this.centerView = centerView;
    this.dontShow = dontShow;
    this.dontShowText = dontShowText;
    this.root = root;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHubWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the detached root because false is passed, and the root is then added by
   * hand. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentUserHubWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_hub_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserHubWarningBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path reports the first missing child. For
    // example, with alertTitle present and btn_ok absent, the message names btn_ok, and centerView
    // through text_content are not checked.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.dont_show;
      CheckBox dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.dont_show_text;
      TextView dontShowText = ViewBindings.findChildViewById(rootView, id);
      if (dontShowText == null) {
        break missingId;
      }

      // This cast needs no lookup and leaves id unchanged. A root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view NullPointerException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The same root object is stored twice, once as the private rootView and once as the public
      // root field.
      return new FragmentUserHubWarningBinding((RelativeLayout) rootView, alertTitle, btnOk,
          centerView, dontShow, dontShowText, root, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
