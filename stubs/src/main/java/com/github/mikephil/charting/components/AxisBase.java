// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.util.Locale;

/**
 * Settings of one chart axis and the labels they give: the range (fixed or taken from the data),
 * how many labels, their text, and whether grid lines are drawn.
 */
public abstract class AxisBase {

    private boolean enabled = true;
    private boolean drawGridLines = true;
    private AxisValueFormatter valueFormatter;

    private boolean customMin;
    private boolean customMax;
    private float axisMinimum;
    private float axisMaximum = 1f;

    private int labelCount = 6;
    private boolean forceLabelCount;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * Fixes the lower end of the axis; otherwise it follows the data.
     */
    public void setAxisMinValue(float min) {
        customMin = true;
        axisMinimum = min;
    }

    /**
     * Fixes the upper end of the axis; otherwise it follows the data.
     */
    public void setAxisMaxValue(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /**
     * About this many labels, placed on round steps.
     */
    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /**
     * With force, exactly count labels spread evenly from the lowest to the highest value.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabelCount = force;
    }

    // ---- used by the chart while drawing

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * Sets the range from the data where no fixed end was given. An empty range is widened by one
     * on each side so that it can be drawn.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max <= min) {
            if (!customMin) {
                min = max - 1f;
            }
            if (max <= min) {
                max = min + 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /**
     * The values that get a label, from the smallest up. Call calculate first.
     */
    public float[] getLabelValues() {
        float range = axisMaximum - axisMinimum;
        if (forceLabelCount) {
            float[] values = new float[labelCount];
            float step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) {
                values[i] = axisMinimum + i * step;
            }
            return values;
        }
        float interval = getInterval();
        double first = Math.ceil(axisMinimum / interval) * interval;
        int count = 0;
        for (double v = first; v <= axisMaximum + interval * 1e-3; v += interval) {
            count++;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) (first + i * interval);
        }
        return values;
    }

    /**
     * The label text for a value: from the formatter when one is set, else the number.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        int digits = forceLabelCount ? 1 : Math.max(0, (int) Math.ceil(-Math.log10(getInterval())));
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    /**
     * The step between labels, rounded to one significant digit (e.g. 10.2 gives 10, 0.27 gives
     * 0.3).
     */
    private float getInterval() {
        double raw = (axisMaximum - axisMinimum) / (double) (labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        return (float) (Math.max(1, Math.round(raw / magnitude)) * magnitude);
    }
}
