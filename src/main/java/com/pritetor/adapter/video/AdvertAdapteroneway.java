/*
 * Connects the yodo1 video-advert contract to the static OWRewardedAd API. onCreate initialises
 * OnewayAdapter and registers rewardedAdListener with OWRewardedAd. The listener alone sets
 * isLoaded, through onAdReady, and forwards show, close and SDK errors to the stored callbacks. A
 * show needs a publishId in OnewayConfig, which this class reads but never writes, and both
 * isLoaded and the SDK's isReady must hold.
 */
package com.pritetor.adapter.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.yodo1.advert.video.ReloadAdvertCallback;
import com.yodo1.advert.video.VideoAdvertAdapter;
import com.yodo1.advert.video.VideoAdvertCallback;
import com.yodo1.common.log.AdvertLogger;
import com.pritetor.oneway.OnewayAdapter;
import com.pritetor.oneway.OnewayConfig;

import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdkError;

public class AdvertAdapteroneway extends VideoAdvertAdapter {
    /**
     * Set only by onAdReady and cleared by each show attempt that passes the publishId check;
     * onSdkError leaves it as it is.
     */
    private boolean isLoaded;
    private VideoAdvertCallback adCallback;
    private ReloadAdvertCallback reloadCallback;

    @Override
    public void showVideoAdvert(Activity activity, VideoAdvertCallback videoCallback) {
        this.adCallback = videoCallback;
        if (TextUtils.isEmpty(OnewayConfig.publishId)) {
            AdvertLogger.error("AdvertAdapterOneway, video PUBLISH_ID is null");
            // This error leaves isLoaded untouched, unlike the other branch.
            videoCallback.onError(2, "未获取到PUBLISH_ID", getAdvertCode());
        } else {
            // Both the local flag and the SDK's isReady must hold; if either fails, the result is
            // error 2.
            if (isLoaded && OWRewardedAd.isReady()) {
                OWRewardedAd.show(activity);
            } else {
                videoCallback.onError(2, "未成功预加载", getAdvertCode());
            }
            // Cleared whether or not the ad was shown, so the next show waits for another
            // onAdReady.
            isLoaded = false;
        }
    }


    @Override
    public void reloadVideoAdvert(Activity activity, ReloadAdvertCallback reloadCallback) {
        // Only stores the callback; no load is requested here. An ad already ready is reported at
        // once; later results arrive through onAdReady (code 1) and onSdkError (code 2).
        this.reloadCallback = reloadCallback;
        if (isLoaded) {
            reloadCallback.onResult(1, getAdvertCode());
        }
    }


    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return isLoaded;
    }

    @Override
    public String getAdvertCode() {
        return "Oneway";
    }

    @Override
    public void onCreateApplication(Application application) {
    }

    @Override
    public void validateAdsAdapter(Activity activity) {
        OnewayAdapter.getInstance().registerActivities(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        OnewayAdapter.getInstance().init(activity);
        // This is the only call that registers rewardedAdListener with the SDK.
        OWRewardedAd.init(rewardedAdListener);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    /**
     * Initialised at construction, so it is already set when onCreate hands it to
     * OWRewardedAd.init.
     */
    private OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {

        @Override
        public void onAdReady() {
            isLoaded = true;
            AdvertLogger.debug("AdvertAdapterOnyway.onAdReady");
            if (reloadCallback != null) {
                reloadCallback.onResult(1, getAdvertCode());
            }
        }

        @Override
        public void onAdShow(String zoneId) {
            AdvertLogger.debug("AdvertAdapterOnyway.onAdShow");
            // adCallback stays null until the first show, so events before then reach no one.
            if (adCallback != null) {
                adCallback.onEvent(4, getAdvertCode());
            }
        }

        // Clicks send no event to either callback.
        @Override
        public void onAdClick(String adId) {

        }

        @Override
        public void onAdClose(String adId, OnewayAdCloseType closeType) {
            AdvertLogger.debug("AdvertAdapterOnyway.onAdFinish : " + adId);
            if (adCallback != null) {
                // The reward event 5 goes out only for a completed view; 0 follows every close.
                if (closeType == OnewayAdCloseType.COMPLETED) {
                    adCallback.onEvent(5, getAdvertCode());
                }
                // The close event 0 always follows the reward event 5, and both are dropped
                // together while no show callback is stored.
                adCallback.onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onSdkError(OnewaySdkError error, String adId) {
            // Both callbacks hear of the error: the show as error 0, the reload as result 2.
            AdvertLogger.info("AdvertAdapterOnyway.onSdkError : " + adId);
            if (adCallback != null) {
                adCallback.onError(0, "onSdkError : " + error, getAdvertCode());
            }
            if (reloadCallback != null) {
                reloadCallback.onResult(2, getAdvertCode());
            }
        }
    };


}
