/*
 * Supplies an adapter test with what the mediation framework would give: a new host activity
 * before each test, and a video and a reload callback. Both callbacks write every call as a string
 * into one shared events list, so reload results and show events appear in the order they
 * happened. Helpers set the online config and read log lines by tag.
 */
package com.pritetor.adapter.video;

import android.app.Activity;

import com.ks.client.ads.Reflect;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.advert.video.ReloadAdvertCallback;
import com.yodo1.advert.video.VideoAdvertCallback;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mediation framework's side for adapter and helper tests: a host activity, callbacks that
 * record every event, result and error, and the online config.
 */
public abstract class AdapterTestBase {
    protected final List<String> events = new ArrayList<String>();
    protected final VideoAdvertCallback video = new VideoAdvertCallback() {
        public void onEvent(int event, String advertCode) { events.add("event " + event); }
        public void onError(int errorCode, String message, String advertCode) { events.add("error " + errorCode); }
    };
    protected final ReloadAdvertCallback reload = new ReloadAdvertCallback() {
        public void onResult(int result, String advertCode) { events.add("result " + result); }
        public void onEvent(int event, String advertCode) { events.add("reload event " + event); }
    };
    protected Activity activity;

    @Before
    public void createHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Clears the online config, then puts the given platform, network, key, value rows. */
    protected static void config(String... rows) {
        ((Map) Reflect.get(AdConfigProvider.class, "values")).clear();
        // Rows come in fours (platform name, network, key, value); with no arguments the config is
        // just cleared, and an unknown platform name makes valueOf throw.
        for (int i = 0; i < rows.length; i += 4) {
            AdConfigProvider.putConfig(AdConfigProvider.PlatformType.valueOf(rows[i]), rows[i + 1], rows[i + 2], rows[i + 3]);
        }
    }

    /**
     * Returns only the messages logged under this tag, in log order.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
