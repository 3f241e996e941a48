/*
 * Connects the Tapjoy SDK and tracks activity start and stop for it. init reads the app key and
 * the video and interstitial placements into TapjoyConfig, and logs and returns when all three are
 * empty. Otherwise it calls Tapjoy.connect with logging disabled; the public connected field is
 * set by the connect listener, not by init itself. onStart and onStop toggle the public started
 * flag, so Tapjoy sees one start or stop per transition.
 */
package com.pritetor.tapjoy;

import android.app.Activity;
import android.text.TextUtils;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.core.util.AdvertLogger;

import java.util.Hashtable;

public class TapjoyAdapter {
    private static TapjoyAdapter instance;

    public static TapjoyAdapter getInstance() {
        if (instance == null) {
            instance = new TapjoyAdapter();
        }
        return instance;
    }


    public boolean connected = false;

    public void init(Activity activity) {
        // The config is read again on every call, before the connected check, so placement values
        // are refreshed even after a connection exists.
        TapjoyConfig.appKey = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Tapjoy", "ad_tapjoy_appkey");
        TapjoyConfig.videoPlacement = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Tapjoy", "ad_tapjoy_placement_video");
        TapjoyConfig.interstitialPlacement = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_InterstitialAd, "Tapjoy", "ad_tapjoy_placement_interstitial");
        if (TextUtils.isEmpty(TapjoyConfig.appKey) && TextUtils.isEmpty(TapjoyConfig.videoPlacement) && TextUtils.isEmpty(TapjoyConfig.interstitialPlacement)) {
            AdvertLogger.info("Tapjoy,  请检查在线参数");
            return;
        }

        if (!connected) {
            // Placements alone are not enough to connect: with an empty app key this returns after
            // storing them.
            if (TextUtils.isEmpty(TapjoyConfig.appKey)) {
                return;
            }
            Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
            Tapjoy.setDebugEnabled(false);
            TapjoyLog.setDebugEnabled(false);

            AdvertLogger.info("AdvertCoreTapjoy, init ...");
            Tapjoy.setActivity(activity);
            Tapjoy.connect(activity.getApplicationContext(), TapjoyConfig.appKey, connectFlags, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    AdvertLogger.info("Tapjoy  connectSuccess");
                    // connected changes only in these callbacks, so an init call made before the
                    // result arrives passes the check above and calls connect again.
                    connected = true;
                }

                @Override
                public void onConnectFailure() {
                    AdvertLogger.info("Tapjoy  onConnectFail");
                    connected = false;
                }
            });
        }
    }

    public boolean started = false;

    public void onStart(Activity activity) {
        if (!started) {
            started = true;
            Tapjoy.onActivityStart(activity);
        }
    }

    public void onStop(Activity activity) {
        if (started) {
            started = false;
            Tapjoy.onActivityStop(activity);
        }
    }
}
