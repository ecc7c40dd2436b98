// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis value into the label drawn for it.
 */
public interface AxisValueFormatter {

    /**
     * Called once for each label of the axis, in order from the smallest value, on every draw.
     */
    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}
