/*
 * Covers HouseAdsLoader's cache rules and HouseAdDialog's show, tap and close behaviour on a plain
 * Activity, with all ad JSON and images served by StandIn.server. Each test first lets the app's
 * own startup fetches finish. resetServer runs after each test so bodies set with setBody do not
 * reach the next one.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.talvilin.videowallpaper.ads.HouseAdDialog;
import com.talvilin.videowallpaper.ads.HouseAdsLoader;
import com.talvilin.videowallpaper.preference.AdsPreference;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @After
    public void resetServer() {
        StandIn.server.reset();
    }

    @Test
    public void loaderKeepsTheOldCacheUnlessTheNewListIsValidAndNotEmpty() throws Exception {
        // Finishing the startup fetches first keeps them from overwriting the cache while this
        // test reads it.
        StandIn.finishTasks();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsPreference prefs = new AdsPreference(activity);
        String old = prefs.getHouseAdsJson();
        // Three bodies that must all be rejected: an empty ads list, text that is not JSON, and
        // JSON with no ads list.
        for (String body : new String[] {"{\"ads\":[]}", "broken", "{\"x\":1}"}) {
            // Resetting the day to 0 before each run shows that a rejected body also leaves the
            // day unstamped, since 0 is expected again afterwards.
            prefs.setHouseAdsDay(0);
            StandIn.server.setBody("/infoAds.json", body);
            new HouseAdsLoader(activity, 0).execute();
            StandIn.finishTasks();
            assertEquals(old, prefs.getHouseAdsJson());
            assertEquals(0, prefs.getHouseAdsDay());
        }
        // A list with one ad whose only key is apk is enough to be accepted and stored verbatim.
        String one = "{\"ads\":[{\"apk\":\"a.b\"}]}";
        StandIn.server.setBody("/infoAds.json", one);
        new HouseAdsLoader(activity, 0).execute();
        StandIn.finishTasks();
        assertEquals(one, prefs.getHouseAdsJson());
    }

    @Test
    public void showsALoadedAdFullScreenWhoseTapOpensTheStoreAndCloseDismisses() throws Exception {
        StandIn.finishTasks();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HouseAdDialog ads = new HouseAdDialog(activity, true);
        StandIn.finishTasks();
        // Building the dialog starts loading ad icons from the server, so at least one of the two
        // icon paths must have been requested.
        assertTrue(StandIn.server.hits("/ad1_ic.png") + StandIn.server.hits("/ad2_ic.png") > 0);

        ads.showAdIfDue(); // the first show waits 10 s
        assertNull(ShadowDialog.getLatestDialog());
        // After the earlier assertion found no dialog, false here means shouldSkipShow put the
        // pending ad on screen and the back press is held.
        assertFalse(ads.shouldSkipShow());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(ResourceIds.houseadsPopupImageView1));

        // Tapping the big image must start a market intent for one of the served ad packages and
        // also close the dialog.
        dialog.findViewById(ResourceIds.houseadsPopupBig).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.standin."));
        assertFalse(dialog.isShowing());

        StandIn.finishTasks();
        // Clears the wait between shows so the next shouldSkipShow can show another ad straight
        // away.
        ads.resetDisplayCooldown();
        assertFalse(ads.shouldSkipShow());
        dialog = ShadowDialog.getLatestDialog();
        // The exit control closes the dialog without starting anything, after which shouldSkipShow
        // returns true and a back press would pass through.
        dialog.findViewById(ResourceIds.houseadsPopupExit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ads.shouldSkipShow());
    }

    @Test
    public void nothingShowsWhileNoAdIsLoaded() throws Exception {
        StandIn.finishTasks();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Neither source has an ad: the stored JSON is "0" and the server returns an empty list,
        // which the loader keeps out of the cache.
        new AdsPreference(activity).setHouseAdsJson("0");
        StandIn.server.setBody("/infoAds.json", "{\"ads\":[]}");
        HouseAdDialog ads = new HouseAdDialog(activity, true);
        StandIn.finishTasks();
        // With nothing loaded, shouldSkipShow lets the back press through and no dialog is ever
        // created.
        assertTrue(ads.shouldSkipShow());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
