/*
 * Wraps the default shared preferences to track the app's install and update times, version, first
 * run and whether swipe info is shown. The day counts are computed from stored seconds against the
 * current clock, and RateDialog gets the raw store through getSharedPreferences to keep its own
 * keys beside these.
 */
package com.talvilin.videowallpaper.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.talvilin.videowallpaper.IntentKeys;

@Keep
public class MyPreference {
    private Context context;
    private SharedPreferences sharedPreferences;

    public MyPreference(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getAppVersion() {
        // -10 as the default lets callers tell a never-saved version apart from a real one.
        return sharedPreferences.getInt(IntentKeys.KEY_APP_VERSION, -10);
    }

    /**
     * Counts whole days passed by stepping one day at a time until the next step would reach the
     * elapsed seconds. For 90000 s, count 1 passes (90000 > 86400) and count 2 fails, so it
     * returns 1. Exactly 86400 s gives 0. Zero or negative gaps give 0. The loop runs once per
     * elapsed day.
     */
    public int getApplicationInstallDays() {
        long secondDiff = System.currentTimeMillis() / 1000L - getApplicationInstallTime();
        int count = 0;
        while (secondDiff > (long) (++count) * 24 * 60 * 60) {
        }
        return count - 1;
    }

    public long getApplicationInstallTime() {
        // With no stored value the default is now, so the install day count starts at 0.
        return sharedPreferences.getLong(IntentKeys.KEY_INSTALL_TIME, System.currentTimeMillis() / 1000L);
    }

    public int getApplicationUpdateDays() {
        long secondDiff = System.currentTimeMillis() / 1000L - getApplicationUpdateTime();
        int count = 0;
        while (secondDiff > (long) (++count) * 24 * 60 * 60) {
        }
        return count - 1;
    }

    public long getApplicationUpdateTime() {
        return sharedPreferences.getLong(IntentKeys.KEY_UPDATE_TIME, System.currentTimeMillis() / 1000L);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean isFirstRun() {
        return sharedPreferences.getBoolean(IntentKeys.KEY_FIRST_RUN, true);
    }

    public boolean isShowSwipeInfo() {
        return sharedPreferences.getBoolean(IntentKeys.KEY_SHOW_SWIPE_INFO, true);
    }

    public void setAppVersion(int version) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(IntentKeys.KEY_APP_VERSION, version);
        editor.apply();
    }

    /**
     * Takes milliseconds but stores seconds, to match the seconds the getter returns and the day
     * math expects.
     */
    public void setApplicationInstallTime(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(IntentKeys.KEY_INSTALL_TIME, time / 1000);
        editor.apply();
    }

    public void setApplicationUpdateTime(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(IntentKeys.KEY_UPDATE_TIME, time / 1000L);
        editor.apply();
    }

    public void setFirstRun(boolean firstRun) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IntentKeys.KEY_FIRST_RUN, firstRun);
        editor.apply();
    }

    public void setShowSwipeInfo(boolean enabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IntentKeys.KEY_SHOW_SWIPE_INFO, enabled);
        editor.apply();
    }
}
