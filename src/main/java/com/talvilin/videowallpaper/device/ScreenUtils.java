/*
 * Reads the default display's pixel size through the deprecated Display getters. The cast fails
 * unless the context passed in is an Activity.
 */
package com.talvilin.videowallpaper.device;

import android.app.Activity;
import android.content.Context;

public class ScreenUtils {
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }
}
