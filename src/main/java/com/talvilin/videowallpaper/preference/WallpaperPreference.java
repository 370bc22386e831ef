/*
 * Keeps the chosen live-wallpaper URI and a day/JSON pair in the default shared preferences.
 * Getters fall back to defaults when keys are missing, and setters save through apply(). The
 * wallpaper URI defaults to ResourceIds.videoUri, so a video is always available before the user
 * picks one.
 */
package com.talvilin.videowallpaper.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.talvilin.videowallpaper.IntentKeys;
import com.talvilin.videowallpaper.ResourceIds;

@Keep
public class WallpaperPreference {
    private Context context;
    private SharedPreferences sharedPreferences;

    public WallpaperPreference(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getLWPDay() {
        return sharedPreferences.getInt(IntentKeys.KEY_LWP_DAY, 0);
    }

    public String getLWPJson() {
        // Returns "0" when unset, the same sentinel AdsPreference uses for its JSON.
        return sharedPreferences.getString(IntentKeys.KEY_LWP_JSON, "0");
    }

    public String getLiveWallpaper() {
        return sharedPreferences.getString(IntentKeys.KEY_LIVE_WALLPAPER, ResourceIds.videoUri);
    }

    public void setLWPDay(int day) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IntentKeys.KEY_LWP_DAY, day);
        editor.apply();
    }

    public void setLWPJson(String json) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IntentKeys.KEY_LWP_JSON, json);
        editor.apply();
    }

    public void setLiveWallpaper(String uri) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(IntentKeys.KEY_LIVE_WALLPAPER, uri);
        editor.apply();
    }
}
