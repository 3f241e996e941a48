package com.yodo1.advert.video;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the mediation framework's video adapter base class: the framework loads each
 * network's adapter as a subclass and calls these methods on it.
 */
public abstract class VideoAdvertAdapter {

    public abstract void showVideoAdvert(Activity activity, VideoAdvertCallback videoCallback);

    public abstract void reloadVideoAdvert(Activity activity, ReloadAdvertCallback reloadCallback);

    public abstract boolean videoAdvertIsLoaded(Activity activity);

    public abstract void onCreateApplication(Application application);

    /** Checks the network's components; an adapter without any to check keeps this. */
    public void validateAdsAdapter(Activity activity) {
    }

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract String getAdvertCode();
}
