package com.talvilin.videowallpaper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class GlideHelper {
    /**
     * Both helpers cast to VideoRequestManager, which only works when the generated app module supplies
     * that request manager.
     */
    public static com.talvilin.videowallpaper.VideoRequestManager getRequestManager(Context context) {
        return (com.talvilin.videowallpaper.VideoRequestManager) com.bumptech.glide.Glide.with(context);
    }

    /**
     * Ties loads to the activity lifecycle, so they stop when the activity is destroyed.
     */
    public static com.talvilin.videowallpaper.VideoRequestManager getActivityRequestManager(FragmentActivity activity) {
        return (com.talvilin.videowallpaper.VideoRequestManager) com.bumptech.glide.Glide.with(activity);
    }

}
