package com.pritetor.mobvista;

/**
 * Static fields filled by MobvistaAdapter.init and AdvertAdaptermobvista.onCreate; they stay
 * empty until then.
 */
public class MobvistaConfig {
    public static String appId = "";
    public static String appKey = "";
    public static String rewardUnitId = "";
    public static String rewardId = "";
}
