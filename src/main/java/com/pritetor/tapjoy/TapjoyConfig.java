package com.pritetor.tapjoy;

/**
 * Static fields filled by TapjoyAdapter.init on every call.
 */
public class TapjoyConfig {
    public static String appKey = "";
    public static String videoPlacement = "";
    public static String interstitialPlacement = "";
}
