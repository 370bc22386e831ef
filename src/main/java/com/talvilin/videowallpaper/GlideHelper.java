package com.talvilin.videowallpaper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class GlideHelper {
    /**
     * Both helpers cast to GlideRequests, which only works when the generated app module supplies
     * that request manager.
     */
    public static com.talvilin.videowallpaper.GlideRequests getRequestManager(Context context) {
        return (com.talvilin.videowallpaper.GlideRequests) com.bumptech.glide.c_2.t(context);
    }

    /**
     * Ties loads to the activity lifecycle, so they stop when the activity is destroyed.
     */
    public static com.talvilin.videowallpaper.GlideRequests getActivityRequestManager(FragmentActivity activity) {
        return (com.talvilin.videowallpaper.GlideRequests) com.bumptech.glide.c_2.u(activity);
    }

}
