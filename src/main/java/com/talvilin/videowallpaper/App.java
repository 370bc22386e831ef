/*
 * Runs once per process start: on first run it records the install time, and when the stored
 * version differs it records the update time and clears the cached wallpaper and house ads JSON.
 * It then starts WallpaperFetchTask and HouseAdsLoader, each given 3.
 */
package com.talvilin.videowallpaper;

import android.app.Application;

import com.talvilin.videowallpaper.ads.HouseAdsLoader;
import com.talvilin.videowallpaper.listing.WallpaperFetchTask;
import com.talvilin.videowallpaper.preference.AdsPreference;
import com.talvilin.videowallpaper.preference.MyPreference;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

public class App extends Application {
    private void initialize() {
        MyPreference settingsPrefs = new MyPreference(App.this);
        if(settingsPrefs.isFirstRun()) {
            settingsPrefs.setFirstRun(false);
            settingsPrefs.setApplicationInstallTime(System.currentTimeMillis());
        }
        // Any stored version other than VERSION_CODE, higher or lower, counts as a change.
        if(settingsPrefs.getAppVersion() != ResourceIds.VERSION_CODE) {
            settingsPrefs.setAppVersion(ResourceIds.VERSION_CODE);
            settingsPrefs.setApplicationUpdateTime(System.currentTimeMillis());
            new WallpaperPreference(App.this).setLWPJson(null);
            new AdsPreference(App.this).setHouseAdsJson(null);
        }

        new WallpaperFetchTask(App.this, 3).execute();
        new HouseAdsLoader(App.this, 3).execute();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }
}
