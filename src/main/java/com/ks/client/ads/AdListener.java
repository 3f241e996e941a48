/*
 * Callbacks an app implements to hear about ad availability, caching, playback, landing page,
 * download and network errors; ListenerMap invokes them by numeric event id.
 */
package com.ks.client.ads;

public interface AdListener {

    void onAdExist(boolean isExist, long videoId);

    void onVideoCached(boolean cached);

    void onVideoStart();

    void onVideoCompletion(boolean complete);

    void onVideoClose(int videoClose);

    void onVideoError(String error);

    void onLandingPageClose(boolean isCompleted);

    void onDownloadStart();

    void onNetRequestError(String error);
}
