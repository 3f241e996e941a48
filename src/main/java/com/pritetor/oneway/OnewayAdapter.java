/*
 * Configures the Oneway SDK with a publish id from the video-ad config and registers its ad
 * display activity, through one lazily created instance. init stores the id in
 * OnewayConfig.publishId and calls OnewaySdk.configure only when the id is non-empty.
 * registerActivities has its own flag, so the two calls are independent and each does its work at
 * most once.
 */
package com.pritetor.oneway;

import android.app.Activity;
import android.text.TextUtils;

import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.core.util.AdvertLogger;
import com.yodo1.core.util.ComponentRegistrar;

import java.util.Arrays;

import mobi.oneway.sdk.OnewaySdk;

public class OnewayAdapter {
    private boolean initialized = false;
    private static OnewayAdapter instance;

    public static OnewayAdapter getInstance() {
        if (instance == null) {
            instance = new OnewayAdapter();
        }
        return instance;
    }

    /**
     * An empty publish id returns before initialized is set, so the next call reads the config
     * again.
     */
    public void init(Activity activity) {
        if (!initialized) {
            OnewayConfig.publishId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Oneway", "ad_oneway_publish_id");
            if (TextUtils.isEmpty(OnewayConfig.publishId)) {
                AdvertLogger.e("AdvertAdapterOneway, video PUBLISH_ID is null");
                return;
            }
            OnewaySdk.configure(activity, OnewayConfig.publishId);
            initialized = true;
        }
    }

    private boolean activitiesRegistered = false;

    public void registerActivities(Activity activity) {
        if (!activitiesRegistered) {
            ComponentRegistrar.registerActivities(activity, Arrays.asList("mobi.oneway.sdk.AdShowActivity"));
            activitiesRegistered = true;
        }
    }
}
