/*
 * Checks the shell from the app's side: start-up through SdkManager, slot set-up and the ad calls
 * through AdSdk, the AdActivity pages, the permission screen, DownloadService, Logger and
 * ListenerMap. Each listener callback appends a short code to heard, so a test compares one
 * ordered list against what it expects. Private state is read through Reflect. setUp resets the
 * shell and builds a new host activity before each test, so no bridge or singleton carries over
 * from one test to the next.
 */
package com.ks.client.ads;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.KeyEvent;

import com.ks.permission.RequestPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The shell as an app calls it: SdkManager and AdSdk, the pages and the service that the SDK core
 * stand-in opens, and the rules under them. Each test starts from a fresh shell (Reflect.resetShell
 * clears SdkManager's static bridge and both singletons).
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Callbacks add "id" or "id value" here in arrival order; each id is the one ListenerMap uses
     * for that callback, e.g. onVideoClose(0) adds "5 0".
     */
    private final List<String> heard = new ArrayList<String>();
    private final AdListener listener = new AdListener() {
        public void onAdExist(boolean isExist, long videoId) { heard.add("1 " + isExist); }
        public void onVideoCached(boolean cached) { heard.add("2 " + cached); }
        public void onVideoStart() { heard.add("3"); }
        public void onVideoCompletion(boolean complete) { heard.add("4 " + complete); }
        public void onVideoClose(int videoClose) { heard.add("5 " + videoClose); }
        public void onVideoError(String error) { heard.add("6"); }
        public void onLandingPageClose(boolean isCompleted) { heard.add("7 " + isCompleted); }
        public void onDownloadStart() { heard.add("8"); }
        public void onNetRequestError(String error) { heard.add("9"); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // Clears the statics the previous test left; without this, a bridge built in one test
        // would be reused by the next.
        Reflect.resetShell();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Turns debug and logging on, sets up a slot and loads; the tests that expect "1 true", "2
     * true" rely on this load reporting the ad and its cache.
     */
    private void initAndLoad() {
        AdSdk.getInstance().setDebug(true).setLogSwitch(true).init(activity, "app-1", "slot-1", listener);
        AdSdk.getInstance().loadAd(activity);
    }

    /**
     * Throws if nothing was heard, so it is only used after at least one event.
     */
    private String last() {
        return heard.get(heard.size() - 1);
    }

    @Test
    public void startUpHandsInitMapAndHostClassesToCore() throws Exception {
        // initSdk's two flags reach the core's init map as "debug" and "initApplication", beside
        // the paths and the host classes the core is to open.
        SdkManager.getInstance().initSdk(activity, true, false);
        SdkBridge sdk = SdkManager.getInstance().getSdk(activity);
        assertTrue(sdk instanceof SdkImpl);
        Map args = (Map) Reflect.get(Reflect.get(sdk, "impl"), "initArgs");
        assertEquals(true, args.get("debug"));
        assertEquals(true, args.get("initApplication"));
        assertTrue(((String) args.get("$sdkPath")).endsWith("sdk.jar"));
        assertNotNull(args.get("$dexPath"));
        assertEquals("3.2.5", args.get("$sdkVer"));
        assertEquals(AdActivity.class, args.get("$activityClass"));
        assertEquals(RequestPermissionActivity.class, args.get("$activityPermissionClass"));
        assertEquals(DownloadService.class, args.get("$serviceClass"));

        // A second start-up, even with another slot, keeps the first bridge: getSdk returns the
        // same object.
        SdkManager.getInstance().initSdkWithSlot(activity, "other", false, false);
        assertSame(sdk, SdkManager.getInstance().getSdk(activity));
    }

    @Test
    public void startUpWithoutContextLeavesTheLazyPathWithNoConfig() throws Exception {
        // With a null context initSdk builds no bridge; getSdk later builds one lazily whose init
        // map has no app id but still names the host classes.
        SdkManager.getInstance().initSdk(null, false, false);
        assertNull(Reflect.get(SdkManager.getInstance(), "sdk"));
        SdkBridge sdk = SdkManager.getInstance().getSdk(activity);
        Map args = (Map) Reflect.get(Reflect.get(sdk, "impl"), "initArgs");
        assertNull(args.get("appId"));
        assertEquals(AdActivity.class, args.get("$activityClass"));
    }

    @Test
    public void slotSetUpNeedsAdActivityAndDownloadServiceDeclared() throws Exception {
        // Components are removed from the shadow package manager, so the manifest check fails
        // without any change to the manifest.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName page = new ComponentName(activity, AdActivity.class);
        ComponentName service = new ComponentName(activity, DownloadService.class);
        // First round has no AdActivity, second has no DownloadService; each round resets the
        // shell so set-up runs again, and neither reaches the listener.
        packages.removeActivity(page);
        initAndLoad();
        packages.addActivityIfNotPresent(page);
        packages.removeService(service);
        Reflect.resetShell();
        initAndLoad();
        assertEquals(new ArrayList<String>(), heard);

        packages.addServiceIfNotPresent(service);
        // Without RequestPermissionActivity the load still reports the ad; only the core's
        // permissionClass is left null.
        packages.removeActivity(new ComponentName(activity, RequestPermissionActivity.class));
        Reflect.resetShell();
        initAndLoad();
        assertEquals(Arrays.asList("1 true", "2 true"), heard);
        assertNull(Reflect.get(Reflect.get(SdkManager.getInstance().getSdk(activity), "impl"), "permissionClass"));
    }

    @Test
    public void slotSetUpChecksInputInOrderAndReachesNothingWhenOneIsMissing() {
        // buildAdMap checks activity, app id, slot id and listener in that order and throws on the
        // first missing one; each case supplies all earlier inputs so the later message is
        // reached.
        AdConfig.ConfigMapper mapper = new AdConfig.ConfigMapper();
        assertEquals("no activity", assertThrows(IllegalArgumentException.class,
                () -> mapper.buildAdMap(null, new AdConfig())).getMessage());
        assertEquals("no app id", assertThrows(IllegalArgumentException.class,
                () -> mapper.buildAdMap(activity, new AdConfig("", null))).getMessage());
        assertEquals("no ad SlotId", assertThrows(IllegalArgumentException.class,
                () -> mapper.buildAdMap(activity, new AdConfig("app", ""))).getMessage());
        assertEquals("ad sdk listener is null, please check!", assertThrows(IllegalArgumentException.class,
                () -> mapper.buildAdMap(activity, new AdConfig("app", "slot"))).getMessage());

        // Through AdSdk a null listener or a null activity sets nothing up, so the load after them
        // reports nothing.
        AdSdk.getInstance().init(activity, "app-1", "slot-1", null);
        AdSdk.getInstance().init(null, "app-1", "slot-1", listener);
        AdSdk.getInstance().loadAd(activity);
        assertEquals(new ArrayList<String>(), heard);
    }

    @Test
    public void loadReportsTheAdAndReleaseKeepsTheBridgeButDropsSlotAndFlags() throws Exception {
        initAndLoad();
        // resume and pause add no listener events.
        AdSdk.getInstance().resume(activity);
        AdSdk.getInstance().pause(activity);
        assertEquals(Arrays.asList("1 true", "2 true"), heard);

        SdkBridge bridge = SdkManager.getInstance().getSdk(activity);
        AdSdk before = AdSdk.getInstance();
        // release replaces the AdSdk singleton, whose flags such as debug start false again, while
        // SdkManager keeps its bridge.
        before.release(activity);
        assertNotSame(before, AdSdk.getInstance());
        assertEquals(false, Reflect.get(AdSdk.getInstance(), "debug"));
        assertSame(bridge, SdkManager.getInstance().getSdk(activity));
        // With no slot after release, the load reports a request error (9) and the show a video
        // error (6).
        AdSdk.getInstance().loadAd(activity);
        AdSdk.getInstance().showVideo(activity);
        assertEquals(Arrays.asList("1 true", "2 true", "9", "6"), heard);
    }

    @Test
    public void showOpensTheVideoPageWhoseBackClosesItAndOpensTheLandingPage() {
        initAndLoad();
        AdSdk.getInstance().showVideo(activity);
        // The video page is started from the host activity itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        AdActivity video = Robolectric.buildActivity(AdActivity.class, started).setup().get();
        // Backing out reports start, an incomplete completion and close code 0, finishes the page
        // and starts the landing page with "normal" true.
        video.onBackPressed();
        assertTrue(video.isFinishing());
        assertTrue(shadowOf(video).getNextStartedActivity().getBooleanExtra("normal", false));
        assertEquals(Arrays.asList("1 true", "2 true", "3", "4 false", "5 0"), heard);

        // The first show used up the ad, so a second one only reports a video error.
        AdSdk.getInstance().showVideo(activity);
        assertEquals("6", last());
    }

    @Test
    public void landingPageAsksForStorageThenStartsTheDownloadAndReportsItsClose() {
        initAndLoad();
        // The landing page is built from its own intent with "normal" true, without a video shown
        // first.
        Intent intent = new Intent(activity, AdActivity.class).putExtra("normal", true);
        AdActivity landing = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        // Without the storage permission the key starts the permission screen rather than the
        // download.
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        assertTrue(landing.onKeyDown(KeyEvent.KEYCODE_ENTER, key));
        Intent ask = shadowOf(landing).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), ask.getComponent().getClassName());
        // A canceled answer starts no download; an OK answer starts DownloadService.
        shadowOf(landing).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(landing).getNextStartedService());
        shadowOf(landing).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(DownloadService.class.getName(), shadowOf(landing).getNextStartedService().getComponent().getClassName());

        // Once the permission is held, the key goes straight to the download without asking.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        landing.onKeyDown(KeyEvent.KEYCODE_ENTER, key);
        assertNotNull(shadowOf(landing).getNextStartedService());
        // Closing the landing page after a download reports onLandingPageClose(true).
        landing.onBackPressed();
        assertTrue(landing.isFinishing());
        assertEquals("7 true", last());
    }

    @Test
    public void permissionScreenFinishesWithTheAnswer() {
        String[] wanted = {WRITE_EXTERNAL_STORAGE};
        Intent intent = new Intent(activity, RequestPermissionActivity.class).putExtra("permissions", wanted);
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().get();
        // On creation the screen asks for exactly the permissions in its "permissions" extra.
        assertArrayEquals(wanted, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // One denied result gives RESULT_CANCELED; the screen finishes either way.
        screen.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());

        // A new screen is built because the first one has already finished.
        screen = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().get();
        screen.onRequestPermissionsResult(1, wanted, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The data intent echoes the grant results under "grantResults".
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED},
                shadowOf(screen).getResultIntent().getIntArrayExtra("grantResults"));
    }

    @Test
    public void downloadServiceReportsTheStartAndStopsItself() {
        initAndLoad();
        // Start id 1 makes the service report the download start (8) and stop itself; it returns
        // no binder and does not ask to rebind.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1);
        assertEquals("8", last());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().onBind(new Intent()));
        assertFalse(controller.get().onUnbind(new Intent()));
        controller.destroy();
    }

    @Test
    public void withoutABridgeTheServiceAndThePageFallBackToAndroidDefaults() {
        // With Object as the implementation class the service answers start with START_STICKY and
        // binds to nothing, and the page finishes itself and leaves keys unhandled.
        SdkImplHolder.implClass = Object.class;
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertNull(service.onBind(new Intent()));

        AdActivity page = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void aThrowingDelegateFallsBackToTheActivityDefaults() {
        // A delegate whose every method throws is returned by a bridge for every call, and that
        // bridge is put straight into SdkManager's static field.
        Object throwing = Proxy.newProxyInstance(ActivityDelegate.class.getClassLoader(), new Class<?>[]{ActivityDelegate.class},
                (proxy, method, args) -> { throw new IllegalStateException(method.getName()); });
        Object bridge = Proxy.newProxyInstance(SdkBridge.class.getClassLoader(), new Class<?>[]{SdkBridge.class},
                (proxy, method, args) -> throwing);
        Reflect.set(SdkManager.class, "sdk", bridge);

        // The page catches each delegate failure, logs "STActivity <step> error." under "__AY" and
        // falls back: it finishes and reports keys as unhandled.
        AdActivity page = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        List<String> errors = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("__AY")) {
            errors.add(item.msg);
        }
        assertTrue(errors.containsAll(Arrays.asList("STActivity onCreate error.", "STActivity onStart error.",
                "STActivity onResume error.", "STActivity onKeyDown error.")));
    }

    @Test
    public void loggerUsesOneTagForEveryLevelUntilSilenced() {
        // One call per level plus logError; the silenced call must add nothing, so five entries
        // are expected, logError's at ERROR.
        Logger.debug("d");
        Logger.info("i");
        Logger.warn("w");
        Logger.error("e");
        Logger.logError("x", new Exception());
        // Restored in finally so later tests still log even if the call throws.
        Logger.enabled = false;
        try {
            Logger.error("silenced");
        } finally {
            Logger.enabled = true;
        }
        List<Integer> levels = new ArrayList<Integer>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("__AY")) {
            levels.add(item.type);
        }
        assertEquals(Arrays.asList(Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ERROR), levels);
    }

    @Test
    public void listenerMapCallsTheListenerByIdWithExactArgumentTypes() {
        // Used through the Map interface: get with an Object[] whose first element is a callback
        // id calls that callback with the rest as its arguments, and returns null.
        Map map = new ListenerMap(listener);
        // Id 42 matches no callback, so it adds nothing to heard.
        Object[][] events = {{1, true, 5L}, {2, false}, {3}, {4, true}, {5, 2}, {6, "e"}, {7, false}, {8}, {9, "n"}, {42}};
        for (Object[] event : events) {
            assertNull(map.get(event));
        }
        // A key that is not an array calls nothing.
        assertNull(map.get(1));
        assertEquals(Arrays.asList("1 true", "2 false", "3", "4 true", "5 2", "6", "7 false", "8", "9"), heard);
        // onAdExist's video id must be a Long; an Integer 5 fails the cast instead of being
        // widened.
        assertThrows(ClassCastException.class, () -> map.get(new Object[]{1, true, 5}));
    }
}
