/*
 * Binds the fragment_sessions layout, a LinearLayout root with several header text views, a
 * results table header layout and a ListView, to typed fields. The inflate overloads inflate the
 * layout and delegate to bind. bind checks six required views in field-name order and throws a
 * NullPointerException naming the first one missing. timeHeader alone is unchecked and may be
 * null.
 */
package com.zennedex.conversationtherapy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedex.conversationtherapy.R;

public final class FragmentSessionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final TextView deleteHeader;

  @NonNull
  public final TextView emailHeader;

  @NonNull
  public final ListView lvSessions;

  @NonNull
  public final RelativeLayout resultsTableHeader;

  @NonNull
  public final TextView scoreHeader;

  /**
   * The only optional field: it is null when the inflated layout has no time_header view, so
   * callers must check it before use.
   */
  @Nullable
  public final TextView timeHeader;

  /**
   * Private; bind is the single path that creates instances, and it calls this only after the
   * required views have been found.
   */
  private FragmentSessionsBinding(@NonNull LinearLayout rootView, @NonNull TextView dateHeader,
      @NonNull TextView deleteHeader, @NonNull TextView emailHeader, @NonNull ListView lvSessions,
      @NonNull RelativeLayout resultsTableHeader, @NonNull TextView scoreHeader,
      @Nullable TextView timeHeader) {
    this.rootView = rootView;
    this.dateHeader = dateHeader;
    this.deleteHeader = deleteHeader;
    this.emailHeader = emailHeader;
    this.lvSessions = lvSessions;
    this.resultsTableHeader = resultsTableHeader;
    this.scoreHeader = scoreHeader;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, comes back; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The id variable always holds the id of the lookup in progress, so a break leaves with the id
    // that was not found.
    missingId: {
      id = R.id.date_header;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.delete_header;
      TextView deleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (deleteHeader == null) {
        break missingId;
      }

      id = R.id.email_header;
      TextView emailHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.lv_sessions;
      ListView lvSessions = ViewBindings.findChildViewById(rootView, id);
      if (lvSessions == null) {
        break missingId;
      }

      id = R.id.results_table_header;
      RelativeLayout resultsTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultsTableHeader == null) {
        break missingId;
      }

      id = R.id.score_header;
      TextView scoreHeader = ViewBindings.findChildViewById(rootView, id);
      if (scoreHeader == null) {
        break missingId;
      }

      // Fetched without updating id or checking for null, so its absence never causes bind to
      // fail.
      TextView timeHeader = ViewBindings.findChildViewById(rootView, R.id.time_header);

      // The cast requires the root passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown after all lookups have already succeeded.
      return new FragmentSessionsBinding((LinearLayout) rootView, dateHeader, deleteHeader,
          emailHeader, lvSessions, resultsTableHeader, scoreHeader, timeHeader);
    }
    // Turns the numeric id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
