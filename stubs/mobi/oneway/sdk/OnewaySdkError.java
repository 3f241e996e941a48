package mobi.oneway.sdk;

/**
 * Stand-in for the Oneway ad network's error kinds.
 */
public enum OnewaySdkError {
    SHOW_ERROR
}
