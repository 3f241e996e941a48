package com.yodo1.advert.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation framework's online config: the host puts the value of each
 * platform, network code and key, and the adapters read them back. A missing value reads as "".
 */
public class AdConfigProvider {
    public enum PlatformType {
        Platform_VideoAd,
        Platform_InterstitialAd
    }

    private static final Map<String, String> values = new HashMap<String, String>();

    private static String key(PlatformType platform, String advertCode, String key) {
        return platform + "/" + advertCode + "/" + key;
    }

    /** Called by the host with the online config. */
    public static void putConfig(PlatformType platform, String advertCode, String key, String value) {
        values.put(key(platform, advertCode, key), value);
    }

    public static String getConfig(PlatformType platform, String advertCode, String key) {
        String value = values.get(key(platform, advertCode, key));
        return value == null ? "" : value;
    }

    public static String getConfigValue(PlatformType platform, String advertCode, String key) {
        return getConfig(platform, advertCode, key);
    }
}
