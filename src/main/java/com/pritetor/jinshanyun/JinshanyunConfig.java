package com.pritetor.jinshanyun;

/**
 * appId is assigned by JinshanyunAdapter.init and slotId by AdvertAdapterjinshanyun.onCreate.
 * They stay empty until then.
 */
public class JinshanyunConfig {
    public static String appId = "";
    public static String slotId = "";
    public static String placementId = "";
}
