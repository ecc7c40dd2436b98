/*
 * Remembers which advert ids were shown, in a private SharedPreferences file named after the
 * advert name.
 */
package com.zennedex.conversationtherapy.util.advert;

import android.content.Context;
import android.content.SharedPreferences;

public class AdvertStore {

    private static final String TAG = "AdvertStore";

    private Context mContext;

    private SharedPreferences mPreferences;

    public AdvertStore(Context context, String advertName) {
        mContext = context;
        mPreferences = context.getSharedPreferences(advertName, Context.MODE_PRIVATE);
    }

    /**
     * Only the presence of the key counts; the stored value is never read.
     */
    public boolean isAdvertSeen(String id) {
        return mPreferences.contains(id);
    }

    public void setAdvertSeen(String id) {
        // commit writes synchronously, so the id is stored before the method returns.
        mPreferences.edit().putBoolean(id, true).commit();
    }
}
