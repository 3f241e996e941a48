package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource ad network's SDK (an ad service, not rebuilt). A rewarded video is
 * available once init ran with an app key and a listener is set; it is shown once, and only
 * while an activity is resumed (init and onResume give one, onPause takes it away).
 */
public class IronSource {
    private static String appKey;
    private static String userId;
    private static Activity activity;
    private static RewardedVideoListener listener;
    private static boolean available = false;

    public static void onResume(Activity activity) {
        IronSource.activity = activity;
    }

    public static void onPause(Activity activity) {
        IronSource.activity = null;
    }

    /** No advertising-id service is reachable here, so there is no id. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static void init(Activity activity, String appKey) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
        Log.i("IronSource", "init " + appKey + " user " + userId);
        updateAvailability();
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        IronSource.listener = listener;
        updateAvailability();
    }

    private static void updateAvailability() {
        available = listener != null && !TextUtils.isEmpty(appKey);
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(available);
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    public static void showRewardedVideo() {
        if (!available || activity == null) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "no video available or no resumed activity"));
            return;
        }
        available = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdRewarded(new Placement("Virtual Item", 1));
        listener.onRewardedVideoAdClosed();
    }
}
