/*
 * Runs LWPService's engine over Robolectric's ShadowMediaPlayer and checks which video it plays,
 * how it plays it, and when it pauses, rewinds, switches and releases players. A create listener
 * records each MediaPlayer in creation order, so players.get(0) is the first one the engine made.
 * The engine is driven by hand with surface and visibility calls, and idle() advances the main
 * looper's clock so preparation and delayed work can run.
 */
package com.talvilin.videowallpaper.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.StandIn;
import com.talvilin.videowallpaper.preference.WallpaperPreference;
import com.talvilin.videowallpaper.storage.StorageUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LWPServiceTest {
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    /** The wallpaper host's surface, with a real Surface behind it. */
    private static class HostSurface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * getSurface returns a real Surface built on a SurfaceTexture, so the engine is given a
         * usable surface.
         */
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }
    }

    /**
     * Advances the main looper's clock by the given time and runs whatever falls due.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A downloaded video that the user has applied: its file, as the player opens it. */
    private static DataSource chooseDownloaded(Application app, String name) throws Exception {
        // Creates an empty file and registers media info (10,000 ms duration, 100 ms preparation
        // delay) for the storage-URL source that the player is expected to open, then stores the
        // name as the applied choice.
        File file = new File(StorageUtils.getStorageDir(app), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        DataSource downloaded = DataSource.toDataSource(app, Uri.parse(StorageUtils.getStorageUrl(app) + name));
        ShadowMediaPlayer.addMediaInfo(downloaded, new MediaInfo(10000, 100));
        new WallpaperPreference(app).setLiveWallpaper(name);
        return downloaded;
    }

    @Test
    public void playsTheChoiceMutedAndLoopingPausesRewindsAndReleases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<MediaPlayer> players = new ArrayList<>();
        // Records players as the engine creates them, in order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource bundled = DataSource.toDataSource(app, Uri.parse(ResourceIds.videoUri));
        // Registers the bundled video's media info so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(bundled, new MediaInfo(10000, 100));

        WallpaperService service = Robolectric.buildService(LWPService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        HostSurface holder = new HostSurface();
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        // One second covers the 100 ms preparation and lets the playback position advance.
        idle(1000);
        MediaPlayer player = players.get(0);
        assertEquals(bundled, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // A left volume of 0 means the video plays muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(player.getCurrentPosition() > 0);

        engine.onVisibilityChanged(false);
        // Hiding pauses at once, without any idling.
        assertFalse(player.isPlaying());
        idle(2000);
        // Two seconds after hiding, the position is kept; by 3.5 s it has been rewound to 0, so
        // the rewind is delayed rather than immediate.
        assertTrue(player.getCurrentPosition() > 0);
        idle(1500);
        assertEquals(0, player.getCurrentPosition());

        // A choice made while hidden makes the next show open a second player on that file and end
        // the first.
        DataSource downloaded = chooseDownloaded(app, "wp03.mp4");
        engine.onVisibilityChanged(true);
        idle(500);
        MediaPlayer next = players.get(1);
        assertEquals(downloaded, shadowOf(next).getDataSource());
        assertTrue(next.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        engine.onSurfaceDestroyed(holder);
        // Destroying the surface ends the current player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(next).getState());
    }

    @Test
    public void aDownloadedChoicePlaysWithoutStoragePermissionAndOnlyWhenShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource downloaded = chooseDownloaded(app, "wp04.mp4");

        WallpaperService.Engine engine = Robolectric.buildService(LWPService.class).create().get().onCreateEngine();
        engine.onSurfaceCreated(new HostSurface());
        // Shown and hidden again before the 100 ms preparation completes, with no storage
        // permission granted, the player must come up paused on the downloaded file.
        engine.onVisibilityChanged(true);
        engine.onVisibilityChanged(false);
        idle(1000);
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(downloaded, shadowOf(player).getDataSource());
        assertFalse(player.isPlaying());
        engine.onVisibilityChanged(true);
        // Showing again resumes the prepared player at once.
        assertTrue(player.isPlaying());
    }
}
