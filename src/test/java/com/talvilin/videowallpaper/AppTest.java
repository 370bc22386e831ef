/*
 * Checks what App does at startup: the first-run flag, the install time and version stored in
 * MyPreference, and the wallpaper and house-ad JSON cached by its fetches. StandIn.finishTasks
 * lets the fetches started by onCreate complete before any assertion reads the caches.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvilin.videowallpaper.preference.AdsPreference;
import com.talvilin.videowallpaper.preference.MyPreference;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void firstRunStoresInstallTimeAndBothFetchesFillTheCaches() throws Exception {
        StandIn.finishTasks();
        App app = (App) RuntimeEnvironment.getApplication();
        MyPreference settings = new MyPreference(app);
        assertFalse(settings.isFirstRun());
        // Only the presence of the install time is checked, since its value depends on when the
        // test ran.
        assertTrue(settings.getSharedPreferences().contains(IntentKeys.KEY_INSTALL_TIME));
        assertEquals(ResourceIds.VERSION_CODE, settings.getAppVersion());
        // The cached wallpaper JSON must hold a video address from StandIn.server, which shows the
        // fetch reached that server.
        assertTrue(new WallpaperPreference(app).getLWPJson().contains(StandIn.server.url("/wp01.mp4")));
        assertTrue(new AdsPreference(app).getHouseAdsJson().contains("com.example.standin.one"));
    }

    @Test
    public void aVersionChangeResetsTodaysCaches() throws Exception {
        StandIn.finishTasks();
        App app = (App) RuntimeEnvironment.getApplication();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        WallpaperPreference wallpapers = new WallpaperPreference(app);
        AdsPreference ads = new AdsPreference(app);
        // Marker values that no fetch produces, so a later read shows whether a refetch replaced
        // them.
        wallpapers.setLWPJson("{\"old\":1}");
        ads.setHouseAdsJson("{\"old\":1}");

        app.onCreate(); // same version: today's caches stay
        StandIn.finishTasks();
        assertEquals("{\"old\":1}", wallpapers.getLWPJson());
        assertEquals("{\"old\":1}", ads.getHouseAdsJson());
        assertEquals(today, wallpapers.getLWPDay());

        // Storing the version one below the current one makes the next onCreate see a change. For
        // example, with VERSION_CODE 5 the stored 4 differs, so both caches are fetched again even
        // though today's day is already recorded.
        new MyPreference(app).setAppVersion(ResourceIds.VERSION_CODE - 1);
        app.onCreate();
        StandIn.finishTasks();
        // Checking for the top-level keys is enough to tell the server's lists from the marker
        // value.
        assertTrue(wallpapers.getLWPJson().contains("wallpapers"));
        assertTrue(ads.getHouseAdsJson().contains("ads"));
    }
}
