package mobi.oneway.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Oneway ad network's rewarded ad (an ad service, not rebuilt). An ad becomes
 * ready, reported by onAdReady on the main looper, once the SDK is configured and a listener is
 * set; a ready ad is shown once.
 */
public class OWRewardedAd {
    private static OWRewardedAdListener listener;
    private static boolean ready = false;

    public static void init(OWRewardedAdListener listener) {
        OWRewardedAd.listener = listener;
        if (OnewaySdk.publishId == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            listener.onSdkError(OnewaySdkError.SHOW_ERROR, OnewaySdk.publishId);
            return;
        }
        ready = false;
        listener.onAdShow(OnewaySdk.publishId);
        listener.onAdClose(OnewaySdk.publishId, OnewayAdCloseType.COMPLETED);
    }
}
