package com.yodo1.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Stand-in for the mediation framework's component check: each named activity or service is
 * looked up in the app's manifest, and those not declared are logged.
 */
public class ComponentRegistrar {

    public static void registerActivities(Context context, List<String> activities) {
        for (String name : activities) {
            try {
                context.getPackageManager().getActivityInfo(new ComponentName(context, name), 0);
            } catch (PackageManager.NameNotFoundException e) {
                AdvertLogger.e("activity not declared in the manifest: " + name);
            }
        }
    }

    public static void registerServices(Context context, List<String> services) {
        for (String name : services) {
            try {
                context.getPackageManager().getServiceInfo(new ComponentName(context, name), 0);
            } catch (PackageManager.NameNotFoundException e) {
                AdvertLogger.e("service not declared in the manifest: " + name);
            }
        }
    }
}
