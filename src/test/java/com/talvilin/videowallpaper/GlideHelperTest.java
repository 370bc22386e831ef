/*
 * Loads an image from StandIn.server through GlideHelper's request manager into an ImageView. It
 * checks both that the image arrives and which User-Agent header the server recorded, which ties
 * GlideHelper's network loading to the app's package name.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideHelperTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void loadsThroughOkHttpWithTheAppsUserAgent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        GlideHelper.getRequestManager(app)
                .load(StandIn.server.url("/wp02.png"))
                .override(40, 40)
                .into(view);
        // Glide loads off the main thread, so the test idles until the drawable is set.
        StandIn.idleUntil(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
        assertEquals(app.getPackageName() + "/ get wallpaper - Glide", StandIn.server.userAgent("/wp02.png"));
    }
}
