package com.pritetor.jinshanyun;

/**
 * Only appId is assigned, by JinshanyunAdapter.init. It stays empty until then.
 */
public class JinshanyunConfig {
    public static String appId = "";
    public static String appKey = "";
    public static String placementId = "";
}
