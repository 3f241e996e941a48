/*
 * Starts the IronSource mediation SDK and forwards activity pause and resume to it, through one
 * lazily created instance. init reads the app id from the video-ad config, falling back to the
 * interstitial-ad config, into SupersonicAppConfig.appId. It then fetches the advertiser id in a
 * background AsyncTask, whose onPostExecute calls startSdk. startSdk turns on client-side
 * callbacks, sets the user id, inits IronSource with the app id and sends a broadcast. onResume
 * and onPause forward only once appId is non-empty.
 */
package com.pritetor.supersonic;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.SSAFactory;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.core.util.AdvertLogger;

public class SupersonicAdapter {
    /**
     * User id used when the advertiser id lookup returns null or empty.
     */
    private final String defaultUserId = "userId";
    private boolean initialized = false;
    private static SupersonicAdapter instance;

    private SupersonicAdapter() {

    }

    public static SupersonicAdapter getInstance() {
        if (instance == null) {
            instance = new SupersonicAdapter();
        }
        return instance;
    }

    /**
     * Description: SDK's onResume
     */
    public void onResume(Activity activity) {
        if (TextUtils.isEmpty(SupersonicAppConfig.appId)) {
            AdvertLogger.e("Supersonic  APPID  is null");
            return;
        }
        IronSource.onResume(activity);
    }

    /**
     * Description: SDK's onPause
     */
    public void onPause(Activity activity) {
        if (TextUtils.isEmpty(SupersonicAppConfig.appId)) {
            AdvertLogger.e("Supersonic  APPID  is null");
            return;
        }
        IronSource.onPause(activity);
    }

    /**
     * Description: SDK init
     */
    public void init(Activity activity) {
        // initialized is set before the background task starts, so a second call while the
        // advertiser id is still loading does not start another task; an empty app id returns
        // before that point and leaves the flag false.
        if (!initialized) {
            SupersonicAppConfig.appId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_VideoAd, "Supersonic", "ad_supersonic_app_id");
            if (TextUtils.isEmpty(SupersonicAppConfig.appId)) {
                SupersonicAppConfig.appId = AdConfigProvider.getConfig(AdConfigProvider.PlatformType.Platform_InterstitialAd, "Supersonic", "ad_supersonic_app_id");
            }
            if (TextUtils.isEmpty(SupersonicAppConfig.appId)) {
                AdvertLogger.e("Supersonic  APPID  is null");
                return;
            }
            initialized = true;
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    //get the advertiser id
                    return IronSource.getAdvertiserId(activity);
                }

                @Override
                protected void onPostExecute(String advertisingId) {

                    if (TextUtils.isEmpty(advertisingId)) {
                        advertisingId = defaultUserId;
                    }
                    AdvertLogger.info("Supersonic  advertisingId = " + advertisingId);
                    // onPostExecute runs on the main thread, so startSdk and IronSource.init run
                    // there rather than in the background.
                    startSdk(activity, SupersonicAppConfig.appId, advertisingId);
                }
            };
            task.execute();
        }
    }

    private void startSdk(Activity activity, String appKey, String userId) {
        SSAFactory.getAdvertiserInstance().reportAppStarted(activity);
        SupersonicConfig supersonicConfig = SupersonicConfig.getConfigObj();
        supersonicConfig.setClientSideCallbacks(true);
        IronSource.setUserId(userId);
        IronSource.init(activity, appKey);

        activity.sendBroadcast(new Intent("cn.yodo1.broadcastreceiverregister.Supersonic"));
    }
}
