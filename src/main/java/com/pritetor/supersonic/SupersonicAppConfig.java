package com.pritetor.supersonic;

/**
 * Static field filled by SupersonicAdapter.init; it stays empty until then.
 */
public class SupersonicAppConfig {
    public static String appId = "";
}
