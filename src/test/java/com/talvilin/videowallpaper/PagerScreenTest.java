/*
 * Drives ActivityLWPList under Robolectric with a three-page list and checks preview playback, the
 * bottom buttons, applying, downloading, deleting, sharing and the offline banner. A page counts
 * as downloaded when a file of its video name exists in StorageUtils' storage directory, which
 * downloaded() creates up front. Every test opens the screen through open(), then idles the main
 * looper after each tap or page change so posted work runs before its asserts. Work done on other
 * threads is awaited with StandIn.idleUntil.
 */
package com.talvilin.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.talvilin.videowallpaper.download.Downloader;
import com.talvilin.videowallpaper.engine.VideoEngine;
import com.talvilin.videowallpaper.engine.LWPService;
import com.talvilin.videowallpaper.listing.WallpaperRepository.WallpaperItem;
import com.talvilin.videowallpaper.preference.WallpaperPreference;
import com.talvilin.videowallpaper.storage.StorageUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper pager: [0] built-in, [1] remote wp01, [2] remote wp02, downloaded in some tests. */
@RunWith(RobolectricTestRunner.class)
public class PagerScreenTest {
    /**
     * The current test's Robolectric application; tests create files, read preferences and send
     * broadcasts through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * StandIn.start starts the ContentServer only if none exists yet, and each call points the
     * list and ads addresses at it.
     */
    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Builds the three-item list that the pager shows and opens the screen at the given page.
     */
    private ActivityLWPList open(int position) throws Exception {
        // Waits for AsyncTasks queued so far and delivers their results before the screen is
        // built.
        StandIn.finishTasks();
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        // Page 0 uses the bundled video URI as both its icon and its video.
        wallpapers.add(new WallpaperItem(ResourceIds.videoUri, ResourceIds.videoUri));
        for (String name : new String[] {"wp01", "wp02"}) {
            // Pages 1 and 2 point at the server, for example /wp01.png and /wp01.mp4, so
            // server.hits() shows what the preview fetched.
            wallpapers.add(new WallpaperItem(StandIn.server.url("/" + name + ".png"), StandIn.server.url("/" + name + ".mp4")));
        }
        Intent intent = new Intent(app, ActivityLWPList.class)
                .putExtra(IntentKeys.WALLPAPERS_EXTRA, wallpapers)
                .putExtra(IntentKeys.POSITION_EXTRA, position);
        // setup() runs create, start and resume, so the pager and buttons exist when this returns.
        return Robolectric.buildActivity(ActivityLWPList.class, intent).setup().get();
    }

    /**
     * Creates an empty file under the video's name in the storage directory, which makes that page
     * count as downloaded; parent folders are made first.
     */
    private static File downloaded(Context context, String name) throws Exception {
        File file = new File(StorageUtils.getStorageDir(context), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * Calls surfaceCreated on every callback registered with the preview's fake surface holder,
     * which the preview needs before it plays.
     */
    private static void surfaceCreated(ActivityLWPList activity) {
        SurfaceView surface = activity.findViewById(ResourceIds.activityListSurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
    }

    private static int visibility(ActivityLWPList activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void previewPlaysTheSelectedVideoAndTheButtonsFollowItsState() throws Exception {
        // Only wp02 is made local, so only page 2 should offer delete.
        downloaded(app, "wp02.mp4");
        ActivityLWPList activity = open(1);
        View icon = activity.findViewById(ResourceIds.activityListImageview);
        View spinner = activity.findViewById(ResourceIds.activityListProgressbar);
        surfaceCreated(activity);
        // The icon hides once the video renders, and loading runs off the main thread, so the test
        // polls for up to 200 rounds instead of idling once.
        StandIn.idleUntil(() -> icon.getVisibility() == View.GONE);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, spinner.getVisibility());
        // wp01 has no local file, so the preview must have streamed it from the server.
        assertTrue(StandIn.server.hits("/wp01.mp4") > 0);
        // not downloaded: download + share
        assertEquals(View.VISIBLE, visibility(activity, ResourceIds.activityListBottomMainIv));
        assertEquals(View.GONE, visibility(activity, ResourceIds.activityListBottomLeft));
        assertEquals(View.VISIBLE, visibility(activity, ResourceIds.activityListBottomRight));

        ViewPager pager = activity.findViewById(ResourceIds.activityListViewpager);
        // Page 2 is wp02, whose file was created at the start, so the left (delete) button must
        // appear.
        pager.setCurrentItem(2);
        // Idling delivers the page-change work that updates the icon and the buttons.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.VISIBLE, visibility(activity, ResourceIds.activityListBottomLeft)); // delete

        // Page 0 is the bundled video, which has nothing to delete.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(activity, ResourceIds.activityListBottomLeft));

        View banner = activity.findViewById(ResourceIds.activityListNoInternet);
        // Clearing the active network and then broadcasting CONNECTIVITY_ACTION simulates going
        // offline; the idle delivers the broadcast to the screen.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aPausedPreviewIsNotRestartedByItsOwnPause() throws Exception {
        int[] plays = {0};
        // Counts every call to play() while keeping the engine's own behaviour.
        VideoEngine engine = new VideoEngine(app, null) {
            @Override
            public void play() {
                plays[0]++;
                super.play();
            }
        };
        engine.playVideo(ResourceIds.videoUri);
        // Waits until playback has started at least once, so the count has a baseline.
        StandIn.idleUntil(() -> plays[0] > 0);
        int before = plays[0];
        // Pausing must not make the engine call play() again; 500 ms of looper time gives any
        // posted restart a chance to run.
        engine.setPlayWhenReady(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before, plays[0]);
        engine.release();
    }

    /**
     * Clicks synchronously, then idles so that work the click posts to the main looper finishes
     * before the asserts.
     */
    private static void tap(ActivityLWPList activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyStoresTheChoiceThenOpensThePreviewOrOnlySaysNewWallpaper() throws Exception {
        // wp02 must exist locally for the main button to apply it rather than download it.
        downloaded(app, "wp02.mp4");
        ActivityLWPList activity = open(2);
        tap(activity, ResourceIds.activityListBottomMainIv);
        // The stored choice is the bare file name, not the server URL.
        assertEquals("wp02.mp4", new WallpaperPreference(app).getLiveWallpaper());
        // While LWPService is not the current wallpaper, applying opens the system's live
        // wallpaper change screen for it.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, LWPService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // the system picker sets this app's wallpaper
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        // From here LWPService is the running wallpaper, so the next apply should only switch the
        // video.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LWPService.class));
        ((ViewPager) activity.findViewById(ResourceIds.activityListViewpager)).setCurrentItem(0);
        tap(activity, ResourceIds.activityListBottomMainIv);
        // Page 0 stores the bundled URI itself; no activity starts, and a toast confirms the
        // change.
        assertEquals(ResourceIds.videoUri, new WallpaperPreference(app).getLiveWallpaper());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("New Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoPickerItAsksToChooseTheAppThenSaysLiveWallpapersAreNotSupported() throws Exception {
        ActivityLWPList activity = open(0);
        // checkActivities(true) makes starting an activity that nothing resolves fail, so the
        // picker cannot open; both fallback toasts must then have been shown.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, ResourceIds.activityListBottomMainIv);
        assertTrue(ShadowToast.showedToast("Choose Tiger Video Wallpaper"));
        assertTrue(ShadowToast.showedToast("Your Device doesnt support Live Wallpapers"));
    }

    @Test
    public void downloadAsksForStorageQueuesRenamesAndSwitchesButtonsThenDeleteRemoves() throws Exception {
        // wp01 is not downloaded, so the main button starts a download; without the storage grant
        // it first requests permissions with request code 1.
        ActivityLWPList activity = open(1);
        tap(activity, ResourceIds.activityListBottomMainIv);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(WRITE, Manifest.permission.INTERNET);
        // Delivers the grant as the system would, under the same request code 1.
        activity.onRequestPermissionsResult(1, new String[] {WRITE, Manifest.permission.INTERNET},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        // Exactly one DownloadManager request is expected, for the server's wp01.mp4.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(StandIn.server.url("/wp01.mp4"), shadowOf(request).getUri().toString());
        File partial = new File(shadowOf(request).getDestination().getPath());
        // The request writes to the video name plus Downloader.fileSuffix; the completion handling
        // below must produce the plain name.
        assertEquals("wp01.mp4" + Downloader.fileSuffix, partial.getName());
        // A progress popup is shown while the request is pending.
        assertTrue(latestPopup().isShowing());

        // DownloadManager finishes the file and broadcasts
        partial.createNewFile();
        // Marks the request successful and broadcasts completion with download id 0; afterwards
        // wp01.mp4 must exist under its final name.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        File video = new File(StorageUtils.getStorageDir(app), "wp01.mp4");
        assertTrue(video.exists());
        // The button change may come from another thread, so the test polls until delete shows.
        StandIn.idleUntil(() -> visibility(activity, ResourceIds.activityListBottomLeft) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(activity, ResourceIds.activityListBottomLeft));
        assertEquals("Live Wallpaper Downloaded", ShadowToast.getTextOfLatestToast());

        // Delete removes the file and hides the delete button again.
        tap(activity, ResourceIds.activityListBottomLeft);
        assertTrue(!video.exists());
        assertEquals(View.GONE, visibility(activity, ResourceIds.activityListBottomLeft));
    }

    /**
     * The most recent PopupWindow that Robolectric recorded, here the download progress popup.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void refusalsShowTheirMessages() throws Exception {
        // wp02 exists locally, so a download of it is refused.
        downloaded(app, "wp02.mp4");
        ActivityLWPList activity = open(1);
        android.widget.ImageView anchor = activity.findViewById(ResourceIds.activityListImageview);
        // Starts DownloadPopup directly, without a button, with the screen's image view as anchor.
        new com.talvilin.videowallpaper.download.DownloadPopup(activity, StandIn.server.url("/wp02.mp4"), anchor).startDownload();
        assertEquals("You've got that Live Wallpaper", ShadowToast.getTextOfLatestToast());
        // A bare file name instead of a server URL is answered with the retry message.
        new com.talvilin.videowallpaper.download.DownloadPopup(activity, "wp03.mp4", anchor).startDownload();
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());

        boolean[] finished = {false};
        // Overrides onDownloadFinished to record that the popup's finish callback ran.
        new com.talvilin.videowallpaper.download.DownloadPopup(activity, StandIn.server.url("/wp01.mp4"), anchor) {
            @Override
            public void onDownloadFinished() {
                finished[0] = true;
            }
        }.startDownload();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        // Dismissing the popup stops the download: a toast appears, and the request leaves the
        // DownloadManager.
        latestPopup().dismiss();
        assertEquals("Download Stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());
        StandIn.idleUntil(() -> finished[0]); // the progress monitor winds down
        assertTrue(finished[0]);
    }

    @Test
    public void shareSendsTheStoreLinkAsText() throws Exception {
        ActivityLWPList activity = open(0);
        ComponentName chooser = new ComponentName("android", "android.Chooser");
        // Registers a chooser activity that matches ACTION_CHOOSER in the default category, so the
        // share can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        tap(activity, ResourceIds.activityListBottomRight);
        // The share is started for a result; its content is the SEND intent wrapped in
        // EXTRA_INTENT.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must be exactly this store address.
        assertEquals("http://play.google.com/store/apps/details?id=com.talvilin.wallpaper.tiger",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
