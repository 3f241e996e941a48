/*
 * Connects the yodo1 video-advert contract to the AdSdk singleton. onCreate reads the slot id into
 * the shared static JinshanyunConfig and initialises JinshanyunAdapter. If an id is present, it
 * then initialises AdSdk with videoListener, which is the only channel back from the SDK. A reload
 * asks AdSdk to load, and the listener's onVideoCached answers the stored ReloadAdvertCallback. A
 * show plays the cached ad, and the listener forwards start, completion, close and errors as
 * events to the stored VideoAdvertCallback, while resume, pause and destroy are passed on to
 * AdSdk.
 */
package com.pritetor.adapter.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.ks.client.ads.AdSdk;
import com.ks.client.ads.AdListener;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.advert.video.ReloadAdvertCallback;
import com.yodo1.advert.video.VideoAdvertAdapter;
import com.yodo1.advert.video.VideoAdvertCallback;
import com.yodo1.common.log.AdvertLogger;
import com.pritetor.jinshanyun.JinshanyunAdapter;
import com.pritetor.jinshanyun.JinshanyunConfig;

/**
 * Video adapter that drives the ad through AdSdk and an AdListener. isLoaded mirrors the last
 * onVideoCached report and only one show may consume it. isSuccess records a completed view that
 * was not a look-back, and is cleared on show, close and error.
 */
public class AdvertAdapterjinshanyun extends VideoAdvertAdapter {
    /**
     * Set on each show and read by the listener callbacks when they fire; it is null until the
     * first show, so SDK events before then reach no one.
     */
    private VideoAdvertCallback videoCallback;
    /**
     * Set on each reload; onVideoCached answers it, and does nothing while it is still null.
     */
    private ReloadAdvertCallback reloadCallback;
    private boolean isLoaded;
    private boolean isSuccess = false;

    @Override
    public void showVideoAdvert(Activity activity, VideoAdvertCallback videoCallback) {
        this.videoCallback = videoCallback;

        // Cleared first so that a completion left over from an earlier ad cannot trigger the extra
        // event 5 in onLandingPageClose for this show.
        this.isSuccess = false;

        // The error is raised only when both appId and slotId are empty; either one alone is
        // enough to go on.
        if (TextUtils.isEmpty(JinshanyunConfig.appId) && TextUtils.isEmpty(JinshanyunConfig.slotId)) {
            AdvertLogger.info("jinshanyun appid is null");
            // This error returns before isLoaded is touched, so the flag keeps whatever value it
            // had.
            videoCallback.onError(2, "未成功预加载", getAdvertCode());
        } else {
            if (isLoaded) {
                AdSdk.getInstance().showVideo(activity);
            } else {
                videoCallback.onError(2, "未成功预加载", getAdvertCode());
            }
            // Cleared after every show attempt that gets past the id check, so a second show
            // without a fresh onVideoCached report fails with code 2.
            isLoaded = false;
        }
    }

    @Override
    public void reloadVideoAdvert(Activity activity, ReloadAdvertCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
        // With both ids empty no load is requested, so the stored reloadCallback gets no result
        // from this call.
        if (TextUtils.isEmpty(JinshanyunConfig.appId) && TextUtils.isEmpty(JinshanyunConfig.slotId)) {
            AdvertLogger.info("jinshanyun appid is null");
        } else {
            AdSdk.getInstance().loadAd(activity);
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
        JinshanyunAdapter.getInstance().registerActivities(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        // Only slotId is read from config here; appId keeps whatever value it already holds.
        JinshanyunConfig.slotId = AdConfigProvider.getConfigValue(AdConfigProvider.PlatformType.Platform_VideoAd, "Jinshanyun", "ad_jinshanyun_slot_id");
        // Runs before the id check, so JinshanyunAdapter is initialised even when AdSdk is not.
        JinshanyunAdapter.getInstance().init(activity);
        if (TextUtils.isEmpty(JinshanyunConfig.slotId) && TextUtils.isEmpty(JinshanyunConfig.appId)) {
            AdvertLogger.error("jinshanyun  interstitialId  is null");
            return;
        }
        AdvertLogger.debug("AdvertAdapterJinshanyun AdConfigJinshanyun.SLOT_ID ==" + JinshanyunConfig.slotId);

        // videoListener is a field initialised at construction, so it is already set when passed
        // here; every later change to isLoaded and isSuccess arrives through it.
        AdSdk.getInstance().init(activity, JinshanyunConfig.appId, JinshanyunConfig.slotId, videoListener);

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        AdSdk.getInstance().resume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AdSdk.getInstance().pause(activity);
    }

    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        AdSdk.getInstance().release(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    AdListener videoListener = new AdListener() {

        @Override
        public void onAdExist(boolean isAdExist, long time) {
            AdvertLogger.info("AdvertAdapterJinshanyun video onAdExist isAdExist ==" + isAdExist);
        }

        @Override
        public void onVideoCached(boolean isCached) {
            AdvertLogger.debug("AdvertAdapterJinshanyun video onVideoCached isCached==" + isCached);
            // Each report overwrites the flag, so a false report drops an earlier true one.
            isLoaded = isCached;
            if (isCached) {
                // Result 1 is sent for a cached ad and 2 otherwise; both are skipped until
                // reloadVideoAdvert has stored a callback.
                if (reloadCallback != null) {
                    reloadCallback.onResult(1, getAdvertCode());
                }
            } else {
                if (reloadCallback != null) {
                    reloadCallback.onResult(2, getAdvertCode());
                }
            }

        }

        @Override
        public void onVideoStart() {
            AdvertLogger.debug("AdvertAdapterJinshanyun video  onVideoStart");
            if (videoCallback != null) {
                videoCallback.onEvent(4, getAdvertCode());
            }

        }

        @Override
        public void onVideoCompletion(boolean isLookBack) {
            AdvertLogger.debug("AdvertAdapterJinshanyun video onVideoCompletion isLookBack==" + isLookBack);

            // A look-back completion leaves isSuccess as it was rather than clearing it.
            if (!isLookBack) {
                isSuccess = true;
            }

            // Event 5 is sent for every completion, look-back or not; isSuccess only decides the
            // further event 5 in onLandingPageClose.
            if (videoCallback != null) {
                videoCallback.onEvent(5, getAdvertCode());
            }

        }

        @Override
        public void onVideoClose(int closeType) {
            AdvertLogger.debug("AdvertAdapterJinshanyun video  onVideoClose");
            // Because of this clear, a landing page that closes after the video closes sends no
            // further event 5, so the order of these two callbacks decides the outcome.
            isSuccess = false;
            if (videoCallback != null) {
                videoCallback.onEvent(0, getAdvertCode());
            }

        }

        @Override
        public void onVideoError(String reason) {
            AdvertLogger.info("AdvertAdapterJinshanyun video onVideoError reason==" + reason);
            // Unlike onNetRequestError, this also clears isSuccess; neither of them touches
            // isLoaded.
            isSuccess = false;
            if (videoCallback != null) {
                videoCallback.onError(0, reason, getAdvertCode());
            }

        }

        @Override
        public void onLandingPageClose(boolean status) {
            AdvertLogger.debug("AdvertAdapterJinshanyun video onLandingPageClose status==" + status);
            // The reward event 5 goes out only if a non-look-back completion was seen and no close
            // or error cleared it since; clearing below makes it fire at most once per completion.
            if (isSuccess) {
                if (videoCallback != null) {
                    videoCallback.onEvent(5, getAdvertCode());
                }
                AdvertLogger.info("AdvertAdapterJinshanyun 广告播放完成，发放奖励");
            }
            //当广告结束 isSuccess 为true 时，自动发奖
            isSuccess = false;
        }

        @Override
        public void onDownloadStart() {
            AdvertLogger.info("AdvertAdapterJinshanyun video onDownloadStart");

        }

        @Override
        public void onNetRequestError(String error) {
            AdvertLogger.info("AdvertAdapterJinshanyun video onNetRequestError error==" + error);
            // Reported with code 0 like onVideoError, but isSuccess is kept, so a later
            // landing-page close may still send event 5.
            if (videoCallback != null) {
                videoCallback.onError(0, error, getAdvertCode());
            }

        }

    };

    @Override
    public String getAdvertCode() {
        // This code tags every callback the adapter sends.
        return "Jinshanyun";
    }
}
