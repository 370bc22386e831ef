/*
 * Robolectric test that starts ActivityLWPList with an intent holding two WallpaperItem entries
 * and position 0, then checks the view pager and the bottom controls. StandIn.start runs once
 * before the class, so the second item's addresses point at its server.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.talvilin.videowallpaper.listing.WallpaperRepository.WallpaperItem;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLWPListTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void showsBothCardsAndTheBuiltInButtons() {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        wallpapers.add(new WallpaperItem(ResourceIds.videoUri, ResourceIds.videoUri));
        // The first item uses the bundled video for both fields; the second uses an image and a
        // video from StandIn.server.
        wallpapers.add(new WallpaperItem(StandIn.server.url("/wp01.png"), StandIn.server.url("/wp01.mp4")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLWPList.class)
                .putExtra(IntentKeys.WALLPAPERS_EXTRA, wallpapers)
                .putExtra(IntentKeys.POSITION_EXTRA, 0);

        ActivityLWPList activity = Robolectric.buildActivity(ActivityLWPList.class, intent).setup().get();

        ViewPager pager = activity.findViewById(ResourceIds.activityListViewpager);
        // Both pages are expected to be built at once, since the adapter count and the pager's
        // child count are both 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.activityListBottomMainIv).getVisibility());
        // At position 0 the left control is hidden and the right one stays visible, since there is
        // no earlier page but there is a later one.
        assertEquals(View.GONE, activity.findViewById(ResourceIds.activityListBottomLeft).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.activityListBottomRight).getVisibility());
    }
}
