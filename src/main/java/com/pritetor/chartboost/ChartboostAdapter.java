/*
 * Drives the Chartboost SDK from a host activity through one lazily created instance. init reads
 * the app id and signature from the video-ad config into ChartboostConfig's static fields, starts
 * the SDK and replays create, start and resume for the calling activity. onResume, onPause and
 * onDestroy forward the activity lifecycle only while both static fields are non-empty; otherwise
 * they just log an error.
 */
package com.pritetor.chartboost;

import android.app.Activity;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.core.util.AdvertLogger;

public class ChartboostAdapter {

    private boolean initialized = false;
    private static ChartboostAdapter instance;

    private ChartboostAdapter() {

    }

    public static ChartboostAdapter getInstance() {
        if (instance == null) {
            instance = new ChartboostAdapter();
        }
        return instance;
    }


    /**
     * Each resume is forwarded as a start followed by a resume, matching onPause below, which
     * sends a pause followed by a stop.
     */
    public void onResume(Activity activity) {
        // SDK calls are skipped until init has loaded both fields.
        if (TextUtils.isEmpty(ChartboostConfig.appId) || TextUtils.isEmpty(ChartboostConfig.appSignature)) {
            AdvertLogger.e("Chartboost  appid  is null");
            return;
        }
        Chartboost.onStart(activity);
        Chartboost.onResume(activity);
    }

    public void onPause(Activity activity) {
        if (TextUtils.isEmpty(ChartboostConfig.appId) || TextUtils.isEmpty(ChartboostConfig.appSignature)) {
            AdvertLogger.e("Chartboost  appid  is null");
            return;
        }
        Chartboost.onPause(activity);
        Chartboost.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        if (TextUtils.isEmpty(ChartboostConfig.appId) || TextUtils.isEmpty(ChartboostConfig.appSignature)) {
            AdvertLogger.e("Chartboost  appid  is null");
            return;
        }
        Chartboost.onDestroy(activity);
    }

    /**
     * The initialized flag is set only after the SDK has started, so a call that returns early on
     * empty config reads the config again next time; once the flag is set, later calls do nothing.
     */
    public void init(Activity activity) {
        if (!initialized) {
            ChartboostConfig.appId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Chartboost", "ad_chartboost_app_id");
            ChartboostConfig.appSignature = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Chartboost", "ad_chartboost_signature_id");

            if (TextUtils.isEmpty(ChartboostConfig.appId) || TextUtils.isEmpty(ChartboostConfig.appSignature)) {
                AdvertLogger.e("Chartboost  appid  is null");
                return;
            }
            Chartboost.startWithAppId(activity, ChartboostConfig.appId, ChartboostConfig.appSignature);
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
            initialized = true;
        }
    }
}
