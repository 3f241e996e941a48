package com.ks.client.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the single static SdkBridge shared by all callers. It is built by the first getSdk or
 * initSdkWithConfig and never replaced.
 */
public class SdkManager {
    private static SdkManager instance = null;
    private boolean sdkInited = false;
    private boolean appInited = false;

    private static SdkBridge sdk;

    private SdkManager(){
    }
    public static SdkManager getInstance(){
        if(instance == null) {
            synchronized(SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    protected synchronized SdkBridge getSdk(Context context)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if(sdk == null){
            // The lazy path builds the bridge with an empty args map, so no config reaches
            // initApplication this way, only the keys SdkImpl adds.
            sdk = createSdk(context, new HashMap());
        }
        return sdk;
    }

    private static SdkBridge createSdk(Context context, Map args)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The class in SdkImplHolder.implClass must expose a public constructor taking a Context.
        // Reflection failures propagate as the declared exceptions.
        SdkBridge bridge = (SdkBridge) SdkImplHolder.implClass.getConstructor(Context.class).newInstance(context);
        bridge.initApplication(context, args);
        return bridge;
    }

    public synchronized void initSdk(Context context, boolean debug, boolean logSwitch) {
        AdConfig adConfig = new AdConfig();
        adConfig.setLogSwitch(logSwitch);
        adConfig.setDebug(debug);
        initSdkWithConfig(context, adConfig);
    }

    public synchronized void initSdkWithSlot(Context context, String slotId, boolean debug, boolean logSwitch){
        AdConfig adConfig = new AdConfig();
        adConfig.setLogSwitch(logSwitch);
        adConfig.setDebug(debug);
        // The slotId value is stored as the app id.
        adConfig.setAppId(slotId);
        initSdkWithConfig(context, adConfig);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void initSdkWithConfig(Context context, AdConfig adConfig) {
        // The first successful caller's config wins and later configs are ignored. On error sdk
        // stays null, so the next getSdk builds a bridge with an empty args map.
        if (sdk != null) {
            return;
        }
        try {
            Map map = new AdConfig.ConfigMapper().buildInitMap(context, adConfig);
            sdk = createSdk(context, map);
        } catch (Throwable t) {
            Logger.logError("sdk init error:" + t.getMessage(), t);
        }
    }
}
