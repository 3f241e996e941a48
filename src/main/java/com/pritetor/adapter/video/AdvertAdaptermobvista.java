/*
 * Connects the yodo1 video-advert contract to a Mobvista MVRewardVideoHandler. onCreate
 * initialises MobvistaAdapter and reads the two reward ids into the shared static MobvistaConfig.
 * It builds the handler and its listener only when at least one id is set. A reload calls load on
 * the handler, and the listener reports the outcome to the stored ReloadAdvertCallback. A show
 * depends on the handler's own isReady, and the listener turns show, click, close and show failure
 * into events and errors on the stored VideoAdvertCallback.
 */
package com.pritetor.adapter.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.RewardVideoListener;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.advert.video.ReloadAdvertCallback;
import com.yodo1.advert.video.VideoAdvertAdapter;
import com.yodo1.advert.video.VideoAdvertCallback;
import com.yodo1.common.log.AdvertLogger;
import com.pritetor.mobvista.MobvistaAdapter;
import com.pritetor.mobvista.MobvistaConfig;

/**
 * Adapter around MVRewardVideoHandler. isLoaded is set by onVideoLoadSuccess and cleared by every
 * show attempt; a failed load leaves it unchanged.
 */
public class AdvertAdaptermobvista extends VideoAdvertAdapter {
    private VideoAdvertCallback videoCallback;
    private ReloadAdvertCallback reloadCallback;
    /**
     * Null until onCreate finds an id; show and reload both check it for null before use.
     */
    private MVRewardVideoHandler mMvRewardVideoHandler;
    private String mRewardUnitId = "YOUR_REWARD_UNIT_ID";
    private String mRewardId = "YOUR_REWARD_ID";
    private String appId = "YOUR_APP_ID";
    private String appKey = "YOUR_APP_KEY";
    private boolean isLoaded = false;

    @Override
    public void showVideoAdvert(Activity activity, VideoAdvertCallback videoCallback) {
        this.videoCallback = videoCallback;

        AdvertLogger.debug("Mobvista  showVideoAdvert");
        // Readiness comes from the handler's isReady, not from isLoaded; a missing or unready
        // handler gives error 0.
        if (mMvRewardVideoHandler != null && mMvRewardVideoHandler.isReady()) {
            // The handler was built with rewardUnitId, while show is passed rewardId from the same
            // config.
            mMvRewardVideoHandler.show(MobvistaConfig.rewardId);
        } else {
            videoCallback.onError(0, "未成功预加载", getAdvertCode());
        }
        // Cleared after every attempt, whether shown or not, so videoAdvertIsLoaded reports false
        // until the next onVideoLoadSuccess.
        isLoaded = false;
    }

    @Override
    public void reloadVideoAdvert(Activity activity, ReloadAdvertCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
        AdvertLogger.debug("Mobvista   reloadVideoAdvert");
        // Without a handler the call returns with no result sent to reloadCallback.
        if (mMvRewardVideoHandler != null) {
            mMvRewardVideoHandler.load();
        }
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return isLoaded;
    }

    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void validateAdsAdapter(Activity activity) {
        MobvistaAdapter.getInstance().registerActivities(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        MobvistaAdapter.getInstance().init(activity);

        MobvistaConfig.rewardUnitId = AdConfigProvider.getConfigValue(AdConfigProvider.PlatformType.Platform_VideoAd,
                "Mobvista", "ad_mobvista_rewardUnitId");
        MobvistaConfig.rewardId = AdConfigProvider.getConfigValue(AdConfigProvider.PlatformType.Platform_VideoAd,
                "Mobvista", "ad_mobvista_rewardId");
        // The handler is built when either id is present; with rewardUnitId empty and rewardId
        // set, it is still built, with an empty unit id.
        if (TextUtils.isEmpty(MobvistaConfig.rewardUnitId) && TextUtils.isEmpty(MobvistaConfig.rewardId)) {
            AdvertLogger.error("Mobvista  RewardUnitId未获取到");
            return;
        }

        mMvRewardVideoHandler = new MVRewardVideoHandler(activity, MobvistaConfig.rewardUnitId);
        // The callbacks read the callback fields when they fire, so events go to whichever
        // callbacks were stored last.
        mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String s) {
                AdvertLogger.debug("Mobvista  onVideoLoadSuccess");
                isLoaded = true;
                // Result 1 is sent for a load success and 2 for a failure; both are skipped while
                // no reload callback is stored.
                if (reloadCallback != null) {
                    reloadCallback.onResult(1, getAdvertCode());
                }

            }

            @Override
            public void onVideoLoadFail(String s) {
                AdvertLogger.debug("Mobvista  onVideoLoadFail");
                if (reloadCallback != null) {
                    reloadCallback.onResult(2, getAdvertCode());
                }

            }

            @Override
            public void onShowFail(String error) {
                AdvertLogger.debug("Mobvista  onShowFail=" + error);
                if (videoCallback != null) {
                    videoCallback.onError(0, error, getAdvertCode());
                }

            }

            @Override
            public void onAdShow() {
                AdvertLogger.debug("Mobvista  onAdShow");
                if (videoCallback != null) {
                    videoCallback.onEvent(4, getAdvertCode());
                }
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                AdvertLogger.debug("Mobvista  reward info :RewardName:  " + rewardName + "  RewardAmout: " + rewardAmount + "  isCompleteView:   " + isCompleteView);
                // Event 5 goes out only for a complete view, and always before the close event 0,
                // which follows every close.
                if (isCompleteView && videoCallback != null) {
                    videoCallback.onEvent(5, getAdvertCode());
                }
                if (videoCallback != null) {
                    videoCallback.onEvent(0, getAdvertCode());
                }

            }

            @Override
            public void onVideoAdClicked(String s) {
                AdvertLogger.debug("Mobvista  onVideoAdClicked");
                // A click maps to event 2.
                if (videoCallback != null) {
                    videoCallback.onEvent(2, getAdvertCode());
                }

            }
        });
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

    @Override
    public String getAdvertCode() {
        // This code tags every callback the adapter sends.
        return "Mobvista";
    }
}
