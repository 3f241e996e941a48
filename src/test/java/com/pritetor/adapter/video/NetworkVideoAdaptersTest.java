/*
 * Drives the Mobvista, Oneway and Supersonic video adapters through the calls the mediation
 * framework makes (validate, create, reload, show, pause, destroy) and checks the exact order of
 * the callback entries they record in events. Each test configures values with config, then calls
 * the adapter's lifecycle and ad methods. Where a network starts asynchronously, the test calls
 * idle() before it asserts. The @Before method wipes every static the adapters and network SDKs
 * share, because these tests would otherwise see one another's singletons.
 */
package com.pritetor.adapter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;
import com.ks.client.ads.Reflect;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.pritetor.mobvista.MobvistaAdapter;
import com.pritetor.mobvista.MobvistaConfig;
import com.pritetor.oneway.OnewayAdapter;
import com.pritetor.oneway.OnewayConfig;
import com.pritetor.supersonic.SupersonicAdapter;
import com.pritetor.supersonic.SupersonicAppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdk;

/**
 * The Mobvista, Oneway and Supersonic adapters as the mediation framework drives them, on their
 * networks' stand-ins. Each test starts from fresh adapter singletons, config holders and network
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkVideoAdaptersTest extends AdapterTestBase {

    @Before
    public void resetNetworks() {
        // The adapters are process-wide singletons (SupersonicAdapter.getInstance()), so clearing
        // instance makes each test build new ones and not inherit an earlier test's listeners or
        // ready state.
        for (Class<?> type : Arrays.asList(MobvistaAdapter.class, OnewayAdapter.class, SupersonicAdapter.class)) {
            Reflect.set(type, "instance", null);
        }
        // Empty strings match what AdConfigProvider.getConfig returns for a missing key, so the
        // holders look as if no config had been read.
        MobvistaConfig.appId = MobvistaConfig.appKey = MobvistaConfig.rewardUnitId = MobvistaConfig.rewardId = "";
        OnewayConfig.publishId = "";
        SupersonicAppConfig.appId = "";
        // MobVistaSDKFactory keeps one SDK per process, and MVRewardVideoHandler.load succeeds
        // whenever its appId is non-empty, so a previous test's init must be undone.
        Reflect.set(MobVistaSDKFactory.getMobVistaSDK(), "appId", null);
        Reflect.set(OnewaySdk.class, "publishId", null);
        Reflect.set(OWRewardedAd.class, "ready", false);
        for (String field : Arrays.asList("appKey", "userId", "activity", "listener")) {
            Reflect.set(IronSource.class, field, null);
        }
        // With available false, showRewardedVideo fails until init and setRewardedVideoListener
        // run again in this test.
        Reflect.set(IronSource.class, "available", false);
        // Background work of AsyncTasks runs inline on the calling thread, so only the follow-up
        // posted to the main looper is left for idle() to run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs every task waiting on the paused main looper, such as delayed init results and
     * broadcasts, before the test asserts.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mobvistaLoadsShowsOncePerLoadAndFailsAShowWhenNotReady() {
        // Arguments come in groups of four: platform, network code, key, value.
        config("Platform_VideoAd", "Mobvista", "ad_mobvista_appid", "mv-app",
                "Platform_VideoAd", "Mobvista", "ad_mobvista_appkey", "mv-key",
                "Platform_VideoAd", "Mobvista", "ad_mobvista_rewardUnitId", "mv-unit",
                "Platform_VideoAd", "Mobvista", "ad_mobvista_rewardId", "mv-reward");
        AdvertAdaptermobvista adapter = new AdvertAdaptermobvista();
        adapter.validateAdsAdapter(activity);
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        // Mobvista reports the load synchronously, so no idle() is needed before this check.
        assertTrue(adapter.videoAdvertIsLoaded(activity));
        adapter.showVideoAdvert(activity, video);
        // The first show clears the handler's ready flag, so this second show gets onShowFail,
        // which is the trailing error entry.
        adapter.showVideoAdvert(activity, video);
        assertEquals(Arrays.asList("result 1", "event 4", "event 5", "event 0", "error 0"), events);
        // A shown ad stays spent until the next reload.
        assertFalse(adapter.videoAdvertIsLoaded(activity));
    }

    @Test
    public void mobvistaRetriesInitAfterEmptyIdsAndFallsBackToTheInterstitialIds() {
        config("Platform_VideoAd", "Mobvista", "ad_mobvista_rewardUnitId", "mv-unit");
        AdvertAdaptermobvista adapter = new AdvertAdaptermobvista();
        // With no app id the SDK starts without one, so load fails and records result 2.
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        // App id and key exist only under the interstitial platform; the adapter must fall back to
        // them.
        config("Platform_VideoAd", "Mobvista", "ad_mobvista_rewardUnitId", "mv-unit",
                "Platform_InterstitialAd", "Mobvista", "ad_mobvista_appid", "mv-inter-app",
                "Platform_InterstitialAd", "Mobvista", "ad_mobvista_appkey", "mv-inter-key");
        // Calling onCreate again retries init now that the config has ids.
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        assertEquals(Arrays.asList("result 2", "result 1"), events);
        // Proves the interstitial app id, not an empty video one, reached the SDK.
        assertEquals("mv-inter-app", MobVistaSDKFactory.getMobVistaSDK().getAppId());
    }

    @Test
    public void onewayIsReadyOnceConfiguredShowsOncePerReadyAndRewardsOnlyACompletedView() {
        config("Platform_VideoAd", "Oneway", "ad_oneway_publish_id", "ow-pub");
        AdvertAdapteroneway adapter = new AdvertAdapteroneway();
        adapter.validateAdsAdapter(activity);
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        // Oneway reports readiness asynchronously; without idle() the first show would find
        // nothing ready.
        idle();
        adapter.showVideoAdvert(activity, video);
        adapter.showVideoAdvert(activity, video);
        ((OWRewardedAdListener) Reflect.get(OWRewardedAd.class, "listener")).onAdClose("ow-pub", OnewayAdCloseType.SKIPPED);
        // The second show fails with error 2, and the skipped close adds only event 0, without the
        // entries the completed view produced before it.
        assertEquals(Arrays.asList("result 1", "event 4", "event 5", "event 0", "error 2", "event 0"), events);
    }

    @Test
    public void onewayWithoutPublishIdFailsTheShowAndRetriesInit() {
        // No values at all, so the publish id reads as empty.
        config();
        AdvertAdapteroneway adapter = new AdvertAdapteroneway();
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        idle();
        adapter.showVideoAdvert(activity, video);
        config("Platform_VideoAd", "Oneway", "ad_oneway_publish_id", "ow-pub");
        adapter.onCreate(activity);
        idle();
        // No second reload is made, so result 1 reaches the callback passed to the earlier reload
        // once onCreate succeeds.
        assertEquals(Arrays.asList("error 2", "result 1"), events);
    }

    @Test
    public void supersonicAttachesItsListenerByBroadcastThenLoadsAndShowsOnce() {
        config("Platform_VideoAd", "Supersonic", "ad_supersonic_app_id", "ss-app");
        AdvertAdaptersupersonic adapter = new AdvertAdaptersupersonic();
        adapter.onCreate(activity);
        adapter.onResume(activity);
        adapter.reloadVideoAdvert(activity, reload);
        // Reload alone leaves nothing loaded; the listener is attached by a broadcast delivered
        // only when the main looper runs.
        assertFalse(adapter.videoAdvertIsLoaded(activity));
        idle();
        // The user id is set during that delayed start, before IronSource.init.
        assertEquals("userId", Reflect.get(IronSource.class, "userId"));
        adapter.showVideoAdvert(activity, video);
        adapter.showVideoAdvert(activity, video);
        // The first show clears available in IronSource, so the second gets
        // onRewardedVideoAdShowFailed, recorded as error 2.
        assertEquals(Arrays.asList("reload event 0", "result 1", "event 4", "event 5", "event 0", "error 2"), events);

        adapter.onDestroy(activity);
        Intent started = new Intent("cn.yodo1.broadcastreceiverregister.Supersonic");
        // onDestroy must unregister the receiver, or it would outlive the activity.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(started).isEmpty());
    }

    @Test
    public void supersonicFallsBackToTheInterstitialIdAndFailsAShowWhilePaused() {
        // Only the interstitial app id is present, which the adapter uses for video too.
        config("Platform_InterstitialAd", "Supersonic", "ad_supersonic_app_id", "ss-inter");
        AdvertAdaptersupersonic adapter = new AdvertAdaptersupersonic();
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        idle();
        // onPause clears IronSource's resumed activity, so the show fails; the entry is error 6,
        // not the error 2 of a spent ad.
        adapter.onPause(activity);
        adapter.showVideoAdvert(activity, video);
        assertEquals(Arrays.asList("reload event 0", "result 1", "error 6"), events);
    }

    @Test
    public void supersonicWithoutAppIdIsNotLoadedAndStartsOnceTheConfigHasOne() {
        config();
        AdvertAdaptersupersonic adapter = new AdvertAdaptersupersonic();
        adapter.onCreate(activity);
        adapter.reloadVideoAdvert(activity, reload);
        idle();
        adapter.showVideoAdvert(activity, video);
        config("Platform_VideoAd", "Supersonic", "ad_supersonic_app_id", "ss-app");
        // Calling init on the existing singleton after the config gains an app id starts the
        // network, and result 1 goes to the reload callback kept from the earlier reload call.
        SupersonicAdapter.getInstance().init(activity);
        idle();
        assertEquals(Arrays.asList("reload event 0", "error 2", "result 1"), events);
    }
}
