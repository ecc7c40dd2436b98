// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.components;

/**
 * A vertical axis; a chart has one on the left and one on the right.
 */
public class YAxis extends AxisBase {
}
