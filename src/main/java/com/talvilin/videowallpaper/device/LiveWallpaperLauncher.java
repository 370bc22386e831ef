/*
 * Sends the user to the system screen for choosing a live wallpaper, with this app's LWPService
 * preselected where the platform allows it. It falls back to the generic chooser with a toast
 * naming the app, and to an error toast when neither screen exists.
 */
package com.talvilin.videowallpaper.device;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.engine.LWPService;

public class LiveWallpaperLauncher {

    public static void openLiveWallpaperPicker(Activity activity) {
        try {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // The component extra makes the picker open directly on LWPService's preview instead
            // of the full list.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, LWPService.class));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored1) {

            try {
                // The generic chooser cannot preselect a service, so the toast tells the user
                // which entry to pick.
                Toast.makeText(activity, "Choose " + activity.getString(ResourceIds.appName), Toast.LENGTH_LONG).show();
                Intent intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);

            } catch (ActivityNotFoundException ignored2) {
                Toast.makeText(activity, "Your Device doesnt support Live Wallpapers", Toast.LENGTH_LONG).show();
            }

        }
    }

}
