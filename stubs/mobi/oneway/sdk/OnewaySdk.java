package mobi.oneway.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Oneway ad network's SDK entry (an ad service, not rebuilt): it keeps the
 * publish id it is configured with.
 */
public class OnewaySdk {
    static String publishId;

    public static void configure(Activity activity, String publishId) {
        OnewaySdk.publishId = publishId;
        Log.i("Oneway", "configure " + publishId);
    }
}
