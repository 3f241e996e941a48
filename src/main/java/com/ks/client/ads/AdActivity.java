/*
 * Hosts an ad screen whose lifecycle, activity-result, key and back events are handed to an
 * ActivityDelegate built by the shared SDK bridge. onCreate picks the delegate factory from the
 * "normal" intent extra, then gives the delegate an ActivityForwarder so it can run the Activity
 * superclass methods, which Android requires lifecycle callbacks to call. Each override calls the
 * delegate when one exists and falls back to the superclass when the delegate is null or throws.
 * Every failure is logged through Logger.
 */
package com.ks.client.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 广告页面，生命周期交给 SDK 的委托处理，委托不存在或出错时回到系统默认实现
 */
public class AdActivity extends Activity {

    /**
     * Set in onCreate. If the factory throws, it stays null, so every later callback goes straight
     * to the superclass. It is cleared after a destroy that returns normally.
     */
    private ActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // A missing extra reads as false and selects createDelegate through AdSdk. True
            // selects createAltDelegate. Both routes end at the same bridge from
            // SdkManager.getSdk; only the factory method differs.
            boolean isNormal = getIntent().getBooleanExtra("normal", false);
            if(!isNormal){
                delegate = AdSdk.getInstance().getSdk(this).createDelegate(this);
            }else{
                delegate = SdkManager.getInstance().getSdk(this).createAltDelegate(this);
            }
            // The forwarder is the delegate's route to super.onCreate and the other superclass
            // methods, which are otherwise reachable only through this class's private wrappers.
            delegate.create(savedInstanceState, new ActivityForwarder());
        }catch (Throwable e){
            Logger.logError("STActivity onCreate error.", e);
            // The screen is finished on failure, but super.onCreate must still run, or Android
            // throws for a missing super call.
            finish();
            callSuperOnCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        if(delegate != null){
            try {
                // If the delegate throws, super.onStart runs instead, so the lifecycle still
                // completes. Pause, resume, stop, destroy, result and back handling below follow
                // the same rule.
                delegate.start();
            }catch (Throwable e){
                Logger.logError("STActivity onStart error.", e);
                callSuperOnStart();
            }
        }else{
            callSuperOnStart();
        }
    }

    @Override
    protected void onResume() {
        if(delegate != null){
            try {
                delegate.resume();
            }catch (Throwable e){
                Logger.logError("STActivity onResume error.", e);
                callSuperOnResume();
            }
        }else{
            callSuperOnResume();
        }
    }

    @Override
    protected void onPause() {
        if(delegate != null){
            try {
                delegate.pause();
            }catch (Throwable e){
                Logger.logError("STActivity onPause error.", e);
                callSuperOnPause();
            }
        }else{
            callSuperOnPause();
        }
    }

    @Override
    protected void onStop() {
        if(delegate != null){
            try {
                delegate.stop();
            }catch (Throwable e){
                Logger.logError("STActivity onStop error.", e);
                callSuperOnStop();
            }
        }else{
            callSuperOnStop();
        }
    }

    @Override
    protected void onDestroy() {
        if(delegate != null){
            try {
                delegate.destroy();
                // Cleared only when destroy returns normally. If it throws, the reference is kept
                // and super.onDestroy runs instead.
                delegate = null;
            }catch (Throwable e){
                Logger.logError("STActivity onDestroy error.", e);
                callSuperOnDestroy();
            }
        }else{
            callSuperOnDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(delegate != null){
            try {
                // The delegate receives the result unchanged. Without a delegate, the default
                // Activity handling applies.
                delegate.activityResult(requestCode, resultCode, data);
            }catch (Throwable e){
                Logger.logError("STActivity onActivityResult error.", e);
                callSuperOnActivityResult(requestCode, resultCode, data);
            }
        }else{
            callSuperOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(delegate != null){
            try {
                // The delegate's boolean decides whether the key counts as handled. On error, or
                // without a delegate, the superclass default decides.
                return delegate.keyDown(keyCode, event);
            }catch (Throwable e){
                Logger.logError("STActivity onKeyDown error.", e);
                return callSuperOnKeyDown(keyCode, event);
            }
        }
        return callSuperOnKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if(delegate != null){
            try {
                // A delegate may consume back presses. Only its absence or an exception triggers
                // the default, which finishes the activity.
                delegate.backPressed();
            }catch (Throwable e){
                Logger.logError("STActivity onBackPressed error.", e);
                callSuperOnBackPressed();
            }
        }else{
            callSuperOnBackPressed();
        }
    }

    /**
     * Private wrappers give the fallback paths and the inner forwarder one shared route to the
     * superclass implementations.
     */
    private void callSuperOnCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    private void callSuperOnDestroy(){
        super.onDestroy();
    }
    private void callSuperOnStart(){
        super.onStart();
    }
    private void callSuperOnStop(){
        super.onStop();
    }
    private void callSuperOnPause(){
        super.onPause();
    }
    private void callSuperOnResume(){
        super.onResume();
    }
    private void callSuperOnActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }
    private boolean callSuperOnKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode, event);
    }
    private void callSuperOnBackPressed(){super.onBackPressed();}

    /**
     * Handed to the delegate in create. Each method calls only the matching superclass method, and
     * create ignores its proxyActivity argument.
     */
    private class ActivityForwarder implements ActivityDelegate {
        @Override
        public void create(Bundle savedInstanceState, ActivityDelegate proxyActivity) {
            callSuperOnCreate(savedInstanceState);
        }

        @Override
        public void destroy() {
            callSuperOnDestroy();
        }

        @Override
        public void start() {
            callSuperOnStart();
        }

        @Override
        public void stop() {
            callSuperOnStop();
        }

        @Override
        public void pause() {
            callSuperOnPause();
        }

        @Override
        public void resume() {
            callSuperOnResume();
        }

        @Override
        public void activityResult(int requestCode, int resultCode, Intent data) {
            callSuperOnActivityResult(requestCode, resultCode, data);
        }

        @Override
        public boolean keyDown(int keyCode, KeyEvent event) {
            return callSuperOnKeyDown(keyCode, event);
        }

        @Override
        public void backPressed() {
            callSuperOnBackPressed();
        }
    }

}
