/*
 * Static Chartboost credentials filled by ChartboostAdapter.init; an empty value means not
 * configured.
 */
package com.pritetor.chartboost;

public class ChartboostConfig {
    public static String appId = "";
    public static String appSignature = "";
}
