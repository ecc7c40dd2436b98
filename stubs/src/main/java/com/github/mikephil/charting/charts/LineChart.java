// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from the
// calls in util/builders/ChartBuilder.java. It is not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

/**
 * A line chart view: it draws the axes with their labels and grid lines, then each data set as a
 * line through its points, with circles and value labels as the set asks. It has no dragging or
 * tap highlight, so those settings are only kept.
 */
public class LineChart extends View {

    private static final int AXIS_COLOR = Color.GRAY;
    private static final int GRID_COLOR = Color.LTGRAY;
    private static final int TEXT_COLOR = Color.DKGRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private LineData data;
    private String description;

    private boolean touchEnabled = true;
    /**
     * Drag and tap-highlight settings are stored but never read, so this stub neither pans the
     * chart nor highlights a tapped point as MPAndroidChart does. Only touchEnabled affects
     * onTouchEvent.
     */
    private boolean dragEnabled = true;
    private boolean highlightPerTapEnabled = true;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(10f * density);
        axisPaint.setColor(AXIS_COLOR);
        axisPaint.setStrokeWidth(density);
        gridPaint.setColor(GRID_COLOR);
        gridPaint.setStrokeWidth(density / 2f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /**
     * Text drawn in the lower right corner; null draws none.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Takes effect on the next draw; call invalidate() to redraw a shown chart.
     */
    public void setData(LineData data) {
        // This stub only stores the data. MPAndroidChart's setData also recomputes the data's min
        // and max and the axis ranges; here that happens only in onDraw, so an axis read before
        // the first draw keeps its default range.
        this.data = data;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A chart with touch turned off lets touches pass to the views below.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float gap = 4f * density;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        // Ranges from the data, or 0..1 without points.
        float[] bounds = data == null ? null : data.getBounds();
        if (bounds == null) {
            bounds = new float[]{0f, 1f, 0f, 1f};
        }
        xAxis.calculate(bounds[0], bounds[1]);
        axisLeft.calculate(bounds[2], bounds[3]);
        axisRight.calculate(bounds[2], bounds[3]);

        float[] leftValues = axisLeft.isEnabled() ? axisLeft.getLabelValues() : new float[0];
        String[] leftLabels = labels(axisLeft, leftValues);
        float[] rightValues = axisRight.isEnabled() ? axisRight.getLabelValues() : new float[0];
        String[] rightLabels = labels(axisRight, rightValues);

        // The content area leaves room for the labels around it.
        float left = getPaddingLeft() + widest(leftLabels) + (leftLabels.length > 0 ? gap : 0f);
        float right = getWidth() - getPaddingRight() - widest(rightLabels)
                - (rightLabels.length > 0 ? gap : 0f);
        float top = getPaddingTop() + textHeight / 2f;
        float bottom = getHeight() - getPaddingBottom() - textHeight / 2f;
        if (xAxis.isEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + gap;
            } else {
                top += textHeight + gap;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }

        drawYAxis(canvas, axisLeft, leftValues, leftLabels, left, right, top, bottom, true, gap);
        drawYAxis(canvas, axisRight, rightValues, rightLabels, left, right, top, bottom, false, gap);
        drawXAxis(canvas, left, right, top, bottom, gap, fm);
        drawData(canvas, left, right, top, bottom, density);

        if (description != null) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom - gap, textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, String[] labels, float left,
                           float right, float top, float bottom, boolean isLeft, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float centerOffset = -(fm.ascent + fm.descent) / 2f;
        textPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < values.length; i++) {
            float y = toY(values[i], axis, top, bottom);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, gridPaint);
            }
            canvas.drawText(labels[i], isLeft ? left - gap : right + gap, y + centerOffset, textPaint);
        }
        float x = isLeft ? left : right;
        canvas.drawLine(x, top, x, bottom, axisPaint);
    }

    private void drawXAxis(Canvas canvas, float left, float right, float top, float bottom,
                           float gap, Paint.FontMetrics fm) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float[] values = xAxis.getLabelValues();
        // Labels are asked for once each, in order, on every draw.
        String[] labels = labels(xAxis, values);
        float textY = atBottom ? bottom + gap - fm.ascent : top - gap - fm.descent;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < values.length; i++) {
            float x = toX(values[i], left, right);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
            canvas.drawText(labels[i], x, textY, textPaint);
        }
        float y = atBottom ? bottom : top;
        canvas.drawLine(left, y, right, y, axisPaint);
    }

    private void drawData(Canvas canvas, float left, float right, float top, float bottom,
                          float density) {
        if (data == null) {
            return;
        }
        // Points follow the left axis unless it is off.
        YAxis axis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            // Segments one by one, so that each takes its own colour.
            for (int i = 1; i < entries.size(); i++) {
                linePath.reset();
                linePath.moveTo(toX(entries.get(i - 1).getX(), left, right),
                        toY(entries.get(i - 1).getY(), axis, top, bottom));
                linePath.lineTo(toX(entries.get(i).getX(), left, right),
                        toY(entries.get(i).getY(), axis, top, bottom));
                linePaint.setColor(set.getColor(i - 1));
                canvas.drawPath(linePath, linePaint);
            }
            float radius = set.getCircleRadius() * density;
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < entries.size(); i++) {
                float x = toX(entries.get(i).getX(), left, right);
                float y = toY(entries.get(i).getY(), axis, top, bottom);
                if (radius > 0f) {
                    circlePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, radius, circlePaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        circlePaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, radius / 2f, circlePaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.format(Locale.US, "%.1f", entries.get(i).getY()), x,
                            y - radius - 2f * density, textPaint);
                }
            }
        }
        canvas.restore();
    }

    private String[] labels(AxisBase axis, float[] values) {
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = axis.getFormattedLabel(values[i]);
            if (labels[i] == null) {
                labels[i] = "";
            }
        }
        return labels;
    }

    private float widest(String[] labels) {
        float width = 0f;
        for (String label : labels) {
            width = Math.max(width, textPaint.measureText(label));
        }
        return width;
    }

    private float toX(float value, float left, float right) {
        return left + (value - xAxis.getAxisMinimum())
                / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (right - left);
    }

    private float toY(float value, YAxis axis, float top, float bottom) {
        return bottom - (value - axis.getAxisMinimum())
                / (axis.getAxisMaximum() - axis.getAxisMinimum()) * (bottom - top);
    }
}
