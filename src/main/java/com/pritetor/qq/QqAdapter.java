/*
 * Registers the QQ ad activity and download service with ComponentRegistrar through one lazily
 * created instance. The flag named initialized guards only this registration, so repeated calls
 * register once and no SDK is started here.
 */
package com.pritetor.qq;

import android.app.Activity;

import com.yodo1.core.util.ComponentRegistrar;

import java.util.Arrays;

public class QqAdapter {
    private boolean initialized = false;
    private static QqAdapter instance;

    private QqAdapter() {
    }

    public static QqAdapter getInstance() {
        if (instance == null) {
            instance = new QqAdapter();
        }
        return instance;
    }
    
    public void registerActivities(Activity activity) {
        if (!initialized) {
            ComponentRegistrar.registerActivities(activity, Arrays.asList("com.qq.e.ads.ADActivity"));
            ComponentRegistrar.registerServices(activity, Arrays.asList("com.qq.e.comm.DownloadService"));
            initialized = true;
        }
    }
}
