/*
 * Starts the Mobvista SDK and registers its ad activities through one lazily created instance.
 * init looks up the app id and key in the video-ad config, falls back to the interstitial-ad
 * config, and stores the pair in MobvistaConfig. It then passes the pair through the SDK's
 * configuration map to init with the application context. registerActivities is guarded by its own
 * flag and declares the reward video and interstitial activities independently of init.
 */
package com.pritetor.mobvista;

import android.app.Activity;
import android.text.TextUtils;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.core.util.AdvertLogger;
import com.yodo1.core.util.ComponentRegistrar;

import java.util.Arrays;
import java.util.Map;

public class MobvistaAdapter {
    private static MobvistaAdapter instance;

    private MobvistaAdapter() {
    }

    public static MobvistaAdapter getInstance() {
        if (instance == null) {
            instance = new MobvistaAdapter();
        }
        return instance;
    }

    private boolean activitiesRegistered = false;

    public void registerActivities(Activity activity) {
        if (!activitiesRegistered) {
            ComponentRegistrar.registerActivities(activity, Arrays.asList("com.mobvista.msdk.reward.player.MVRewardVideoActivity", "com.mobvista.msdk.interstitial.view.MVInterstitialActivity"));
            activitiesRegistered = true;
        }
    }

    private boolean initialized = false;

    /**
     * 初始化厂商SDK
     */
    public void init(Activity activity) {
        // Once initialized is true this returns at once; it stays false when no credentials are
        // found, so a later call repeats the lookup.
        if (!initialized) {
            MobvistaConfig.appId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Mobvista", "ad_mobvista_appid");
            MobvistaConfig.appKey = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Mobvista", "ad_mobvista_appkey");
            // The interstitial lookup happens only when both video values are empty; if either one
            // is set, the pair read from the video config is kept as it is.
            if (TextUtils.isEmpty(MobvistaConfig.appId) && TextUtils.isEmpty(MobvistaConfig.appKey)) {
                MobvistaConfig.appId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_InterstitialAd, "Mobvista", "ad_mobvista_appid");
                MobvistaConfig.appKey = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_InterstitialAd, "Mobvista", "ad_mobvista_appkey");
            }
            if (TextUtils.isEmpty(MobvistaConfig.appId) && TextUtils.isEmpty(MobvistaConfig.appKey)) {
                AdvertLogger.e("Mobvista  key未获取到");
                return;
            }
            AdvertLogger.info("Mobvista  appid:  " + MobvistaConfig.appId);
            MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
            Map<String, String> map = sdk.getMVConfigurationMap(MobvistaConfig.appId, MobvistaConfig.appKey);
            sdk.init(map, activity.getApplication());
            initialized = true;
        }
    }
}
