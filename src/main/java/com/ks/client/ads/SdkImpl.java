/*
 * Default SdkBridge, selected through SdkImplHolder.implClass, that forwards every call to an
 * SdkCore instance. Before either init call reaches the core, it adds entries to the caller's map:
 * the private sdk file and dex folder paths, fixed API-level, name and version entries, and this
 * package's component classes once their manifest declarations are confirmed. The map is changed
 * in place, so callers see the added keys.
 */
package com.ks.client.ads;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ks.permission.RequestPermissionActivity;

import java.io.File;
import java.util.Map;

class SdkImpl implements SdkBridge {

    private File dexFile;
    private File sdkFile;
    /**
     * Every bridge method forwards here. Resume, pause, release and the delegate factories do so
     * without catching errors.
     */
    private SdkBridge impl;

    /**
     * Called by SdkManager.createSdk. The core's file and dex folder live in the app's private
     * storage; the core itself is on the class path, since no dex is loaded here.
     */
    public SdkImpl(Context context) {
        sdkFile = new File(context.getDir("ads_sdk", Context.MODE_PRIVATE), "sdk.jar");
        dexFile = context.getDir("ads_dex", Context.MODE_PRIVATE);
        impl = new SdkCore();
    }

    @Override
    public void initSdk(Context context, Map args) {
        // A null map is ignored silently. initApplication instead fails on its first put and logs
        // a warning.
        if(args == null){
            return;
        }
        try {
            // These keys are added before applyConfig, so a missing manifest entry leaves them in
            // the caller's map while the core call is skipped.
            args.put("$sdkPath", sdkFile.getPath());
            args.put("$dexPath", dexFile.getPath());
            args = applyConfig(context, args);
            impl.initSdk(context, args);
        }catch (Throwable e){
            // Only the message is logged, not the stack trace.
            Logger.warn(String.format("initSdk error %s", e.getMessage()));
        }
    }

    @Override
    public void resume(Activity activity) {
        impl.resume(activity);
    }

    @Override
    public void release() {
        impl.release();
    }

    @Override
    public void pause(Activity activity) {
        impl.pause(activity);
    }

    @Override
    public void initApplication(Context context, Map args) {
        try{
            args.put("$sdkPath", sdkFile.getPath());
            args.put("$dexPath", dexFile.getPath());
            args = applyConfig(context, args);
            impl.initApplication(context, args);
        }catch (Throwable e){
            Logger.warn(String.format("init application error %s", e.getMessage()));
        }
    }

    @Override
    public ActivityDelegate createDelegate(Activity activity) {
        return impl.createDelegate(activity);
    }

    @Override
    public ServiceDelegate createServiceDelegate(Service service) {
        return impl.createServiceDelegate(service);
    }

    @Override
    public ActivityDelegate createAltDelegate(Activity activity) {
        return impl.createAltDelegate(activity);
    }

    /**
     * AdActivity and DownloadService must be declared in the manifest, or an Exception stops init.
     * RequestPermissionActivity is optional, and a missing one is stored as a null value.
     */
    private static Map applyConfig(Context context, Map args)
            throws Exception {
        args.put("$apiLevel", 1);
        args.put("$spName", "com.ks.client.ads");
        args.put("$sdkVer", "3.2.5");

        Class<?> cls = AdActivity.class;
        ComponentName componentName = new ComponentName(context, cls);
        try{
            // The lookup serves only as an existence check; the returned info is discarded, and
            // NameNotFoundException marks a missing declaration.
            context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            args.put("$activityClass", cls);
        }catch(PackageManager.NameNotFoundException e){
            Logger.error(String.format("activity:%s not registered.", cls.toString()));
            throw new Exception(String.format("activity:%s not registered.", cls.toString()));
        }
        cls = RequestPermissionActivity.class;
        componentName = new ComponentName(context, cls);
        try{
            context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            args.put("$activityPermissionClass", cls);
        }catch(PackageManager.NameNotFoundException e){
            Logger.error(String.format("activity:%s not registered.", cls.toString()));
            // The key is kept with a null value rather than left out.
            args.put("$activityPermissionClass", null);
        }
        // 判断是否配置了service
        cls = DownloadService.class;
        componentName = new ComponentName(context, cls);
        try{
            context.getPackageManager().getServiceInfo(componentName, PackageManager.GET_META_DATA);

        }catch(PackageManager.NameNotFoundException e){
            Logger.warn(String.format("service:%s not registered.", cls.toString()));
            throw new Exception(String.format("service:%s not registered.", cls.toString()));
        }
        // Added only after the service check passes, so a missing service leaves no $serviceClass
        // entry, though $activityClass is already set.
        args.put("$serviceClass", cls);
        return args;
    }
}
