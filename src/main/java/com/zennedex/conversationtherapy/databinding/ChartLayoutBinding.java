/*
 * Binds chart_layout, whose RelativeLayout root holds a LineChart from the MPAndroidChart library,
 * a TextView x-axis label and an app VerticalTextView y-axis title. inflate builds the views and
 * calls bind, which looks up three children by id and takes the fourth reference, chartLayout,
 * straight from the root. The first missing child makes bind throw a NullPointerException with
 * that id's name.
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

import com.github.mikephil.charting.charts.LineChart;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.view.VerticalTextView;

public final class ChartLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * The same object as rootView and getRoot(); bind fills it from the root cast, not from a
   * search.
   */
  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final TextView xaxisLabel;

  @NonNull
  public final VerticalTextView yaxisTitle;

  private ChartLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull RelativeLayout chartLayout, @NonNull TextView xaxisLabel,
      @NonNull VerticalTextView yaxisTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartLayout = chartLayout;
    this.xaxisLabel = xaxisLabel;
    this.yaxisTitle = yaxisTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is joined by the addView below when
    // attachToParent is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is chart, xaxis_label, yaxis_title; a layout with no chart reports chart even if both
    // labels are also missing.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Needs no lookup, so it can never be the reported missing view; a root that is not a
      // RelativeLayout throws ClassCastException here, before the label lookups run.
      RelativeLayout chartLayout = (RelativeLayout) rootView;

      id = R.id.xaxis_label;
      TextView xaxisLabel = ViewBindings.findChildViewById(rootView, id);
      if (xaxisLabel == null) {
        break missingId;
      }

      id = R.id.yaxis_title;
      VerticalTextView yaxisTitle = ViewBindings.findChildViewById(rootView, id);
      if (yaxisTitle == null) {
        break missingId;
      }

      return new ChartLayoutBinding((RelativeLayout) rootView, chart, chartLayout, xaxisLabel,
          yaxisTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
