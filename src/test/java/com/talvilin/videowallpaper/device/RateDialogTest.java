/*
 * Checks when RateDialog shows its rating prompt. It shows only while LWPService is the current
 * live wallpaper, at most once for each day of install age that MyPreference records, never again
 * after a rating or No, and only one prompt at a time. All tests but the last use a bare Activity;
 * the last launches the app's main screen to check that it asks once. Tests reset the prompt's
 * stored answers by clearing the default shared preferences file.
 */
package com.talvilin.videowallpaper.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.RatingBar;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.StandIn;
import com.talvilin.videowallpaper.engine.LWPService;
import com.talvilin.videowallpaper.preference.MyPreference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Activity activity;

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The system picker sets this app's live wallpaper. */
    private void wallpaperRuns() throws Exception {
        // The permission lets the test set LWPService as the wallpaper, as the system picker
        // would.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(activity).setWallpaperComponent(new ComponentName(activity, LWPService.class));
    }

    private void installedDaysAgo(int days) {
        // Moves the install time back by the given days plus one minute, so the age is just past
        // whole days; for example, 2 gives 172,860,000 ms ago. The L keeps the product in long.
        new MyPreference(activity).setApplicationInstallTime(System.currentTimeMillis() - days * 86400000L - 60000L);
    }

    /** Shows the prompt if its rules allow; returns the new dialog, or null. */
    private Dialog show() {
        Dialog before = ShadowDialog.getLatestDialog();
        new RateDialog(activity).show(activity);
        Dialog after = ShadowDialog.getLatestDialog();
        // A dialog counts as new only if it differs from the latest one before the call and is
        // showing.
        return after != before && after.isShowing() ? after : null;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void showsOncePerDayWhileTheWallpaperRunsAndLaterBringsItBack() throws Exception {
        installedDaysAgo(1);
        // On day 1, with the wallpaper not running, nothing shows.
        assertNull(show());
        wallpaperRuns();
        Dialog dialog = show();
        tap(dialog, ResourceIds.dialogRateLaterButton);
        assertFalse(dialog.isShowing());
        assertNull(show());

        installedDaysAgo(2);
        dialog = show();
        // Cancelling behaves like Later: nothing more that day, and the prompt is back on the next
        // day.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(show());
        installedDaysAgo(3);
        assertTrue(show().isShowing());
    }

    @Test
    public void fourStarsOrMoreOpenTheStoreAndRateOrCloseEndThePrompt() throws Exception {
        wallpaperRuns();
        installedDaysAgo(1);
        Dialog dialog = show();
        ((RatingBar) dialog.findViewById(ResourceIds.dialogRateRatingBar)).setRating(3);
        // Three stars with Yes opens nothing, yet still ends the prompt, as the day-5 check shows.
        tap(dialog, ResourceIds.dialogRateYesButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
        installedDaysAgo(5);
        assertNull(show());

        // Clears the default preferences file so the next case starts with no recorded answer.
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit().clear().commit();
        installedDaysAgo(1);
        dialog = show();
        ((RatingBar) dialog.findViewById(ResourceIds.dialogRateRatingBar)).setRating(4);
        // Four stars with Yes opens the market page for this package.
        tap(dialog, ResourceIds.dialogRateYesButton);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit().clear().commit();
        installedDaysAgo(1);
        // No also ends the prompt, as the day-5 check shows.
        tap(show(), ResourceIds.dialogRateNoButton);
        installedDaysAgo(5);
        assertNull(show());
    }

    @Test
    public void askingAgainWhileThePromptIsOpenLeavesOnePrompt() throws Exception {
        wallpaperRuns();
        installedDaysAgo(1);
        RateDialog rateDialog = new RateDialog(activity);
        rateDialog.show(activity);
        rateDialog.show(activity);
        // A second call while the prompt is showing must not stack another.
        assertEquals(1, ratePromptsShowing());
    }

    @Test
    public void mainScreenAsksOnceWhenCreatedAndNotAgainOnReturn() throws Exception {
        wallpaperRuns();
        installedDaysAgo(1);
        ActivityController<? extends Activity> main = StandIn.launch();
        assertEquals(1, ratePromptsShowing());
        // A full trip through pause, stop, restart and resume must not ask again.
        main.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ratePromptsShowing());
    }

    /**
     * Counts showing dialogs that contain the Later button, which marks them as rate prompts among
     * any other dialogs.
     */
    private static int ratePromptsShowing() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(ResourceIds.dialogRateLaterButton) != null) count++;
        }
        return count;
    }
}
