package com.yodo1.common.log;

import android.util.Log;

/**
 * Stand-in for the mediation framework's adapter logger, over android.util.Log.
 */
public class AdvertLogger {
    private static final String TAG = "yodo1-advert";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
