/*
 * Android service shell that hands its lifecycle to a ServiceDelegate created by the shared SDK
 * bridge in onCreate. Each callback forwards to the delegate when it exists. If the delegate is
 * missing or throws, the error is logged and the Service defaults apply: a null binder, the
 * superclass results for onStartCommand and onUnbind, and no action for onRebind and onDestroy.
 */
package com.ks.client.ads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    private ServiceDelegate delegate;

    @Override
    public IBinder onBind(Intent intent) {
        if(delegate != null){
            try {
                return delegate.onBind(intent);
            }catch (Throwable e){
                Logger.logError("STService onBind error.", e);
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        Logger.info( "Service onCreate.");
        try {
            // If building the delegate throws, it stays null and every later callback takes the
            // default path. If only delegate.onCreate throws, the delegate is kept and still used.
            delegate = SdkManager.getInstance().getSdk(this).createServiceDelegate(this);
            delegate.onCreate();
        }catch (Throwable e){
            Logger.logError("STService onCreate error.", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(delegate != null){
            try {
                // The delegate's value, such as the restart mode, goes back to Android unchanged.
                return delegate.onStartCommand(intent, flags, startId);
            }catch (Throwable e){
                Logger.logError("STService onStartCommand error.", e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.info("Service onDestroy.");
        if(delegate != null){
            try{
                delegate.onDestroy();
            }catch (Throwable e){
                Logger.logError("STService onDestroy error.", e);
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if(delegate != null){
            try {
                return delegate.onUnbind(intent);
            }catch (Throwable e){
                Logger.logError("STService onUnbind error.", e);
            }
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        if(delegate != null){
            try {
                delegate.onRebind(intent);
            }catch (Throwable e){
                Logger.logError("STService onRebind error.", e);
            }
        }
    }
}
