/*
 * Holds the app id, slot id, listener and debug/log flags for ad setup, set by the constructors
 * and chainable setters. It turns them into the key-value maps that the SDK bridge consumes.
 * ConfigMapper builds two maps: buildInitMap for application-level init, which needs only a
 * context, and buildAdMap for ad setup. buildAdMap also requires an app id, a slot id and a
 * listener, and throws IllegalArgumentException when any of them is missing.
 */
package com.ks.client.ads;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    private AdListener listener;
    private String appId;
    private String slotId;
    /**
     * Both flags default to false, and both maps copy them as they are.
     */
    private boolean debug = false;
    private boolean logSwitch = false;

    public AdConfig() {
    }

    public AdConfig(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }

    public AdConfig setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AdConfig setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
        return this;
    }

    static class ConfigMapper{
        /**
         * The map carries no slot id or listener, and initApplication is always true. A null appId
         * is stored as a null value, because HashMap accepts nulls.
         */
        public Map<String, Object> buildInitMap(Context context, AdConfig adConfig){
            if(context == null){
                Logger.error("init sdk activity is null, please check!");
                throw new IllegalArgumentException("no activity");
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("logSwitch", adConfig.logSwitch);
            map.put("debug", adConfig.debug);
            map.put("appId", adConfig.appId);
            map.put("initApplication", true);
            return map;
        }

        /**
         * Checks run in the order context, app id, slot id, listener, so the first missing value
         * sets the message. For example, an empty appId fails with "no app id" even when the
         * listener is also null.
         */
        public Map<String, Object> buildAdMap(Context activity, AdConfig adConfig){
            if(activity == null){
                Logger.error("init sdk activity is null, please check!");
                throw new IllegalArgumentException("no activity");
            }
            Map<String, Object> map = new HashMap<String, Object>();
            if(adConfig.appId == null || TextUtils.isEmpty(adConfig.appId)){
                throw new IllegalArgumentException("no app id");
            }
            if(adConfig.slotId == null || TextUtils.isEmpty(adConfig.slotId)){
                throw new IllegalArgumentException("no ad SlotId");
            }
            map.put("appId", adConfig.appId);
            map.put("adSlotId", adConfig.slotId);
            map.put("logSwitch", adConfig.logSwitch);
            map.put("debug", adConfig.debug);
            if(adConfig.listener == null){
                Logger.error("ad sdk listener is null, please check!");
                throw new IllegalArgumentException("ad sdk listener is null, please check!");
            }
            // The listener is wrapped in a ListenerMap, so SDK callbacks arrive as Map.get lookups
            // keyed by event arrays and are turned back into AdListener calls.
            map.put("sdkListener", new ListenerMap(adConfig.listener));
            return map;
        }
    }
}
