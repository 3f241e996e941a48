package com.yodo1.advert.video;

/**
 * Stand-in for the mediation framework's load callback: load results and events, each with the
 * adapter's code.
 */
public interface ReloadAdvertCallback {
    void onResult(int result, String advertCode);

    void onEvent(int event, String advertCode);
}
