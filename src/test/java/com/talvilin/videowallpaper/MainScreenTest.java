/*
 * StandIn.launchApp starts the app and returns its launcher activity. The test waits for a grid
 * image, saves the screen twice, then taps a cell and inspects the intent that opens
 * ActivityLWPList.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does: the manifest's application, then its launcher activity, against
 * the stand-in server; saves what the screen shows to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void gridFillsFromTheServerAndATapOpensThePagerThere() throws Exception {
        Activity activity = StandIn.launchApp();

        RecyclerView grid = activity.findViewById(ResourceIds.activity1Gridview);
        // The server's list is expected to hold ten wallpapers, all of them in the grid's adapter.
        assertEquals(10, grid.getAdapter().getItemCount());
        // Position 2 is used so the intent check can tell the tapped position from 0 and from the
        // missing-extra default of -1.
        View cell = grid.findViewHolderForAdapterPosition(2).itemView;
        ImageView image = cell.findViewById(ResourceIds.activity1GridviewItemImageview);
        StandIn.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        // The grid cross-fades its images in over 500 ms from their first draw.
        save(activity.getWindow().getDecorView(), "target/main-screen.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(activity.getWindow().getDecorView(), "target/main-screen.png");

        cell.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityLWPList.class.getName(), pager.getComponent().getClassName());
        // The pager gets the tapped position along with the whole list of ten, not just the tapped
        // item.
        assertEquals(2, pager.getIntExtra(IntentKeys.POSITION_EXTRA, -1));
        assertEquals(10, ((List<?>) pager.getSerializableExtra(IntentKeys.WALLPAPERS_EXTRA)).size());
    }

    /**
     * Draws the view into a bitmap of its laid-out size; under the NATIVE graphics mode this
     * renders real pixels. The quality value 100 is ignored for lossless PNG, and the target
     * directory must already exist because FileOutputStream does not create it.
     */
    private static void save(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
