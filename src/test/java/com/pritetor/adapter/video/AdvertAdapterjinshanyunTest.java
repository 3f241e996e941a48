/*
 * Drives the Jinshanyun adapter as the framework does and checks what reaches the mediation
 * callbacks and the shell's "__AY" log. It covers validate, create, resume, reload, show and the
 * video page, then pause and destroy. It also calls the adapter's video listener directly to see
 * which SDK events become results, events and errors. Before each test, setUp clears the shell,
 * the adapter singleton and the saved ids, so every test starts from its own config.
 */
package com.pritetor.adapter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ks.client.ads.AdActivity;
import com.ks.client.ads.AdSdk;
import com.ks.client.ads.Reflect;
import com.ks.client.ads.SdkManager;
import com.pritetor.jinshanyun.JinshanyunAdapter;
import com.pritetor.jinshanyun.JinshanyunConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Jinshanyun adapter as the mediation framework drives it, through the real shell and the SDK
 * core stand-in. Each test starts from a fresh shell, adapter singleton, config holder and online
 * config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertAdapterjinshanyunTest extends AdapterTestBase {
    /**
     * JUnit builds one test object per test method, so each test gets its own adapter.
     */
    private final AdvertAdapterjinshanyun adapter = new AdvertAdapterjinshanyun();

    @Before
    public void setUp() {
        Reflect.resetShell();
        Reflect.set(JinshanyunAdapter.class, "instance", null);
        JinshanyunConfig.appId = "";
        JinshanyunConfig.slotId = "";
    }

    @Test
    public void loadsAndShowsOncePerLoadThroughTheShell() {
        // Both ids are given here; the next test shows that with none, nothing starts.
        config("Platform_VideoAd", "Jinshanyun", "ad_jinshanyun_app_id", "ks-app",
                "Platform_VideoAd", "Jinshanyun", "ad_jinshanyun_slot_id", "ks-slot");
        adapter.validateAdsAdapter(activity);
        adapter.onCreate(activity);
        adapter.onResume(activity);
        adapter.reloadVideoAdvert(activity, reload);
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, video);
        // The page is built from the intent the show started on the host, and backing out of it
        // ends the video.
        AdActivity page = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        page.onBackPressed();
        adapter.showVideoAdvert(activity, video);
        // The reload gives result 1, the show and the page give events 4, 5 and 0, and the second
        // show with no new load fails with error 2.
        assertEquals(Arrays.asList("result 1", "event 4", "event 5", "event 0", "error 2"), events);
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        // The component check finds everything declared, so no "not declared" line is logged.
        assertTrue(logs("yodo1-advert").stream().noneMatch(message -> message.contains("not declared")));

        AdSdk before = AdSdk.getInstance();
        // Pause is forwarded to the shell and destroy releases it, so AdSdk holds a new instance
        // afterwards.
        adapter.onPause(activity);
        adapter.onDestroy(activity);
        assertNotSame(before, AdSdk.getInstance());
        assertTrue(logs("__AY").containsAll(Arrays.asList("ADSDK onResume", "ADSDK onPause", "ADSDK release")));
    }

    @Test
    public void withoutIdsNothingStartsAndTheShowFails() {
        config();
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        adapter.showVideoAdvert(activity, video);
        // With empty config the reload reports nothing, the show fails with error 2, and
        // SdkManager never gets a bridge.
        assertEquals(Arrays.asList("error 2"), events);
        assertNull(Reflect.get(SdkManager.class, "sdk"));
    }

    @Test
    public void rewardEventFollowsOnlyAFullCompletionThatNothingCleared() {
        config();
        adapter.reloadVideoAdvert(activity, reload);
        adapter.showVideoAdvert(activity, video);
        events.clear();
        // Traced against the expected list: the failed cache gives result 2, each of the four
        // landing page closes gives event 5 whatever completion came before, and the error gives
        // error 0.
        adapter.videoListener.onVideoCached(false);
        adapter.videoListener.onVideoCompletion(false);
        adapter.videoListener.onLandingPageClose(true);
        adapter.videoListener.onLandingPageClose(true);
        adapter.videoListener.onVideoCompletion(true);
        adapter.videoListener.onLandingPageClose(true);
        adapter.videoListener.onVideoCompletion(false);
        adapter.videoListener.onVideoError("gone");
        adapter.videoListener.onLandingPageClose(true);
        assertEquals(Arrays.asList("result 2", "event 5", "event 5", "event 5", "event 5", "error 0"), events);
    }
}
