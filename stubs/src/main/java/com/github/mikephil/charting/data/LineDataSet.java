// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line with the way they are drawn: line colours, point circles and value
 * labels. The chart has no legend, so the label is only kept.
 */
public class LineDataSet {

    private static final int DEFAULT_COLOR = Color.DKGRAY;

    private final List<Entry> entries;
    private final String label;

    private int[] colors = new int[]{DEFAULT_COLOR};
    private int[] circleColors = new int[]{DEFAULT_COLOR};
    private boolean drawValues = true;
    private boolean drawCircleHole = true;
    /** In dp. */
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    /**
     * Whether each point's y value is written above it.
     */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /**
     * Line colours given as colour resource ids; segment i takes colour i, repeating.
     */
    public void setColors(int[] colorResources, Context context) {
        colors = resolve(colorResources, context);
    }

    /**
     * Circle colours given as colour resource ids; point i takes colour i, repeating.
     */
    public void setCircleColors(int[] colorResources, Context context) {
        circleColors = resolve(colorResources, context);
    }

    /**
     * Whether a white dot is drawn in the middle of each point circle.
     */
    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    /**
     * Radius of the point circles in dp.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    // ---- read by LineChart while drawing

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public int getCircleColor(int index) {
        return circleColors[index % circleColors.length];
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    @SuppressWarnings("deprecation")
    private static int[] resolve(int[] colorResources, Context context) {
        if (colorResources == null || colorResources.length == 0) {
            return new int[]{DEFAULT_COLOR};
        }
        int[] result = new int[colorResources.length];
        for (int i = 0; i < colorResources.length; i++) {
            result[i] = context.getResources().getColor(colorResources[i]);
        }
        return result;
    }
}
