/*
 * Static QQ app id, key and placement id, each starting as an empty string.
 */
package com.pritetor.qq;

public class QqConfig {
    public static String appId = "";
    public static String appKey = "";
    public static String placementId = "";
}
