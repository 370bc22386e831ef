/*
 * Checks the launcher screen's promo animation and where its more-apps, YouTube and Facebook icons
 * send the user, faking installed apps through ShadowPackageManager. With checkActivities on, an
 * intent that no installed activity can handle fails. So the second test installs a browser and a
 * store before tapping, then adds the YouTube and Facebook apps to see the intents switch to them.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsAndSocialTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the tap started, or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** An app with one activity that views the given scheme. */
    private static void install(ShadowPackageManager pm, String packageName, String scheme) throws Exception {
        // The activity name is the package plus ".View"; resolution depends only on the package
        // and the filter added below.
        ComponentName viewer = new ComponentName(packageName, packageName + ".View");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(viewer, filter);
    }

    /** Runs the main looper frame by frame, as the screen's animations see time pass. */
    private static void idle(int millis) {
        // Steps of 20 ms, so 3000 ms takes 150 steps. A value that is not a multiple of 20 rounds
        // up: 250 runs 13 steps, 260 ms in all.
        for (int i = 0; i < millis; i += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void thePromoIconSwingsWhileShownAndStopsOnceTheScreenIsGone() throws Exception {
        ActivityController<? extends Activity> main = StandIn.launch();
        View promo = main.get().findViewById(ResourceIds.activity1MoreAppsView);
        // Three seconds lets the animation get past any start delay; two readings 250 ms apart
        // then differ only if it is moving.
        idle(3000);
        float rotation = promo.getRotation();
        idle(250);
        assertNotEquals(rotation, promo.getRotation(), 0f);

        // After the activity is destroyed, the same check must find the rotation unchanged, which
        // shows the animation stops with the screen.
        main.pause().stop().destroy();
        idle(3000);
        rotation = promo.getRotation();
        idle(250);
        assertEquals(rotation, promo.getRotation(), 0f);
    }

    @Test
    public void iconsOpenTheStoreSearchAndTheSocialAppsElseTheirWebPages() throws Exception {
        Activity activity = StandIn.launchApp();
        // Makes startActivity fail when no installed activity matches the intent, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        install(pm, "com.example.browser", "https");
        install(pm, "com.android.vending", "market");

        assertEquals(Uri.parse("market://search?q=pub:Example+Studio"),
                tap(activity, ResourceIds.activity1MoreAppsView).getData());

        Intent youtube = tap(activity, ResourceIds.activity1Youtube);
        // With no YouTube app installed, the intent names no package, so the browser installed
        // above handles it.
        assertNull(youtube.getPackage());
        assertEquals("https://www.youtube.com/channel/YOUR_CHANNEL_ID", youtube.getDataString());
        assertEquals("https://www.facebook.com/ExampleStudio",
                tap(activity, ResourceIds.activity1Facebook).getDataString());

        install(pm, "com.google.android.youtube", "https");
        // Once an app under the YouTube package handles https views, the intent targets that
        // package directly.
        assertEquals("com.google.android.youtube", tap(activity, ResourceIds.activity1Youtube).getPackage());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // The Facebook package is installed with a version code and an fb viewer; with both
        // present, the tap opens the page through the fb scheme, wrapping the web address.
        facebook.versionCode = 3002850;
        pm.installPackage(facebook);
        install(pm, "com.facebook.katana", "fb");
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/ExampleStudio",
                tap(activity, ResourceIds.activity1Facebook).getDataString());
    }
}
