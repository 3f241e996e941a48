package com.ironsource.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the IronSource ad network's advertiser reporting; it only logs the app start.
 */
public class SSAFactory {
    private static final SSAFactory advertiser = new SSAFactory();

    public static SSAFactory getAdvertiserInstance() {
        return advertiser;
    }

    public void reportAppStarted(Context context) {
        Log.i("IronSource", "app started " + context.getPackageName());
    }
}
