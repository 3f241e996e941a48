package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy ad network's SDK (an ad service, not rebuilt): connect succeeds for a
 * non-empty key and fails otherwise; each call is logged under the "Tapjoy" tag.
 */
public class Tapjoy {
    private static final String TAG = "Tapjoy";
    private static Activity activity;

    public static void setDebugEnabled(boolean enabled) {
        TapjoyLog.setDebugEnabled(enabled);
    }

    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static void connect(Context context, String key, Hashtable<String, Object> flags, TJConnectListener listener) {
        Log.i(TAG, "connect " + key);
        if (TextUtils.isEmpty(key)) {
            listener.onConnectFailure();
        } else {
            listener.onConnectSuccess();
        }
    }

    public static void onActivityStart(Activity activity) {
        Log.i(TAG, "onActivityStart");
    }

    public static void onActivityStop(Activity activity) {
        Log.i(TAG, "onActivityStop");
    }
}
