/*
 * Sets up the Jinshanyun ad SDK and declares its Android components through one lazily created
 * instance. init reads the app id from the video-ad config into JinshanyunConfig.appId and, when
 * it is non-empty, initialises SdkManager with it and sets the AdSdk debug and log switches.
 * registerActivities separately registers the SDK's activities and download service with
 * ComponentRegistrar. Each method keeps its own flag, so they can be called in either order and
 * each does its work once.
 */
package com.pritetor.jinshanyun;

import android.app.Activity;
import android.text.TextUtils;

import com.ks.client.ads.AdSdk;
import com.ks.client.ads.SdkManager;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.core.util.AdvertLogger;
import com.yodo1.core.util.ComponentRegistrar;

import java.util.Arrays;

public class JinshanyunAdapter {

    private boolean initialized = false;
    private static JinshanyunAdapter instance;

    public static JinshanyunAdapter getInstance() {
        if (instance == null) {
            instance = new JinshanyunAdapter();
        }
        return instance;
    }
    
    /**
     * initialized is set only after the SDK calls, so an empty app id leaves it false and the next
     * call reads the config again.
     */
    public void init(Activity activity) {
        if (!initialized) {
            JinshanyunConfig.appId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Jinshanyun", "ad_jinshanyun_app_id");
            if (TextUtils.isEmpty(JinshanyunConfig.appId)) {
                AdvertLogger.e("AdvertAdapterJinshanyun video APP_ID is null");
                return;
            }
            SdkManager.getInstance().initSdk(activity, false, true);
            SdkManager.getInstance().initSdkWithSlot(activity, JinshanyunConfig.appId, true, true);
            AdSdk.getInstance().setDebug(false).setLogSwitch(true);
            initialized = true;
        }
    }

    private boolean activitiesRegistered = false;

    public void registerActivities(Activity activity) {
        if (!activitiesRegistered) {
            ComponentRegistrar.registerActivities(activity, Arrays.asList("com.ks.client.ads.AdActivity", "com.ks.permission.RequestPermissionActivity"));
            ComponentRegistrar.registerServices(activity, Arrays.asList("com.ks.client.ads.DownloadService"));
            activitiesRegistered = true;
        }
    }
}
