/*
 * Checks that WallpaperFetchTask downloads the server's /info.json at most once per day of year
 * and caches the body together with that day in WallpaperPreference. It must call back after a
 * download and after a cache-only run, and keep the old cache and day when the body is too short
 * or is not the expected JSON.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talvilin.videowallpaper.listing.WallpaperFetchTask;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFetchTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts callback runs across the fetches of one test; JUnit makes a new instance for each
     * test, so the count starts at zero.
     */
    private final AtomicInteger callbacks = new AtomicInteger();

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    /**
     * Bodies set with setBody and the hit counts stay on the shared server, so each test clears
     * them.
     */
    @After
    public void resetServer() {
        StandIn.server.reset();
    }

    private void fetch() throws Exception {
        new WallpaperFetchTask(context, 0, callbacks::incrementAndGet).execute();
        // Waits for the task on the AsyncTask executor, then delivers its callback on the main
        // looper.
        StandIn.finishTasks();
    }

    /**
     * Builds a list of n entries; for example, list(2) holds the objects i0/v0 and i1/v1 inside
     * "wallpapers".
     */
    private static String list(int entries) {
        StringBuilder json = new StringBuilder("{\"wallpapers\":[");
        for (int i = 0; i < entries; i++) {
            json.append(i == 0 ? "" : ",").append("{\"ic\":\"i").append(i).append("\",\"video\":\"v").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void downloadsOncePerDayAndCallsBack() throws Exception {
        StandIn.finishTasks();
        WallpaperPreference prefs = new WallpaperPreference(context);
        // Day 0 never equals a day of year, which starts at 1, so the first fetch must download.
        prefs.setLWPDay(0);
        StandIn.server.setBody("/info.json", list(10));

        fetch();
        assertEquals(list(10), prefs.getLWPJson());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs.getLWPDay());
        assertEquals(1, callbacks.get());

        int downloads = StandIn.server.hits("/info.json");
        StandIn.server.setBody("/info.json", list(12));
        fetch();
        assertEquals(downloads, StandIn.server.hits("/info.json"));
        assertEquals(list(10), prefs.getLWPJson());
        assertEquals(2, callbacks.get());
    }

    @Test
    public void rejectsShortOrBrokenListsAndKeepsTheOldCache() throws Exception {
        StandIn.finishTasks();
        WallpaperPreference prefs = new WallpaperPreference(context);
        String old = prefs.getLWPJson();
        // Nine entries are refused while ten pass in the test above; the other two bodies fail to
        // parse or lack "wallpapers".
        for (String body : new String[] {list(9), "not json", "{\"other\":[]}"}) {
            prefs.setLWPDay(0);
            StandIn.server.setBody("/info.json", body);
            fetch();
            assertEquals(old, prefs.getLWPJson());
            assertEquals(0, prefs.getLWPDay());
        }
        assertEquals(0, callbacks.get());
    }
}
