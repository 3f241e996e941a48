/*
 * Connects the yodo1 video-advert contract to the static IronSource rewarded-video API. onCreate
 * initialises SupersonicAdapter, validates the integration and registers myReceiver on the
 * activity. mRewardedVideoListener is attached to IronSource only when that broadcast arrives.
 * From then on it forwards availability changes to the stored ReloadAdvertCallback, and open,
 * reward, close and show failure to the stored VideoAdvertCallback. No loaded flag is kept:
 * availability is asked of IronSource on each check, and a reload only stores its callback.
 */
package com.pritetor.adapter.video;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.yodo1.advert.video.ReloadAdvertCallback;
import com.yodo1.advert.video.VideoAdvertAdapter;
import com.yodo1.advert.video.VideoAdvertCallback;
import com.yodo1.common.log.AdvertLogger;
import com.pritetor.supersonic.SupersonicAdapter;
import com.pritetor.supersonic.SupersonicAppConfig;

public class AdvertAdaptersupersonic extends VideoAdvertAdapter {

    private VideoAdvertCallback videoCallback;
    private ReloadAdvertCallback reloadCallback;

    @Override
    public void showVideoAdvert(Activity activity, VideoAdvertCallback videoCallback) {
        this.videoCallback = videoCallback;
        AdvertLogger.debug("Supersonic, showVideoAdvert ... ");
        // Going through videoAdvertIsLoaded means an empty appId also blocks the show, ending in
        // error 2.
        if (videoAdvertIsLoaded(activity)) {
            IronSource.showRewardedVideo();
        } else {
            this.videoCallback.onError(2, "未成功预加载", getAdvertCode());
        }
    }

    @Override
    public void reloadVideoAdvert(Activity activity, ReloadAdvertCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
        // Sends event 0 at once and requests nothing; load results come later from
        // onRewardedVideoAvailabilityChanged.
        reloadCallback.onEvent(0, getAdvertCode());
        AdvertLogger.debug("Supersonic, requestRewardVideo ... ");
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        // With no appId, IronSource is not asked at all and false is returned.
        if (TextUtils.isEmpty(SupersonicAppConfig.appId)) {
            AdvertLogger.error("Supersonic  APPID  is null");
            return false;
        } else {
            // Each call asks IronSource afresh; nothing is cached in the adapter.
            boolean isLoaded = IronSource.isRewardedVideoAvailable();
            AdvertLogger.debug("Supeirsonic isLoaded = " + isLoaded);
            return isLoaded;
        }
    }

    @Override
    public String getAdvertCode() {
        return "Supersonic";
    }

    @Override
    public void onCreateApplication(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
        AdvertLogger.debug("supersonic  onCreate");
        SupersonicAdapter.getInstance().init(activity);
        IntegrationHelper.validateIntegration(activity);
        //注册广播事件，监听初始化是否结束
        IntentFilter filter = new IntentFilter();
        // The receiver only hears broadcasts with this action.
        filter.addAction("cn.yodo1.broadcastreceiverregister.Supersonic");
        // 设置广播的优先级
        filter.setPriority(Integer.MAX_VALUE);
        // Registered on this activity, so onDestroy must be called with the same activity to
        // unregister it.
        activity.registerReceiver(myReceiver, filter);
    }


    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        AdvertLogger.debug("supersonic  onResume");
        SupersonicAdapter.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SupersonicAdapter.getInstance().onPause(activity);
    }

    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Precondition: onCreate must have registered myReceiver on this activity, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        activity.unregisterReceiver(myReceiver);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Activity activity, Intent intent) {

    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AdvertLogger.debug("Supersonic  initSuccess");
            // Each broadcast sets the same listener again; before the first one arrives, no
            // rewarded-video event from IronSource reaches either stored callback.
            IronSource.setRewardedVideoListener(mRewardedVideoListener);
        }
    };

    /**
     * Initialised at construction, so it is ready whenever myReceiver fires.
     */
    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {
        //Invoked when the RewardedVideo ad view is about to be closed.
        public void onRewardedVideoAdClosed() {
            AdvertLogger.debug("Supersonic.onRewardedVideoAdClosed");
            if (videoCallback != null) {
                // The close event 0 is sent on its own, whether or not a reward event 5 came
                // before it.
                videoCallback.onEvent(0, getAdvertCode());
            }
        }

        //Invoked when there is a change in the ad availability status.
        public void onRewardedVideoAvailabilityChanged(boolean available) {

            AdvertLogger.debug("Supersonic.onVideoAvailabilityChanged : " + available);
            // Every availability change is reported, not only the answer to a reload, with a drop
            // to false sent as result 2; nothing is sent until a reload has stored a callback.
            if (reloadCallback != null) {
                if (available) {
                    reloadCallback.onResult(1, getAdvertCode());
                } else {
                    reloadCallback.onResult(2, getAdvertCode());
                }
            }
        }

        //Invoked when the user starts viewing the rewarded video ad.
        public void onRewardedVideoAdStarted() {
            // Sends no event; event 4 comes from onRewardedVideoAdOpened instead.
            AdvertLogger.debug("Supersonic onRewardedVideoAdStarted ");
        }

        //Invoked when the user completed the video and should be rewarded.
        //@param - placement - placement object which contains the reward data
        public void onRewardedVideoAdRewarded(Placement placement) {

            // The placement's reward name and amount are only logged; the callback gets event 5
            // with no reward data.
            String rewardName = placement.getRewardName();
            int rewardAmount = placement.getRewardAmount();

            AdvertLogger.debug("Supersonic, onRewardedVideoAdRewarded: " + "rewardName=" + rewardName + ", rewardAmount=" + rewardAmount);
            if (videoCallback != null) {
                videoCallback.onEvent(5, getAdvertCode());
            }
        }

        //Invoked when the rewarded video ad has ended.
        public void onRewardedVideoAdEnded() {
            AdvertLogger.debug("Supersonic onRewardedVideoAdEnded ");
        }

        //Invoked when showing a rewarded video has failed
        //@param IronSourceError - An object which represents the reason of the failure
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            AdvertLogger.error("Supersonic.onRewardedVideoShowFail" + error.getErrorMessage());

            if (videoCallback != null) {
                // Show failures use error code 6, distinct from the 2 that showVideoAdvert sends
                // when nothing is available.
                videoCallback.onError(6, "onRewardedVideoAdShowFailed ： " + error.getErrorMessage(), getAdvertCode());
            }
        }

        //Invoked when the video ad was clicked.
        public void onRewardedVideoAdClicked(Placement placement) {

        }

        //Invoked when the RewardedVideo ad view has opened.
        public void onRewardedVideoAdOpened() {

            AdvertLogger.debug("Supersonic.onRewardedVideoAdOpened");

            if (videoCallback != null) {
                videoCallback.onEvent(4, getAdvertCode());
            }
        }
    };


}
