package com.talvilin.videowallpaper;

/**
 * Short keys used for intent extras and related data; their values must match wherever they are
 * written and read.
 */
public class IntentKeys {
    public static String POSITION_EXTRA = "l1";
    public static String WALLPAPERS_EXTRA = "l2";

    public static String KEY_H1 = "h1";
    public static String KEY_H2 = "h2";
    public static String KEY_H3 = "h3";
    public static String KEY_I1 = "i1";
    public static String KEY_UL = "ul";

    public static String KEY_F1 = "f1";
    public static String KEY_F2 = "f2";
    public static String KEY_IS1 = "is1";

    public static String KEY_W1 = "w1";
    public static String KEY_W3 = "w3";
    public static String KEY_W4 = "w4";
}
