/*
 * Static publish id written by OnewayAdapter.init; it starts as an empty string.
 */
package com.pritetor.oneway;

public class OnewayConfig {
    public static String publishId = "";
}
