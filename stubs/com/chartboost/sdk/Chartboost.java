package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;

/**
 * Stand-in for the Chartboost ad network's SDK (an ad service, not rebuilt): it logs each call
 * under the "Chartboost" tag with the app id it was started with.
 */
public class Chartboost {
    private static final String TAG = "Chartboost";
    private static String appId;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        Log.i(TAG, "start " + appId);
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        Log.i(TAG, "logging " + level);
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + appId);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + appId);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + appId);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + appId);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + appId);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + appId);
    }
}
