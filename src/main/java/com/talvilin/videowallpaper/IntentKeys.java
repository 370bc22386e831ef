/*
 * Holds short string keys; POSITION_EXTRA and WALLPAPERS_EXTRA name the start index and wallpaper
 * list extras that the list screen reads in onCreate.
 */
package com.talvilin.videowallpaper;

public class IntentKeys {
    /**
     * Read with a default of 0, so an intent without it opens the first page.
     */
    public static String POSITION_EXTRA = "l1";
    public static String WALLPAPERS_EXTRA = "l2";

    public static String KEY_HOUSE_ADS_DAY = "h1";
    public static String KEY_HOUSE_ADS_JSON = "h2";
    public static String KEY_HOUSE_ADS_NOTIFICATION_TIME = "h3";
    public static String KEY_INSTALL_TIME = "i1";
    public static String KEY_UPDATE_TIME = "ul";

    public static String KEY_FIRST_RUN = "f1";
    public static String KEY_APP_VERSION = "f2";
    public static String KEY_SHOW_SWIPE_INFO = "is1";

    public static String KEY_LWP_DAY = "w1";
    public static String KEY_LWP_JSON = "w3";
    public static String KEY_LIVE_WALLPAPER = "w4";
}
