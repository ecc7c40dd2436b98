/*
 * Fetches a semicolon-separated advert description for a given advert name, then downloads the
 * phone or tablet image it names. It stores that image as a PNG in the app's files directory and
 * tells the listener when an unseen advert is ready. The chain starts in the constructor and runs
 * through Volley callbacks: checkAdvertFromServer, parseAdvertResponse, onAdvertResponse, then
 * onHandleAdvertBitmap. showCurrentAdvert reads the parsed response, so it needs isAdvertAvailable
 * to be true first. It then shows the saved file in an AdvertDialog and records the id as seen.
 */
package com.zennedex.conversationtherapy.util.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.GlobalConfig;
import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.ui.dialog.AdvertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads an advert description and its image from the server and shows it in a dialog.
 */

public class AdvertManager {

    private static final String TAG = "AdvertManager";

    /**
     * Shared by both requests, so cancel stops whichever one is pending.
     */
    private static final String TAG_REQUEST = "AdvertManager";

    /**
     * The first placeholder is the advert name and the second the platform; for the name home on a
     * Lite flavor this yields .../adverts/homeLite.android.advert.txt.
     */
    private static final String ADVERT_URL_FORMAT = "https://static.advert-host.example/adverts/%s.%s.advert.txt";

    /**
     * Evaluated once at class load through the application instance, so every manager writes and
     * reads the same file.
     */
    private static final String ADVERT_IMAGE_FILE = ConversationApplication.getInstance().getFilesDir().getAbsolutePath() + "/advertImage.png";

    private Context mContext;

    private RequestQueue mRequestQueue;

    private AdvertStore mAdvertStore;

    private OnAdvertListener mListener;

    private AdvertResponse mAdvertResponse;

    private Bitmap mAdvertBitmap;

    private String mAdvertUrl;

    public interface OnAdvertListener {

        void onNewAdvertReady();

    }

    /**
     * Starts the network request at once; only one description is fetched per instance, so the
     * listener is called at most once.
     */
    public AdvertManager(Context context, String advertName, OnAdvertListener listener) {
        mContext = context;
        mListener = listener;
        mRequestQueue = Volley.newRequestQueue(context);
        mAdvertStore = new AdvertStore(context, advertName);
        checkAdvertFromServer(advertName);
    }

    public void cancel() {
        mRequestQueue.cancelAll(TAG_REQUEST);
    }

    public boolean isAdvertAvailable() {
        return mAdvertBitmap != null;
    }

    /**
     * The dialog receives a file Uri for the saved PNG, not the bitmap itself.
     */
    public void showCurrentAdvert(FragmentActivity activity) {
        AdvertDialog advertDialog = new AdvertDialog();
        Bundle extras = new Bundle();
        extras.putString("image", Uri.fromFile(new File(ADVERT_IMAGE_FILE)).toString());
        extras.putString("ad_link", mAdvertResponse.link);
        advertDialog.setArguments(extras);
        advertDialog.show(activity.getSupportFragmentManager(), null);
        // Marking the id here keeps later managers for the same advert name from notifying about
        // this id again.
        mAdvertStore.setAdvertSeen(mAdvertResponse.id);
    }

    private void checkAdvertFromServer(String advertName) {
        String url = generateAdvertUrl(advertName);
        Log.i(TAG, "GET advert from " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseAdvertResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error response for getting advert " + error);
            }
        });
        request.setTag(TAG_REQUEST);
        mRequestQueue.add(request);
    }

    private String generateAdvertUrl(String advertName) {
        // Lite flavors fetch a separate description by appending Lite to the name.
        if (GlobalConfig.APP_FLAVOR.contains("Lite")) {
            advertName += "Lite";
        }
        return String.format(ADVERT_URL_FORMAT, advertName, "android");
    }

    /**
     * Empty bodies are ignored; a body without exactly four fields is logged and no image is
     * requested.
     */
    private void parseAdvertResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        Log.d(TAG, "Advert response: " + response);
        try {
            onAdvertResponse(new AdvertResponse(response));
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Unable to parse advert response", e);
        }
    }

    private void onAdvertResponse(final AdvertResponse advertResponse) {
        // The tablet_screen boolean resource picks which of the two image URLs is downloaded.
        mAdvertUrl = mContext.getResources().getBoolean(R.bool.tablet_screen)
                ? advertResponse.imageTablet : advertResponse.image;
        Log.d(TAG, "Request advert image: " + mAdvertUrl);
        // Max width and height of 0 ask Volley for the image without downscaling.
        ImageRequest request = new ImageRequest(mAdvertUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                onHandleAdvertBitmap(advertResponse, response);
            }
        }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Unable to lad advert image: " + error);
            }
        });
        request.setTag(TAG_REQUEST);
        mRequestQueue.add(request);
    }

    private void onHandleAdvertBitmap(AdvertResponse advertResponse, Bitmap bitmap) {
        mAdvertResponse = advertResponse;
        // Available only once its image is saved, where showCurrentAdvert points the dialog.
        mAdvertBitmap = saveBitmapToFile(bitmap) ? bitmap : null;
        // Only ids not yet seen trigger the listener, once the advert can be shown. A seen advert
        // is still stored and can be shown again.
        if (isAdvertAvailable() && !mAdvertStore.isAdvertSeen(advertResponse.id)) {
            mListener.onNewAdvertReady();
        }
    }

    private boolean saveBitmapToFile(Bitmap bitmap) {
        File file = new File(ADVERT_IMAGE_FILE);
        // Removes the previous image. If compress or open fails, the error is logged and false is
        // returned, as the file may be missing or partial.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(ADVERT_IMAGE_FILE);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
