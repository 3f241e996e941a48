/*
 * Events reach the host only through the listener map from initSdk: report passes an event id and
 * its arguments as the key of a get call. resume marks the slot loaded and reports events 1 and 2,
 * the first carrying the slot id's hash as a long, or event 9 when no slot is set. pause then
 * opens the activity class once per load, or reports 6 if nothing is loaded. The alternate page's
 * keyDown asks for storage permission through the permission class before starting the service
 * class. That service's start command reports 8 and stops that start id.
 */
package com.ks.client.ads;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;

import java.util.Map;

/**
 * Stand-in for the SDK core that SdkImpl forwards to (the ad service that serves and plays the
 * ads, normally loaded from a dex). It serves no real ads: it keeps the slot and listener it is
 * given, reports the listener events a load, a show, the landing page and a download give, and
 * opens the host's own activity, permission screen and service.
 */
class SdkCore implements SdkBridge {
    private static final int PERMISSION_REQUEST = 100;

    private Map initArgs;
    private String appId;
    private String adSlotId;
    private Map sdkListener;
    private Class<?> activityClass;
    private Class<?> permissionClass;
    private Class<?> serviceClass;
    private boolean loaded = false;

    @Override
    public void initApplication(Context context, Map args) {
        initArgs = args;
        Logger.info("core initApplication " + args);
    }

    @Override
    public void initSdk(Context context, Map args) {
        appId = (String) args.get("appId");
        adSlotId = (String) args.get("adSlotId");
        sdkListener = (Map) args.get("sdkListener");
        activityClass = (Class<?>) args.get("$activityClass");
        permissionClass = (Class<?>) args.get("$activityPermissionClass");
        serviceClass = (Class<?>) args.get("$serviceClass");
        Logger.info("core initSdk app " + appId + " slot " + adSlotId);
    }

    /** Sends event id with its arguments through the listener map, as CallbackMap reads them. */
    private void report(Object... event) {
        if (sdkListener != null) {
            sdkListener.get(event);
        }
    }

    @Override
    public void resume(Activity activity) {
        if (adSlotId == null) {
            report(9, "no ad slot");
            return;
        }
        loaded = true;
        report(1, true, (long) adSlotId.hashCode());
        report(2, true);
    }

    @Override
    public void pause(Activity activity) {
        if (!loaded) {
            report(6, "no ad loaded");
            return;
        }
        loaded = false;
        activity.startActivity(new Intent(activity, activityClass));
    }

    /** Forgets the slot and its loaded ad; the listener stays, so a later load hears that no slot is set. */
    @Override
    public void release() {
        appId = null;
        adSlotId = null;
        loaded = false;
    }

    /** Hands every callback to the Activity's own methods; the pages override what they handle. */
    private static class Page implements ActivityDelegate {
        final Activity activity;
        ActivityDelegate forwarder;

        Page(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void create(Bundle savedInstanceState, ActivityDelegate proxyActivity) {
            forwarder = proxyActivity;
            forwarder.create(savedInstanceState, null);
        }

        @Override
        public void destroy() {
            forwarder.destroy();
        }

        @Override
        public void start() {
            forwarder.start();
        }

        @Override
        public void stop() {
            forwarder.stop();
        }

        @Override
        public void pause() {
            forwarder.pause();
        }

        @Override
        public void resume() {
            forwarder.resume();
        }

        @Override
        public void activityResult(int requestCode, int resultCode, Intent data) {
            forwarder.activityResult(requestCode, resultCode, data);
        }

        @Override
        public boolean keyDown(int keyCode, KeyEvent event) {
            return forwarder.keyDown(keyCode, event);
        }

        @Override
        public void backPressed() {
            forwarder.backPressed();
        }
    }

    @Override
    public ActivityDelegate createDelegate(Activity activity) {
        return new Page(activity) {
            @Override
            public void create(Bundle savedInstanceState, ActivityDelegate proxyActivity) {
                super.create(savedInstanceState, proxyActivity);
                report(3);
            }

            @Override
            public void backPressed() {
                report(4, false);
                report(5, 0);
                activity.startActivity(new Intent(activity, activityClass).putExtra("normal", true));
                activity.finish();
            }
        };
    }

    @Override
    public ActivityDelegate createAltDelegate(Activity activity) {
        return new Page(activity) {
            @Override
            public boolean keyDown(int keyCode, KeyEvent event) {
                if (permissionClass != null && activity.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    activity.startActivityForResult(new Intent(activity, permissionClass).putExtra("permissions",
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}), PERMISSION_REQUEST);
                } else {
                    activity.startService(new Intent(activity, serviceClass));
                }
                return true;
            }

            @Override
            public void activityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == PERMISSION_REQUEST && resultCode == Activity.RESULT_OK) {
                    activity.startService(new Intent(activity, serviceClass));
                } else {
                    super.activityResult(requestCode, resultCode, data);
                }
            }

            @Override
            public void backPressed() {
                report(7, true);
                activity.finish();
            }
        };
    }

    @Override
    public ServiceDelegate createServiceDelegate(final Service service) {
        return new ServiceDelegate() {
            @Override
            public void onCreate() {
            }

            @Override
            public IBinder onBind(Intent intent) {
                return null;
            }

            @Override
            public boolean onUnbind(Intent intent) {
                return false;
            }

            @Override
            public void onRebind(Intent intent) {
            }

            @Override
            public int onStartCommand(Intent intent, int flags, int startId) {
                report(8);
                service.stopSelf(startId);
                return Service.START_NOT_STICKY;
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
