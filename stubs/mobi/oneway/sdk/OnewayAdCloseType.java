package mobi.oneway.sdk;

/**
 * Stand-in for the Oneway ad network's close types.
 */
public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED
}
