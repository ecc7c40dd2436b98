// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All lines of a chart, with the range their points cover.
 */
public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * Smallest and largest x and y over all points, as {xMin, xMax, yMin, yMax}; null without
     * points.
     */
    public float[] getBounds() {
        float[] bounds = null;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                if (bounds == null) {
                    bounds = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    bounds[0] = Math.min(bounds[0], e.getX());
                    bounds[1] = Math.max(bounds[1], e.getX());
                    bounds[2] = Math.min(bounds[2], e.getY());
                    bounds[3] = Math.max(bounds[3], e.getY());
                }
            }
        }
        return bounds;
    }
}
