package com.ks.client.ads;

/**
 * SDK 实现类入口，可以修改具体的实现类
 * @see com.ks.client.ads.SdkBridge
 */
public class SdkImplHolder {
    /**
     * Public and mutable. Reassign it before the first getSdk, because the bridge is created only
     * once.
     */
    public static Class implClass = SdkImpl.class;
}
