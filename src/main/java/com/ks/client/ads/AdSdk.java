/*
 * Public singleton entry point for apps. init builds an AdConfig from its arguments plus the
 * stored debug/log flags, validates it into an ad map and passes the map to the shared SdkBridge
 * held by SdkManager. The other calls fetch that same bridge: showVideo forwards to the bridge's
 * pause, loadAd to its resume, and resume and pause here only log. Apart from getSdk, errors are
 * logged and swallowed, so callers see no exception.
 */
package com.ks.client.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class AdSdk {
    private static AdSdk instance = null;

    /**
     * These are copied into the AdConfig when init runs, so they only take effect if set before
     * init.
     */
    private boolean debug = false;
    private boolean logSwitch = false;
    private AdSdk() {
    }

    public static AdSdk getInstance() {
        if (instance == null) {
            synchronized (AdSdk.class) {
                if (instance == null) {
                    instance = new AdSdk();
                }
            }
        }
        return instance;
    }

    /**
     * SdkManager builds the bridge on first use with an empty config map, unless its initSdk
     * already built one.
     */
    public synchronized SdkBridge getSdk(Context context)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return SdkManager.getInstance().getSdk(context);
    }

    public synchronized void init(Activity activity, String appId, String slotId, AdListener listener) {
        AdConfig adConfig = new AdConfig(appId, slotId);
        adConfig.setLogSwitch(logSwitch).setDebug(debug).setListener(listener);
        initWithConfig(activity, adConfig);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void initWithConfig(Activity activity, AdConfig adConfig) {
        try {
            // buildAdMap throws on a missing activity, app id, slot id or listener. The catch
            // below logs the error, and the bridge's initSdk is then never called.
            Map map = new AdConfig.ConfigMapper().buildAdMap(activity, adConfig);
            // 设置 Ad 的配置
            getSdk(activity).initSdk(activity, map);
        } catch (Throwable t) {
            Logger.logError("sdk init error:" + t.getMessage(), t);
        }
    }


    public AdSdk setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AdSdk setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
        return this;
    }

    public void resume(Activity activity) {
        Logger.debug("ADSDK onResume");
    }

    public void pause(Activity activity) {
        Logger.debug("ADSDK onPause");
    }

    public void release(Activity activity) {
        Logger.debug("ADSDK release");
        try {
            getSdk(activity).release();
            // The singleton is cleared only if release succeeds, so the next getInstance starts
            // with default flags. SdkManager's static bridge is not cleared here.
            instance = null;
        } catch (Throwable t) {
            Logger.logError("release failed " + t.getMessage(), t);
        }

    }

    public synchronized void showVideo(Activity activity) {
        try {
            getSdk(activity).pause(activity);
        } catch (Throwable t) {
            Logger.logError("showAdVideo failed " + t.getMessage(), t);
        }
    }

    public synchronized void loadAd(Activity activity) {
        try {
            getSdk(activity).resume(activity);
        } catch (Throwable t) {
            Logger.logError("load failed " + t.getMessage(), t);
        }
    }
}
