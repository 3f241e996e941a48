/*
 * Checks the Chartboost, Tapjoy and QQ helpers only through the log lines their calls leave under
 * each network's tag, using AdapterTestBase's host and config. Before every test, resetHelpers
 * clears each helper's singleton and Chartboost's saved ids. That way calls from one test cannot
 * satisfy the once-only checks of the next.
 */
package com.pritetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ks.client.ads.Reflect;
import com.pritetor.adapter.video.AdapterTestBase;
import com.pritetor.chartboost.ChartboostAdapter;
import com.pritetor.chartboost.ChartboostConfig;
import com.pritetor.qq.QqAdapter;
import com.pritetor.tapjoy.TapjoyAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Chartboost, Tapjoy and QQ helpers' public calls, seen through what their networks' stand-ins
 * and the component check log. Each test starts from fresh helper singletons and config.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelpersTest extends AdapterTestBase {

    @Before
    public void resetHelpers() {
        // Each helper keeps its instance in a static field named instance; nulling it makes the
        // next getInstance build a new one.
        for (Class<?> type : Arrays.asList(ChartboostAdapter.class, TapjoyAdapter.class, QqAdapter.class)) {
            Reflect.set(type, "instance", null);
        }
        ChartboostConfig.appId = ChartboostConfig.appSignature = "";
    }

    @Test
    public void chartboostStartsOnceFromTheVideoConfigAndForwardsOnlyWithIds() {
        // With empty config, a resume and an init made before any ids exist log nothing under
        // "Chartboost".
        config();
        ChartboostAdapter chartboost = ChartboostAdapter.getInstance();
        chartboost.onResume(activity);
        chartboost.init(activity);
        config("Platform_VideoAd", "Chartboost", "ad_chartboost_app_id", "cb-app",
                "Platform_VideoAd", "Chartboost", "ad_chartboost_signature_id", "cb-sig");
        // Only the first init with ids starts the network, turns on logging and forwards create,
        // start and resume; the second init adds nothing.
        chartboost.init(activity);
        chartboost.init(activity);
        // Each lifecycle call forwards two steps: resume logs onStart then onResume, pause logs
        // onPause then onStop.
        chartboost.onResume(activity);
        chartboost.onPause(activity);
        chartboost.onDestroy(activity);
        assertEquals(Arrays.asList("start cb-app", "logging ALL", "onCreate cb-app", "onStart cb-app", "onResume cb-app",
                "onStart cb-app", "onResume cb-app", "onPause cb-app", "onStop cb-app", "onDestroy cb-app"), logs("Chartboost"));
    }

    @Test
    public void tapjoyConnectsWithAKeyUntilASuccessAndForwardsStartAndStopInTurn() {
        // Without an app key init does not connect; once the key is set one init connects and the
        // next does not connect again.
        config("Platform_VideoAd", "Tapjoy", "ad_tapjoy_placement_video", "tj-video");
        TapjoyAdapter tapjoy = TapjoyAdapter.getInstance();
        tapjoy.init(activity);
        assertFalse(tapjoy.connected);
        config("Platform_VideoAd", "Tapjoy", "ad_tapjoy_appkey", "tj-key");
        tapjoy.init(activity);
        tapjoy.init(activity);
        assertTrue(tapjoy.connected);
        // Start and stop are forwarded only when they change state, so the repeated start and the
        // repeated stop add nothing.
        tapjoy.onStart(activity);
        tapjoy.onStart(activity);
        tapjoy.onStop(activity);
        tapjoy.onStop(activity);
        tapjoy.onStart(activity);
        assertEquals(Arrays.asList("connect tj-key", "onActivityStart", "onActivityStop", "onActivityStart"), logs("Tapjoy"));
    }

    @Test
    public void qqChecksItsActivityAndServiceOnce() {
        // The manifest check runs on the first call only, and each missing component is logged
        // once under "yodo1-advert".
        QqAdapter.getInstance().registerActivities(activity);
        QqAdapter.getInstance().registerActivities(activity);
        assertEquals(Arrays.asList("activity not declared in the manifest: com.qq.e.ads.ADActivity",
                "service not declared in the manifest: com.qq.e.comm.DownloadService"), logs("yodo1-advert"));
    }
}
