package com.tapjoy;

/**
 * Stand-in for the Tapjoy ad network's connect listener.
 */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
