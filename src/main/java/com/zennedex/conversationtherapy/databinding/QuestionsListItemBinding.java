/*
 * Binds the questions_list_item layout, a row with a check box, an icon and a name text. inflate
 * builds the view tree, optionally adds it to a parent, and passes the root to bind. bind looks up
 * the three children in a fixed order and throws a NullPointerException naming the first one
 * missing. Unlike the preference bindings, no field here is an alias of the root.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class QuestionsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbQuestionSelected;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView questionName;

  private QuestionsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbQuestionSelected, @NonNull ImageView ivIcon,
      @NonNull TextView questionName) {
    this.rootView = rootView;
    this.cbQuestionSelected = cbQuestionSelected;
    this.ivIcon = ivIcon;
    this.questionName = questionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take layout params from its container.
    // The row is added by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.questions_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cb_question_selected, iv_icon, then question_name. A break leaves id on the
    // failed one, so a layout missing both the icon and the name reports iv_icon.
    missingId: {
      id = R.id.cb_question_selected;
      CheckBox cbQuestionSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbQuestionSelected == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.question_name;
      TextView questionName = ViewBindings.findChildViewById(rootView, id);
      if (questionName == null) {
        break missingId;
      }

      return new QuestionsListItemBinding((RelativeLayout) rootView, cbQuestionSelected, ivIcon,
          questionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
