/*
 * Service callbacks that DownloadService forwards to the SDK-created delegate, with matching
 * arguments and return values.
 */
package com.ks.client.ads;

import android.content.Intent;
import android.os.IBinder;

interface ServiceDelegate {
    void onCreate();

    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);

    void onRebind(Intent intent);

    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();
}
