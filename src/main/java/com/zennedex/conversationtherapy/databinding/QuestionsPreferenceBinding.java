/*
 * Binds the questions_preference layout. It holds ten check boxes, each paired with a text view,
 * two LinearLayouts named first_line and second_line, and a nested hint section. inflate creates
 * the tree and passes its root to bind. bind resolves every required child by id, builds the
 * nested PreferencesHintBinding from the we child, and only then calls the private constructor.
 * Any absent id ends the lookup with a NullPointerException naming it. The root view is stored
 * twice, as rootView and as helpFrameLayout.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class QuestionsPreferenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final RelativeLayout helpFrameLayout;

  /**
   * The check boxes item1 to item10 pair by number with the itemNText views. Fields are declared
   * in name order, so item10 and item10Text sit between item1 and item1Text.
   */
  @NonNull
  public final AppCompatCheckBox item1;

  @NonNull
  public final AppCompatCheckBox item10;

  @NonNull
  public final TextView item10Text;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final AppCompatCheckBox item2;

  @NonNull
  public final TextView item2Text;

  @NonNull
  public final AppCompatCheckBox item3;

  @NonNull
  public final TextView item3Text;

  @NonNull
  public final AppCompatCheckBox item4;

  @NonNull
  public final TextView item4Text;

  @NonNull
  public final AppCompatCheckBox item5;

  @NonNull
  public final TextView item5Text;

  @NonNull
  public final AppCompatCheckBox item6;

  @NonNull
  public final TextView item6Text;

  @NonNull
  public final AppCompatCheckBox item7;

  @NonNull
  public final TextView item7Text;

  @NonNull
  public final AppCompatCheckBox item8;

  @NonNull
  public final TextView item8Text;

  @NonNull
  public final AppCompatCheckBox item9;

  @NonNull
  public final TextView item9Text;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final PreferencesHintBinding we;

  /**
   * Parameters follow the same name order as the fields, so item10 comes right after item1. All
   * ten check boxes share a type, as do all ten text views, so a swapped argument still compiles
   * but wires the wrong view to the field.
   */
  private QuestionsPreferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstLine, @NonNull RelativeLayout helpFrameLayout,
      @NonNull AppCompatCheckBox item1, @NonNull AppCompatCheckBox item10,
      @NonNull TextView item10Text, @NonNull TextView item1Text, @NonNull AppCompatCheckBox item2,
      @NonNull TextView item2Text, @NonNull AppCompatCheckBox item3, @NonNull TextView item3Text,
      @NonNull AppCompatCheckBox item4, @NonNull TextView item4Text,
      @NonNull AppCompatCheckBox item5, @NonNull TextView item5Text,
      @NonNull AppCompatCheckBox item6, @NonNull TextView item6Text,
      @NonNull AppCompatCheckBox item7, @NonNull TextView item7Text,
      @NonNull AppCompatCheckBox item8, @NonNull TextView item8Text,
      @NonNull AppCompatCheckBox item9, @NonNull TextView item9Text,
      @NonNull LinearLayout secondLine, @NonNull PreferencesHintBinding we) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.helpFrameLayout = helpFrameLayout;
    this.item1 = item1;
    this.item10 = item10;
    this.item10Text = item10Text;
    this.item1Text = item1Text;
    this.item2 = item2;
    this.item2Text = item2Text;
    this.item3 = item3;
    this.item3Text = item3Text;
    this.item4 = item4;
    this.item4Text = item4Text;
    this.item5 = item5;
    this.item5Text = item5Text;
    this.item6 = item6;
    this.item6Text = item6Text;
    this.item7 = item7;
    this.item7Text = item7Text;
    this.item8 = item8;
    this.item8Text = item8Text;
    this.item9 = item9;
    this.item9Text = item9Text;
    this.secondLine = secondLine;
    this.we = we;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attaching, so the root is returned detached and without
   * layout params derived from a parent.
   */
  @NonNull
  public static QuestionsPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's root, which bind
    // needs. Attaching is done afterwards with addView when attachToParent is true, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.questions_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id left on the resource that failed. A
    // normal pass returns from inside the block, so the throw is reached only on a miss.
    missingId: {
      id = R.id.first_line;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      // The root itself is exposed as helpFrameLayout. This cast, like the one in the return,
      // requires the layout root to be a RelativeLayout.
      RelativeLayout helpFrameLayout = (RelativeLayout) rootView;

      // The check boxes and their texts are looked up in name order: item1, item10, item10_text,
      // item1_text, item2 and so on. If item2 and item10 are both gone, item10 is the one
      // reported.
      id = R.id.item1;
      AppCompatCheckBox item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item10;
      AppCompatCheckBox item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item10_text;
      TextView item10Text = ViewBindings.findChildViewById(rootView, id);
      if (item10Text == null) {
        break missingId;
      }

      id = R.id.item1_text;
      TextView item1Text = ViewBindings.findChildViewById(rootView, id);
      if (item1Text == null) {
        break missingId;
      }

      id = R.id.item2;
      AppCompatCheckBox item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2_text;
      TextView item2Text = ViewBindings.findChildViewById(rootView, id);
      if (item2Text == null) {
        break missingId;
      }

      id = R.id.item3;
      AppCompatCheckBox item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item3_text;
      TextView item3Text = ViewBindings.findChildViewById(rootView, id);
      if (item3Text == null) {
        break missingId;
      }

      id = R.id.item4;
      AppCompatCheckBox item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item4_text;
      TextView item4Text = ViewBindings.findChildViewById(rootView, id);
      if (item4Text == null) {
        break missingId;
      }

      id = R.id.item5;
      AppCompatCheckBox item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item5_text;
      TextView item5Text = ViewBindings.findChildViewById(rootView, id);
      if (item5Text == null) {
        break missingId;
      }

      id = R.id.item6;
      AppCompatCheckBox item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item6_text;
      TextView item6Text = ViewBindings.findChildViewById(rootView, id);
      if (item6Text == null) {
        break missingId;
      }

      id = R.id.item7;
      AppCompatCheckBox item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item7_text;
      TextView item7Text = ViewBindings.findChildViewById(rootView, id);
      if (item7Text == null) {
        break missingId;
      }

      id = R.id.item8;
      AppCompatCheckBox item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item8_text;
      TextView item8Text = ViewBindings.findChildViewById(rootView, id);
      if (item8Text == null) {
        break missingId;
      }

      id = R.id.item9;
      AppCompatCheckBox item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.item9_text;
      TextView item9Text = ViewBindings.findChildViewById(rootView, id);
      if (item9Text == null) {
        break missingId;
      }

      id = R.id.second_line;
      LinearLayout secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // The nested hint section is checked last. Its own ids are verified by
      // PreferencesHintBinding.bind, and any exception from there passes through unchanged.
      id = R.id.we;
      View we = ViewBindings.findChildViewById(rootView, id);
      if (we == null) {
        break missingId;
      }
      PreferencesHintBinding binding_we = PreferencesHintBinding.bind(we);

      // Arguments follow the lookup order exactly: firstLine, helpFrameLayout, the item views in
      // name order, then secondLine and the nested binding.
      return new QuestionsPreferenceBinding((RelativeLayout) rootView, firstLine, helpFrameLayout,
          item1, item10, item10Text, item1Text, item2, item2Text, item3, item3Text, item4, item4Text,
          item5, item5Text, item6, item6Text, item7, item7Text, item8, item8Text, item9, item9Text,
          secondLine, binding_we);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
