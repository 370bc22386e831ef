/*
 * Builds the launcher screen in onCreate. It wires the grid to WallpaperGallery and starts a
 * WallpaperFetchTask whose completion reloads that grid. It previews the saved live wallpaper on a
 * SurfaceView through VideoEngine and hooks the buttons to the wallpaper picker and the social
 * pages. Lifecycle callbacks pair up the shared state: the connectivity receiver is registered in
 * onCreate and unregistered in onDestroy, and the preview engine lives from surfaceCreated to
 * surfaceDestroyed. The house ad is offered on resume, dismissed on pause and consulted on back
 * press.
 */
package com.talvilin.videowallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvilin.videowallpaper.ads.HouseAdDialog;
import com.talvilin.videowallpaper.device.LiveWallpaperLauncher;
import com.talvilin.videowallpaper.device.PromoAnimator;
import com.talvilin.videowallpaper.device.RateDialog;
import com.talvilin.videowallpaper.device.SystemHelper;
import com.talvilin.videowallpaper.engine.VideoEngine;
import com.talvilin.videowallpaper.listing.WallpaperFetchTask;
import com.talvilin.videowallpaper.listing.WallpaperGallery;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

/**
 * The launcher screen: the wallpaper grid, a preview of the current wallpaper, the set-wallpaper
 * button, the more-apps and social icons, the offline banner, the rate prompt and the house ad.
 */
public class Activity1 extends AppCompatActivity implements SurfaceHolder.Callback, WallpaperFetchTask.FetchCallback {
    /**
     * Created in onCreate before the fetch task starts, so both onFetchComplete and onResume can
     * call loadItems on it.
     */
    private WallpaperGallery gallery;
    /**
     * Null until surfaceCreated runs; surfaceDestroyed releases it, and a recreated surface
     * replaces it with a new engine.
     */
    private VideoEngine previewEngine;
    private HouseAdDialog houseAdDialog;
    /**
     * Must be assigned before the receiver is registered, because onReceive writes to it.
     */
    private View noInternet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity1Layout);
        gallery = new WallpaperGallery(this, findViewById(ResourceIds.activity1Gridview));
        // This activity is passed twice, as the context and as the FetchCallback whose
        // onFetchComplete reloads the grid.
        new WallpaperFetchTask(this, this).execute();

        ((SurfaceView) findViewById(ResourceIds.activity1SurfaceView)).getHolder().addCallback(this);
        ((ShimmerFrameLayout) findViewById(ResourceIds.activity1ShimmerFrameLayout)).startShimmer();
        GlideHelper.getActivityRequestManager(this)
                .load(ResourceIds.launcherIcon)
                .into((ImageView) findViewById(ResourceIds.activity1ImageViewIcon));
        findViewById(ResourceIds.activity1SetWallpaperButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWallpaperLauncher.openLiveWallpaperPicker(Activity1.this);
            }
        });
        PromoAnimator.startPromoAnimation(this, findViewById(ResourceIds.activity1MoreAppsView));
        findViewById(ResourceIds.activity1Youtube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemHelper.openYouTubeChannel(Activity1.this);
            }
        });
        findViewById(ResourceIds.activity1Facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemHelper.openFacebookPage(Activity1.this);
            }
        });

        noInternet = findViewById(ResourceIds.activity1NoInternet);
        // Unregistered in onDestroy, so the banner keeps following connectivity while the screen
        // is paused or stopped.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The one instance used by showAdIfDue in onResume, dismissDialog in onPause and
        // shouldSkipShow in onBackPressed.
        houseAdDialog = new HouseAdDialog(this, true);
        new RateDialog(this).show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up whatever has been stored since the last load; the
        // first resume follows onCreate.
        gallery.loadItems();
        houseAdDialog.showAdIfDue();
    }

    @Override
    protected void onPause() {
        // Dismissed before super.onPause so the dialog does not stay up over a screen that is
        // leaving the foreground.
        houseAdDialog.dismissDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first back press may show the house ad instead of leaving.
        if (houseAdDialog.shouldSkipShow()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFetchComplete() {
        // Runs once the fetch task is done, so the grid shows the new list without waiting for the
        // next resume.
        gallery.loadItems();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The engine calls play itself when the player reports ready, so playVideo is all that is
        // needed here. The wallpaper is read from WallpaperPreference each time a surface is
        // created.
        previewEngine = new VideoEngine(this, surfaceHolder);
        previewEngine.playVideo(new WallpaperPreference(this).getLiveWallpaper());
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the player from drawing to a surface that is going away; previewEngine is set
        // because surfaceCreated precedes this callback.
        previewEngine.release();
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it. It hides the
     * offline banner when SystemHelper.isNetworkAvailable is true and shows it otherwise.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            noInternet.setVisibility(SystemHelper.isNetworkAvailable(context) ? View.GONE : View.VISIBLE);
        }
    };
}
