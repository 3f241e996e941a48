package mobi.oneway.sdk;

/**
 * Stand-in for the Oneway ad network's rewarded ad listener.
 */
public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String zoneId);

    void onAdClick(String adId);

    void onAdClose(String adId, OnewayAdCloseType closeType);

    void onSdkError(OnewaySdkError error, String adId);
}
