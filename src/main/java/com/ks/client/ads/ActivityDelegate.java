/*
 * Lifecycle and input callbacks that AdActivity forwards to an SDK-created delegate; create also
 * receives a forwarder that reaches the activity's own superclass methods.
 */
package com.ks.client.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

interface ActivityDelegate {
    void create(Bundle savedInstanceState, ActivityDelegate proxyActivity);

    void destroy();

    void start();

    void stop();

    void pause();

    void resume();

    void activityResult(int requestCode, int resultCode, Intent data);

    boolean keyDown(int keyCode, KeyEvent event);

    void backPressed();
}
