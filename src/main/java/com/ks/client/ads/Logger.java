/*
 * Static logging helpers that write to Android Log under one fixed tag at debug, info, warn and
 * error levels, all silenced when the enabled flag is false.
 */
package com.ks.client.ads;

import android.util.Log;

public class Logger {
    /**
     * Public and mutable, so the host can turn logging off at runtime; it starts on.
     */
    public static boolean enabled = true;

    private static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if(isEnabled()) {
            Log.d("__AY", message);
        }
    }

    public static void info(String message) {
        if(isEnabled()) {
            Log.i("__AY", message);
        }
    }

    public static void warn(String message) {
        if(isEnabled()) {
            Log.w("__AY", message);
        }
    }

    public static void error(String message) {
        if(isEnabled()) {
            Log.e("__AY", message);
        }
    }

    public static void logError(String message, Throwable t) {
        if(isEnabled()) {
            Log.e("__AY", message, t);
        }
    }
}
