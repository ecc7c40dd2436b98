/*
 * Draws session scores over time on a non-interactive line chart and builds its time labels.
 * Callers set the session list and then call buildChart, which locks touch, fills the data and
 * then styles the axes. Filling measures the span from the first to the last session, picks a
 * label interval from a fixed ladder, sets the x range and label count, and builds one label
 * string per interval boundary. Each point's x value is seconds counted from the first boundary.
 * The x formatter, attached during styling, hands those strings out in call order, and
 * currentLabel tracks which one comes next.
 */
package com.zennedex.conversationtherapy.util.builders;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ChartBuilder {

    private static final String TAG = "ChartBuilder";
    // Divides millisecond offsets into seconds, both for entry x values and for the x axis
    // maximum.
    private static final long VALUE_COEFFICIENT = 1000;
    private Context mContext;

    private List<Session> sessionList;

    // Time of the first label: the first session's start rounded down to a multiple of
    // selectedInterval.
    private long firstLabel;
    private long selectedInterval;

    private LineChart chartView;

    private SimpleDateFormat labelFormat = new SimpleDateFormat("dd kk:mm", Locale.ENGLISH);
    private String[] horizontalLabels;
    private static final String secondsFormat = ":ss";
    private static final String timeFormat = "HH:mm";
    private static final String dateFormat = "MMM dd";

    // Candidate label steps in milliseconds, rising from 15 seconds to 2 days; calcTimeDiapason
    // takes the first one that splits the span into fewer than 15 steps.
    private long[] INTERVALS_VALUES = new long[]{15000, 30000, 60000, 300000, 900000,
            1800000, 3600000, 10800000, 21600000, 43200000, 86400000, 172800000};

    // Index of the next label the formatter returns; it is set back to 0 whenever new labels are
    // built.
    private int currentLabel = 0;

    // The axis value is ignored. Labels are handed out in call order and wrap back to the first
    // label. This relies on the chart asking for each label once per pass, in order. An empty
    // session list, or a span that no interval fits, gives blank labels.
    private AxisValueFormatter formatter = new AxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String result;
            if (sessionList.size() != 0 && horizontalLabels != null) {
                if (currentLabel < horizontalLabels.length) {
                    result = horizontalLabels[currentLabel++];
                } else {
                    currentLabel = 0;
                    result = horizontalLabels[currentLabel++];
                }
            } else {
                result = "";
            }
            return result;
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    };

    public ChartBuilder(Context context, LineChart chartView) {
        this.mContext = context;
        this.chartView = chartView;
    }

    public void setSessionList(List<Session> sessionList) {
        this.sessionList = sessionList;
    }

    // Data is filled before styling, so horizontalLabels already holds the new labels when the
    // formatter is attached to the x axis. setSessionList must have been called first.
    public void buildChart() {
        disableInteractionOnChart();
        fillChartWithData();
        styleChart();
    }

    private void disableInteractionOnChart() {
        chartView.setTouchEnabled(false);
        chartView.setDragEnabled(false);
        chartView.setHighlightPerTapEnabled(false);
    }

    private void styleChart() {
        chartView.setDescription(null);

        XAxis xAxis = chartView.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(formatter);

        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMaxValue(102);
        leftAxis.setAxisMinValue(0);
        leftAxis.setLabelCount(11);

        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setEnabled(false);
    }


    // Calls calculateScores on each session before reading its score, so the list holds one score
    // per session in sessionList order and fillChartWithData can pair them by index.
    private ArrayList<Float> formDataArray() {
        ArrayList<Float> values = new ArrayList<>();
        if (sessionList.size() != 0) {
            for (Session session : sessionList) {
                session.calculateScores();
                values.add(session.getScore());
            }
        }
        return values;
    }

    private void fillChartWithData() {
        List<Entry> dataValues = new ArrayList<>();
        ArrayList<Float> values = formDataArray();
        if (sessionList.size() != 0) {
            // The first and last sessions are taken as the ends of the span, so the list is
            // expected in start-time order. This call also sets the axis range and the labels, and
            // returns how far the first session lies past its interval boundary.
            long firstValueRemainder = calcTimeDiapason(sessionList.get(sessionList.size() - 1).getBeginTimeStamp(), sessionList.get(0).getBeginTimeStamp());
            // Subtracting the remainder puts x = 0 on the first label boundary; with a 15-second
            // interval and a first session 5 s past a boundary, that session's point sits at x =
            // 5.
            long startBaseTimeMillis = sessionList.get(0).getBeginTimeStamp() - firstValueRemainder;
            for (int i = 0; i < values.size(); i++) {
                long time = sessionList.get(i).getBeginTimeStamp();
                float value = values.get(i);
                long beginSeconds = (time - startBaseTimeMillis) / VALUE_COEFFICIENT;
                dataValues.add(new Entry(beginSeconds, value));
            }
        }

        // An empty list still produces an empty data set, so the chart is cleared rather than left
        // showing old points.
        LineDataSet chartSet = new LineDataSet(dataValues, "Label");
        chartSet.setDrawValues(false);
        chartSet.setColors(new int[]{R.color.colorChartLine}, mContext);
        chartSet.setCircleColors(new int[]{R.color.colorChartLine}, mContext);
        chartSet.setDrawCircleHole(false);
        chartSet.setCircleRadius(4f);

        LineData lineData = new LineData(chartSet);
        chartView.setData(lineData);
        chartView.invalidate();
    }

    // Walks INTERVALS_VALUES and stops at the first step that divides the span fewer than 15
    // times; a 50-minute span gives 200, 100 and 50 steps for the first three, then 10 for 5
    // minutes, which is the one chosen.
    private long calcTimeDiapason(long toTime, long fromTime) {
        long time = toTime - fromTime;
        for (long next : INTERVALS_VALUES) {
            long counter = (long) Math.floor(time / next);
            if (counter < 15) {
                Log.d(TAG, "calcTimeDiapason: chosen interval = " + next);
                long firstRemainder = (fromTime % next);
                long lastRemainder = toTime % next;
                formHorizontalLabelsFormat(next);
                firstLabel = fromTime - firstRemainder;
                selectedInterval = next;
                Log.d(TAG, "calcTimeDiapason: firstLabel = " + firstLabel);
                XAxis xAxis = chartView.getXAxis();
                xAxis.setAxisMinValue(0);
                // The maximum runs from the first session's boundary to the boundary after the
                // last session: with a 15-second interval, a first session at boundary B + 5 s and
                // a last one at B + 35 s, it is (B + 30 s + 15 s − B) / 1000 = 45, which is three
                // intervals.
                xAxis.setAxisMaxValue((toTime - lastRemainder + next - fromTime + firstRemainder) / VALUE_COEFFICIENT);
                // The forced count spreads labels evenly between min and max, so there is one
                // label per interval boundary the axis spans, for example 4 labels over the 3
                // intervals above.
                int count = (int) ((toTime - lastRemainder - fromTime + firstRemainder) / next + 2);
                Log.d(TAG, "calcTimeDiapason: labelCount = " + count);
                xAxis.setLabelCount(count, true);
                formHorizontalLabelsArray(count);
                currentLabel = 0;
                return firstRemainder;
            }
        }
        // No step fits once the span reaches 15 of the largest step, which is 30 days; the axis
        // range, label format and labels are then left as they were, and x values count from the
        // first session's own start.
        return 0;
    }

    private void formHorizontalLabelsFormat(long interval) {
        if (interval < 60000) {
            labelFormat = new SimpleDateFormat(secondsFormat, Locale.ENGLISH);
        } else if (interval < 86400000) {
            labelFormat = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
        } else {
            labelFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        }
    }

    private void formHorizontalLabelsArray(int labelCount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(firstLabel);

        horizontalLabels = new String[labelCount];
        for (int i = 0; i < labelCount; i++) {
            // Any label that falls in hour 0 of a day shows the date instead of the chosen format,
            // which marks where a new day starts.
            if (calendar.get(Calendar.HOUR_OF_DAY) != 0) {
                horizontalLabels[i] = labelFormat.format(calendar.getTime());
            } else {
                SimpleDateFormat dayFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                horizontalLabels[i] = dayFormat.format(calendar.getTime());
            }

            // For sub-minute steps, a label on a whole minute shows HH:mm instead of ":ss";
            // because this runs after the hour-0 check, it also replaces the date there.
            if (selectedInterval < 60000) {
                if (calendar.get(Calendar.SECOND) == 0) {
                    SimpleDateFormat minuteFormat = new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                    horizontalLabels[i] = minuteFormat.format(calendar.getTime());
                }
            }
            // The int cast holds because the largest step, 2 days, is 172,800,000 ms, which is
            // under the int limit.
            calendar.add(Calendar.MILLISECOND, (int) selectedInterval);
        }
    }
}
