package com.mobvista.msdk.out;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for the Mobvista ad network's reward video handler (an ad service, not rebuilt). A
 * load succeeds once the SDK was started with an app id and the handler has a unit id; a ready ad
 * is shown once, closing with the reward asked for.
 */
public class MVRewardVideoHandler {
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready = false;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(MobVistaSDKFactory.getMobVistaSDK().getAppId()) || TextUtils.isEmpty(unitId)) {
            ready = false;
            listener.onVideoLoadFail("sdk not started or no unit id");
            return;
        }
        ready = true;
        listener.onVideoLoadSuccess(unitId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            listener.onShowFail("no video ready");
            return;
        }
        ready = false;
        listener.onAdShow();
        listener.onAdClose(true, rewardId, 1);
    }
}
