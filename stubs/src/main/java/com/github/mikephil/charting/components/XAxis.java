// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis. Its labels are drawn above or below the chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
