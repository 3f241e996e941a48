/*
 * Runs the whole ad flow once under Robolectric and prints what happens instead of asserting it.
 * It fills the online config for each network. It then takes each of the four video adapters
 * through the call order the mediation framework uses: validate, create, resume, reload, loaded
 * check, show, pause and destroy. After that it calls the Chartboost, Tapjoy and QQ helpers. After
 * each call that may post work, step drains the main looper and prints new log lines from the
 * watched tags, using a shared counter of entries already seen. When a show starts an activity,
 * openPages follows each page and the download service in turn, feeding each result into the next
 * page.
 */
package com.pritetor.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.ks.client.ads.AdActivity;
import com.ks.client.ads.DownloadService;
import com.ks.permission.RequestPermissionActivity;
import com.pritetor.adapter.video.AdvertAdapterjinshanyun;
import com.pritetor.adapter.video.AdvertAdaptermobvista;
import com.pritetor.adapter.video.AdvertAdapteroneway;
import com.pritetor.adapter.video.AdvertAdaptersupersonic;
import com.pritetor.chartboost.ChartboostAdapter;
import com.pritetor.qq.QqAdapter;
import com.pritetor.tapjoy.TapjoyAdapter;
import com.yodo1.advert.config.AdConfigProvider;
import com.yodo1.advert.video.ReloadAdvertCallback;
import com.yodo1.advert.video.VideoAdvertAdapter;
import com.yodo1.advert.video.VideoAdvertCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

/**
 * The example host: it does the mediation framework's and the app's part under Robolectric. It
 * supplies the online config, drives the four video adapters as the framework would, opens the
 * pages the SDK asks Android to open, calls the network helpers, and prints what comes back.
 * Run with: mvn -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * step prints only log lines whose tag is in this list; lines under any other tag, such as the
     * shell Logger's "__AY", are passed over.
     */
    private static final List<String> TAGS = Arrays.asList("yodo1-advert", "Chartboost", "Tapjoy", "IronSource", "Mobvista", "Oneway");
    /**
     * Index into ShadowLog's list of every entry logged so far; step moves it past each entry it
     * has looked at, so across the whole run every entry is considered once, printed or not.
     */
    private int printedLogs = 0;

    @Test
    public void run() {
        // Runs AsyncTask work inline on the calling thread, so background work an SDK starts has
        // finished before the next line checks its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every key below goes under the video platform type except the Tapjoy interstitial
        // placement, which is put under the interstitial type.
        AdConfigProvider.PlatformType video = AdConfigProvider.PlatformType.Platform_VideoAd;
        AdConfigProvider.putConfig(video, "Jinshanyun", "ad_jinshanyun_app_id", "ks-app-1001");
        AdConfigProvider.putConfig(video, "Jinshanyun", "ad_jinshanyun_slot_id", "ks-slot-7");
        AdConfigProvider.putConfig(video, "Mobvista", "ad_mobvista_appid", "mv-app-22");
        AdConfigProvider.putConfig(video, "Mobvista", "ad_mobvista_appkey", "mv-key-22");
        AdConfigProvider.putConfig(video, "Mobvista", "ad_mobvista_rewardUnitId", "mv-unit-5");
        AdConfigProvider.putConfig(video, "Mobvista", "ad_mobvista_rewardId", "mv-reward-coins");
        AdConfigProvider.putConfig(video, "Oneway", "ad_oneway_publish_id", "ow-pub-9");
        AdConfigProvider.putConfig(video, "Supersonic", "ad_supersonic_app_id", "ss-app-31");
        AdConfigProvider.putConfig(video, "Chartboost", "ad_chartboost_app_id", "cb-app-4");
        AdConfigProvider.putConfig(video, "Chartboost", "ad_chartboost_signature_id", "cb-sig-4");
        AdConfigProvider.putConfig(video, "Tapjoy", "ad_tapjoy_appkey", "tj-key-8");
        AdConfigProvider.putConfig(video, "Tapjoy", "ad_tapjoy_placement_video", "tj-video");
        AdConfigProvider.putConfig(AdConfigProvider.PlatformType.Platform_InterstitialAd, "Tapjoy", "ad_tapjoy_placement_interstitial", "tj-inter");

        // setup creates, starts and resumes a plain activity that is handed to every adapter and
        // helper; the activities they start are recorded on it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<VideoAdvertAdapter> adapters = Arrays.asList(new AdvertAdapterjinshanyun(), new AdvertAdaptermobvista(),
                new AdvertAdapteroneway(), new AdvertAdaptersupersonic());
        // Each adapter gets the same order of calls, and step runs after the reload, the show and
        // the destroy, so callbacks posted to the main looper arrive before the next check.
        for (VideoAdvertAdapter adapter : adapters) {
            System.out.println("== " + adapter.getAdvertCode());
            adapter.validateAdsAdapter(host);
            adapter.onCreate(host);
            adapter.onResume(host);
            adapter.reloadVideoAdvert(host, new ReloadAdvertCallback() {
                @Override
                public void onResult(int result, String advertCode) {
                    System.out.println("reload result " + result + " from " + advertCode);
                }

                @Override
                public void onEvent(int event, String advertCode) {
                    System.out.println("reload event " + event + " from " + advertCode);
                }
            });
            // Reload callbacks posted to the main looper are delivered here, before
            // videoAdvertIsLoaded is asked.
            step();
            System.out.println("loaded: " + adapter.videoAdvertIsLoaded(host));
            adapter.showVideoAdvert(host, new VideoAdvertCallback() {
                @Override
                public void onEvent(int event, String advertCode) {
                    System.out.println("video event " + event + " from " + advertCode);
                }

                @Override
                public void onError(int errorCode, String message, String advertCode) {
                    System.out.println("video error " + errorCode + " (" + message + ") from " + advertCode);
                }
            });
            step();
            // Called only after the show; if the show started no activity on the host, openPages
            // returns at once.
            openPages(host);
            adapter.onPause(host);
            adapter.onDestroy(host);
            step();
        }

        // The Chartboost and Tapjoy helpers read the ids put in the config above, and their
        // lifecycle calls come in the order an activity passes through them.
        System.out.println("== helpers");
        ChartboostAdapter.getInstance().init(host);
        ChartboostAdapter.getInstance().onResume(host);
        ChartboostAdapter.getInstance().onPause(host);
        ChartboostAdapter.getInstance().onDestroy(host);
        TapjoyAdapter.getInstance().init(host);
        // connected is read straight from the helper's public field, right after init.
        System.out.println("Tapjoy connected: " + TapjoyAdapter.getInstance().connected);
        TapjoyAdapter.getInstance().onStart(host);
        TapjoyAdapter.getInstance().onStop(host);
        // Whatever this logs under a watched tag is printed by the step that follows.
        QqAdapter.getInstance().registerActivities(host);
        step();
    }

    /** Runs what the main looper holds, then prints the adapters' and networks' new log lines. */
    private void step() {
        // Idling runs each task on the main looper whose time has come, so posted callbacks finish
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Picks up where the previous call stopped; e.g. with 10 entries seen before and 14 now,
        // only entries 10 to 13 are looked at and printedLogs ends at 14.
        for (; printedLogs < logs.size(); printedLogs++) {
            ShadowLog.LogItem item = logs.get(printedLogs);
            if (TAGS.contains(item.tag)) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
    }

    /** Opens the video page the SDK started, then its landing page, permission screen and download. */
    private void openPages(Activity host) {
        // getNextStartedActivity removes the intent it returns, so a later call on the same host
        // sees only activities started after this one.
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started == null) {
            return;
        }
        System.out.println("open " + started.getComponent().getShortClassName());
        // The started intent is passed to the new page so it sees the extras the SDK put in; setup
        // runs create, start and resume.
        AdActivity videoPage = Robolectric.buildActivity(AdActivity.class, started).setup().get();
        step();
        // Backing out of the video page is what starts the landing page, read next with its
        // "normal" extra.
        videoPage.onBackPressed();
        step();
        Intent landing = shadowOf(videoPage).getNextStartedActivity();
        System.out.println("open " + landing.getComponent().getShortClassName() + " normal=" + landing.getBooleanExtra("normal", false));
        AdActivity landingPage = Robolectric.buildActivity(AdActivity.class, landing).setup().get();
        // The landing page answers this key by starting the permission screen; the code then
        // expects that intent to carry the wanted permissions in "permissions".
        landingPage.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent ask = shadowOf(landingPage).getNextStartedActivity();
        System.out.println("open " + ask.getComponent().getShortClassName() + " for " + Arrays.toString(ask.getStringArrayExtra("permissions")));
        RequestPermissionActivity permissionPage = Robolectric.buildActivity(RequestPermissionActivity.class, ask).setup().get();
        // RequestPermissionActivity calls requestPermissions in onCreate, which Robolectric
        // records as a started activity; its action is printed.
        System.out.println("permission screen asks Android: " + shadowOf(permissionPage).getNextStartedActivity().getAction());
        // Granting in the shadow application makes the permission really held, which matches the
        // GRANTED result passed next.
        shadowOf(permissionPage.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 is the screen's own REQUEST_CODE; one GRANTED result makes it set
        // RESULT_OK and finish.
        permissionPage.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        int resultCode = shadowOf(permissionPage).getResultCode();
        System.out.println("permission screen finished: " + permissionPage.isFinishing() + ", result " + (resultCode == Activity.RESULT_OK ? "OK" : "CANCELED"));
        // Hands the screen's result back to the landing page as Android would; with RESULT_OK the
        // page starts the download service read next.
        shadowOf(landingPage).receiveResult(ask, resultCode, shadowOf(permissionPage).getResultIntent());
        Intent download = shadowOf(landingPage).getNextStartedService();
        System.out.println("start " + download.getComponent().getShortClassName());
        // startCommand passes flags 0 and start id 1 to the service.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        System.out.println("download service stopped itself: " + shadowOf(service).isStoppedBySelf());
        step();
        // Backing out of the landing page finishes it; the step after prints what that reported.
        landingPage.onBackPressed();
        System.out.println("landing page finished: " + landingPage.isFinishing());
        step();
    }
}
