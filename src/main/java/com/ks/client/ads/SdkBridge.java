/*
 * Operations the SDK exposes to the client layer: application and ad initialisation with a config
 * map, resume/pause/release, and factories for the activity and service delegates.
 */
package com.ks.client.ads;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import java.util.Map;

interface SdkBridge {
    void initSdk(Context context, Map args);

    void resume(Activity activity);

    void pause(Activity activity);

    void release();

    ActivityDelegate createDelegate(Activity activity);

    ServiceDelegate createServiceDelegate(Service service);

    void initApplication(Context context, Map args);

    ActivityDelegate createAltDelegate(Activity activity);
}
