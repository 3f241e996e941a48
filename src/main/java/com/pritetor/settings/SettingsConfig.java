/*
 * Static app id and key strings, both starting empty rather than null.
 */
package com.pritetor.settings;

public class SettingsConfig {
    public static String appId = "";
    public static String appKey = "";
}
