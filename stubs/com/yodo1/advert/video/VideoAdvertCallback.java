package com.yodo1.advert.video;

/**
 * Stand-in for the mediation framework's show callback: events and errors of one video show,
 * each with the adapter's code.
 */
public interface VideoAdvertCallback {
    void onEvent(int event, String advertCode);

    void onError(int errorCode, String message, String advertCode);
}
