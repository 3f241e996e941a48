package com.mobvista.msdk;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mobvista ad network's SDK entry (an ad service, not rebuilt): it keeps the app
 * id it was started with, so that reward video handlers load only once it is started.
 */
public class MobVistaSDK {
    private String appId;

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Application application) {
        appId = map.get("appId");
        Log.i("Mobvista", "init app " + appId);
    }

    /** The app id the SDK was started with, read by the reward video handler; null before init. */
    public String getAppId() {
        return appId;
    }
}
