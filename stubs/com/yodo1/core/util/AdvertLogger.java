package com.yodo1.core.util;

import android.util.Log;

/**
 * Stand-in for the mediation framework's core logger, over android.util.Log.
 */
public class AdvertLogger {
    private static final String TAG = "yodo1-advert";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
