/*
 * Renders session data as a table in a WebView or as a line chart, draws it into an off-screen
 * bitmap and writes it to storage through StorageHelper. The graph path is synchronous: the chart
 * is inflated, laid out at the display width and saved at once. The table paths are asynchronous.
 * The HTML from TableBuilder is loaded, and only after onPageFinished plus SAVE_DELAY is the view
 * drawn and saved. A MessageImageSaved is then posted on the default EventBus, so callers learn
 * that the image is done by subscribing to that event rather than from a return value.
 */
package com.zennedex.conversationtherapy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageImageSaved;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.model.database.dao.SessionResults;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.util.builders.ChartBuilder;
import com.zennedex.conversationtherapy.util.builders.TableBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewSaveUtil {

    private static final String TAG = "ViewSaver";

    /**
     * Width in pixels for table images; viewToBitmap also checks whether its width equals this
     * value to decide to draw only the WebView.
     */
    private static int TABLE_WIDTH = 650;
    /**
     * Height-to-width ratio of the captured image, so a width of 650 gives a height of (int)(650 *
     * 0.75) = 487.
     */
    private static float RATIO = 3f / 4;

    /**
     * Milliseconds to wait after onPageFinished before drawing, so the WebView has time to render
     * the loaded HTML.
     */
    private static int SAVE_DELAY = 500;

    private static Bitmap viewToBitmap(View view) {
        return viewToBitmap(view, TABLE_WIDTH);
    }

    /**
     * Forces an exact size of screenWidth by screenWidth * RATIO, lays the view out at that size
     * and draws it into a new ARGB_8888 bitmap of the measured size. For a width of 1080 the
     * bitmap is 1080 by 810. When the width equals TABLE_WIDTH, only the child wv_table is drawn,
     * so the view must contain that WebView or findViewById returns null.
     */
    private static Bitmap viewToBitmap(View view, int screenWidth) {
        Log.d(TAG, "viewToBitmap() called with: "
                + "view = [" + view + "], "
                + "screenWidth = [" + screenWidth + "]");
        int screenHeight = (int) (screenWidth * RATIO);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(screenWidth,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight,
                        View.MeasureSpec.EXACTLY));

        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();
        Log.d(TAG, "viewToBitmap: " + viewHeight + " * " + viewWidth);
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Layout must follow measure; without it the children would have no size or position when
        // drawn.
        view.layout(0, 0, viewWidth, viewHeight);
        if (screenWidth == TABLE_WIDTH) {
            WebView webView = view.findViewById(R.id.wv_table);
            Log.d(TAG, "viewToBitmap: WebView contentHeight = " + webView.getContentHeight());
            Log.d(TAG, "viewToBitmap: WebView size = " + webView.getHeight() + " * " + webView.getWidth());
            webView.draw(canvas);
            webView.setVisibility(View.GONE);
        } else {
            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Loads the progress table into the caller's view and, once the page is loaded, saves that
     * whole view rather than the root_layout child that is returned.
     */
    private static View prepareLayoutForTable(final Context context, final View rootView, List<SessionResults> list) {
        Log.d(TAG, "prepareLayoutForTable: ");

        final FrameLayout rootLayout = rootView.findViewById(R.id.root_layout);
        WebView webView = rootView.findViewById(R.id.wv_table);
        TableBuilder builder = new TableBuilder(context);
        builder.setRows(list);
        builder.setForSave(true);
        webView.loadData(builder.buildProgressTable(), "text/html", null);
        webView.setInitialScale(100);
        webView.setVerticalScrollBarEnabled(false);
        // onPageFinished can fire before the content is painted, so the capture is delayed by
        // SAVE_DELAY through a Handler on the calling thread's looper.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(context, rootView);
                    }
                }, SAVE_DELAY);
            }
        });
        return rootLayout;
    }

    /**
     * Inflates its own table_layout, not attached to any window, and captures root_layout after
     * the progress table has loaded.
     */
    private static View prepareLayoutForTable(final Context context, List<SessionResults> list) {
        Log.d(TAG, "prepareLayoutForTable: ");

        final View view = View.inflate(context, R.layout.table_layout, null);
        final FrameLayout rootLayout = view.findViewById(R.id.root_layout);
        WebView webView = view.findViewById(R.id.wv_table);
        TableBuilder builder = new TableBuilder(context);
        builder.setRows(list);
        builder.setForSave(true);
        webView.loadData(builder.buildProgressTable(), "text/html", null);
        webView.setInitialScale(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(context, rootLayout);
                    }
                }, SAVE_DELAY);
            }
        });
        return rootLayout;
    }

    /**
     * Same as the inflating variant, but the HTML is the session table built from the sessions and
     * users.
     */
    private static View prepareLayoutForTable(final Context context, List<Session> sessionList, List<Users> userList) {
        Log.d(TAG, "prepareLayoutForTable: ");

        final View view = View.inflate(context, R.layout.table_layout, null);
        final FrameLayout rootLayout = view.findViewById(R.id.root_layout);
        WebView webView = view.findViewById(R.id.wv_table);
        TableBuilder builder = new TableBuilder(context);
        builder.setForSave(true);
        webView.loadData(builder.buildSessionTable(sessionList, userList), "text/html", null);
        webView.setInitialScale(100);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(context, rootLayout);
                    }
                }, SAVE_DELAY);
            }
        });
        return rootLayout;
    }

    /**
     * Same as the rootView progress variant, but loads the session table; rootView is what gets
     * saved.
     */
    private static View prepareLayoutForTable(final Context context, final View rootView,
                                              List<Session> sessionList, List<Users> userList) {
        Log.d(TAG, "prepareLayoutForTable: ");
        final FrameLayout rootLayout = rootView.findViewById(R.id.root_layout);
        WebView webView = rootView.findViewById(R.id.wv_table);
        TableBuilder builder = new TableBuilder(context);
        builder.setForSave(true);
        webView.loadData(builder.buildSessionTable(sessionList, userList), "text/html", null);
        webView.setInitialScale(100);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImage(context, rootView);
                    }
                }, SAVE_DELAY);
            }
        });
        return rootLayout;
    }

    /**
     * Inflates chart_layout and fills its LineChart from the sessions; the returned RelativeLayout
     * is measured and drawn by the caller.
     */
    private static View prepareLayoutForGraph(Context context, List<Session> list) {
        View inflatedLayout = View.inflate(context, R.layout.chart_layout, null);

        RelativeLayout chartLayout = inflatedLayout.findViewById(R.id.chart_layout);
        LineChart chart = inflatedLayout.findViewById(R.id.chart);
        ChartBuilder builder = new ChartBuilder(context, chart);
        builder.setSessionList(list);
        builder.buildChart();

        return chartLayout;
    }

    /**
     * Saves at once at the display width, so the image size follows the device, unlike tables,
     * which are fixed at TABLE_WIDTH.
     */
    public static void saveGraphToImage(Context context, List<Session> list) {
        View root = prepareLayoutForGraph(context, list);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Bitmap bitmap = viewToBitmap(root, metrics.widthPixels);
        StorageHelper.saveBitmapToFile(context, bitmap, StorageHelper.getFileNameForGraph());
    }

    public static void saveGroupTableToImage(Context context, List<Session> sessionList, List<Users> userList) {
        // From API 21 a WebView draws only its visible area unless whole-document drawing is
        // enabled, and this must happen before any WebView is created in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // Returns before the image exists; completion is signalled by MessageImageSaved.
        prepareLayoutForTable(context, sessionList, userList);
    }

    public static void saveGroupTableToImage(Context context, List<Session> sessionList, List<Users> userList, View root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        prepareLayoutForTable(context, root, sessionList, userList);
    }

    public static void saveTableToImage(Context context, List<SessionResults> data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        prepareLayoutForTable(context, data);
    }

    public static void saveTableToImage(final Context context, final View view, List<SessionResults> data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        prepareLayoutForTable(context, view, data);
    }

    /**
     * Draws at TABLE_WIDTH, writes the file under the table file name and posts MessageImageSaved
     * 200 ms later on the calling thread's looper.
     */
    private static void saveImage(Context context, View view) {
        Bitmap bitmap = viewToBitmap(view);
        // Only logged; the name passed to saveBitmapToFile comes from getFileNameForTable.
        String filename = StorageHelper.getFullPathForTable(context);
        Log.d(TAG, "run: filename = " + filename);
        StorageHelper.saveBitmapToFile(context, bitmap, StorageHelper.getFileNameForTable());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageImageSaved());
            }
        }, 200);
    }

}
