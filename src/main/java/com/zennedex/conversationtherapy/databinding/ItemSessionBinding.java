/*
 * Holds typed references to a session row layout: two buttons of the app's ImageButton type with
 * ids btn_delete_record and btn_email, date and score text views, and an optional time text view.
 * inflate inflates R.layout.item_session and passes the root to bind. bind requires four children
 * and throws when any of them is absent, while tv_time alone may be null in the result.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnDeleteRecord;

  @NonNull
  public final ImageButton btnEmail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvScore;

  /**
   * Callers must null-check this field before use, because bind stores null when the layout has no
   * tv_time.
   */
  @Nullable
  public final TextView tvTime;

  private ItemSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnDeleteRecord, @NonNull ImageButton btnEmail,
      @NonNull TextView tvDate, @NonNull TextView tvScore, @Nullable TextView tvTime) {
    this.rootView = rootView;
    this.btnDeleteRecord = btnDeleteRecord;
    this.btnEmail = btnEmail;
    this.tvDate = tvDate;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added to parent afterwards only when asked. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks only the required lookups. If tv_score is missing, the message names tv_score; a
    // missing tv_time never reaches the error path because its lookup does not set id.
    missingId: {
      id = R.id.btn_delete_record;
      ImageButton btnDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRecord == null) {
        break missingId;
      }

      id = R.id.btn_email;
      ImageButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // tv_time is optional; it may be absent from some layout variants
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);

      // A null tvTime passes through to the constructor unchanged, while the root cast still
      // requires a RelativeLayout.
      return new ItemSessionBinding((RelativeLayout) rootView, btnDeleteRecord, btnEmail, tvDate,
          tvScore, tvTime);
    }
    // Turns the last required id that was tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
