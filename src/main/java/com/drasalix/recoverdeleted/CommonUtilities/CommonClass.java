/*
 * Every field is a mutable static, so there is one shared value per process, and a change made by
 * any class is seen by all the others.
 */
package com.drasalix.recoverdeleted.CommonUtilities;

/**
 * Ad unit ids read by the ad helpers, and the interstitial load flag they set and read.
 */
public class CommonClass {
    public static String FB_Banner = "YOUR_PLACEMENT_ID";
    public static String FB_NativeBanner = "YOUR_PLACEMENT_ID";
    public static String FB_Intertitial = "YOUR_PLACEMENT_ID";
    public static String AM_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static String AM_Intertitial = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Nothing here resets it, so it keeps its value across screens; AdChainsTest expects it true
     * once StartActivity has loaded an interstitial.
     */
    public static boolean AdLoadFlag = false;
}
