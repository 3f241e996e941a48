package com.tapjoy;

/**
 * Stand-in for the Tapjoy ad network's log switch.
 */
public class TapjoyLog {
    static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
