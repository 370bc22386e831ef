/*
 * Shows a swipeable pager of wallpaper cards with a video preview of the selected one behind it,
 * plus buttons to download, delete, apply or share. onCreate reads the start index and wallpaper
 * list from the intent, binds views, builds the pager and only then attaches the SurfaceView
 * callback. Each page selection runs showWallpaperAt, which sets currentWallpaper and
 * wallpaperSource, swaps the still preview and rewires the buttons. The preview engine lives
 * between surfaceCreated and surfaceDestroyed, plays currentWallpaper and hides the still image
 * once video starts. Downloads request runtime permissions first and refresh the buttons when
 * done, while a connectivity receiver toggles the offline banner for the activity's lifetime.
 */
package com.talvilin.videowallpaper;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvilin.videowallpaper.device.LiveWallpaperLauncher;
import com.talvilin.videowallpaper.device.ScreenUtils;
import com.talvilin.videowallpaper.device.SystemHelper;
import com.talvilin.videowallpaper.download.DownloadPopup;
import com.talvilin.videowallpaper.engine.VideoEngine;
import com.talvilin.videowallpaper.listing.WallpaperRepository.WallpaperItem;
import com.talvilin.videowallpaper.preference.WallpaperPreference;
import com.talvilin.videowallpaper.storage.StorageUtils;

import java.util.List;

public class ActivityLWPList extends AppCompatActivity implements SurfaceHolder.Callback, ActivityCompat.OnRequestPermissionsResultCallback {
    private ImageView previewImage;
    private ImageView downloadButton;
    private ImageView applyButton;
    private ImageView shareButton;
    private LinearLayout offlineBanner;
    private ProgressBar progressBar;
    private SurfaceView surfaceView;
    /**
     * Null until surfaceCreated runs, so callers outside the surface callbacks check it before
     * use.
     */
    private PreviewEngine previewEngine;
    private ViewPager viewPager;
    private com.bumptech.glide.RequestManager requestManager;
    /**
     * Video URL of the selected page; for the built-in wallpaper it equals ResourceIds.videoUri.
     */
    private String currentWallpaper;
    /**
     * Holds the pending delayed surface re-show; resetPreview replaces it each time.
     */
    private Handler handler;
    /**
     * Decides which button set refreshButtons installs and how applyWallpaper stores the choice.
     */
    private WallpaperSource wallpaperSource;

    /**
     * Built-in wallpaper has nothing to download or delete, so the left button is hidden and the
     * main button applies directly.
     */
    private void setupBasicButtons() {
        downloadButton.setVisibility(View.GONE);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper();
            }
        });
        requestManager
                .load(ResourceIds.acceptIcon)
                .into(applyButton);

        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        requestManager
                .load(ResourceIds.shareIcon)
                .into(shareButton);
    }

    /**
     * Rewires all three buttons from whether StorageUtils reports the current video as downloaded:
     * if so, left deletes and main applies; otherwise left is hidden and main downloads. Called
     * again after a download finishes and after a delete, so the buttons follow the file state.
     */
    private void updateDownloadButtons() {
        if(StorageUtils.isVideoDownloaded(this, currentWallpaper)) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteWallpaper();
                }
            });
            requestManager
                    .load(ResourceIds.deleteIcon)
                    .into(downloadButton);

            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyWallpaper();
                }
            });
            requestManager
                    .load(ResourceIds.acceptIcon)
                    .into(applyButton);

            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareApp();
                }
            });
        } else {
            downloadButton.setVisibility(View.GONE);

            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadWallpaper();
                }
            });
            requestManager
                    .load(ResourceIds.downloadIcon)
                    .into(applyButton);

            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareApp();
                }
            });
        }
        // Both branches need the share icon, so it is loaded once after the if.
        requestManager
                .load(ResourceIds.shareIcon)
                .into(shareButton);
    }

    /**
     * Must run before setupViewPager, since showWallpaperAt uses the preview image and buttons
     * found here.
     */
    private void bindViews() {
        applyButton = findViewById(ResourceIds.activityListBottomMainIv);
        downloadButton = findViewById(ResourceIds.activityListBottomLeft);
        shareButton = findViewById(ResourceIds.activityListBottomRight);
        previewImage = findViewById(ResourceIds.activityListImageview);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        progressBar = findViewById(ResourceIds.activityListProgressbar);

        offlineBanner = findViewById(ResourceIds.activityListNoInternet);
    }

    private void setupViewPager(final List<WallpaperItem> wallpapers, int startPagerIdx) {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Padding is 15% of the shorter screen side; e.g. 1080x1920 gives 1080 × 0.14999998 =
        // 161.99…, truncated to 161 px per side.
        int padding = (int) ((screenWidth > screenHeight ? screenHeight : screenWidth) * 0.14999998f);

        viewPager = findViewById(ResourceIds.activityListViewpager);
        viewPager.setPadding(padding, 0, padding, 0);
        // Without clipping to padding turned off, neighbouring cards would not show in the padded
        // margins.
        viewPager.setClipToPadding(false);
        // The adapter gets the padding of both sides, 322 px in the example, to size each card.
        viewPager.setAdapter(new WallpaperPagerAdapter(wallpapers, padding * 2));
        // Keeps one page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showWallpaperAt(wallpapers, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float minAlpha = 0.0f;
                float maxAlpha = 1.0f;
                float minScale = 0.8f;
                float maxScale = 1.0f;

                // Offset in page widths: 0 when the page's left edge sits at the padded start of
                // the visible area, ±1 one full page away.
                float myOffset = (float) (page.getLeft() - (viewPager.getScrollX() + viewPager.getPaddingLeft())) /
                        (viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight());
                // A page a full page or more away gets the minimum scale 0.8 and full opacity.
                if (myOffset <= -1.0f || myOffset >= 1.0f) {
                    page.setScaleY(minScale);
                    page.setScaleX(minScale);
                    page.setAlpha(maxAlpha);
                } else if (myOffset == 0.0f) {
                    page.setScaleY(maxScale);
                    page.setScaleX(maxScale);
                    page.setAlpha(minAlpha);
                } else {
                    // Scale is 0.8 + (1 − |offset|) / 5 and alpha works out to |offset|; e.g.
                    // offset 0.5 gives scale 0.9 and alpha 0.5.
                    float scale = Math.min(Math.max(minScale, minScale + (1.0f - Math.abs(myOffset)) / 5), maxScale);
                    page.setScaleY(scale);
                    page.setScaleX(scale);

                    float alpha = Math.min(Math.max(minAlpha, 1.0f - (1.0f - Math.abs(myOffset))), maxAlpha);
                    page.setAlpha(alpha);
                }
            }
        });
        viewPager.setCurrentItem(startPagerIdx);
        // Called directly so the start page is set up even when the index is 0 and no page change
        // is reported.
        showWallpaperAt(wallpapers, startPagerIdx);
    }

    /**
     * On API 23 and above both permissions are checked at runtime; if either is missing both are
     * requested with code 1, and onRequestPermissionsResult calls back here once granted. Below 23
     * permissions come with install, so the download starts at once.
     */
    private void downloadWallpaper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ActivityLWPList.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.INTERNET},
                        1);
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
                // When it finishes, the task refreshes the buttons so the main one turns into
                // apply.
                DownloadPopup saveAsyncTask = new WallpaperSaveTask(ActivityLWPList.this, currentWallpaper);
                saveAsyncTask.startDownload();
            } else {
                Toast.makeText(ActivityLWPList.this, "You dont give us Permission to Save Image",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            DownloadPopup saveAsyncTask = new WallpaperSaveTask(ActivityLWPList.this, currentWallpaper);
            saveAsyncTask.startDownload();
        }
    }

    /**
     * Deletes the local copy, then rebuilds the buttons so the main one returns to download.
     */
    private void deleteWallpaper() {
        StorageUtils.deleteVideo(this, currentWallpaper);
        updateDownloadButtons();
    }

    private void applyWallpaper() {
        if(wallpaperSource == WallpaperSource.DOWNLOADED) {
            WallpaperPreference prefs = new WallpaperPreference(getApplicationContext());
            // Downloaded wallpapers are stored by file name only: "dir/clip.mp4" becomes
            // "clip.mp4"; with no '/', −1 + 1 = 0 keeps the whole string.
            String wpFileName =
                    currentWallpaper.substring(currentWallpaper.lastIndexOf('/') + 1);
            prefs.setLiveWallpaper(wpFileName);
        } else {
            WallpaperPreference prefs = new WallpaperPreference(getApplicationContext());
            // The built-in wallpaper is stored with its full value.
            prefs.setLiveWallpaper(currentWallpaper);
        }
        // If SystemHelper reports the live wallpaper active, only a toast is shown; otherwise the
        // system live wallpaper picker opens.
        if (SystemHelper.isLiveWallpaperActive(ActivityLWPList.this)) {
            Toast.makeText(ActivityLWPList.this, "New Wallpaper", Toast.LENGTH_LONG).show();
        } else {
            LiveWallpaperLauncher.openLiveWallpaperPicker(ActivityLWPList.this);
        }
    }

    private void shareApp() {
        try {
            // Shares a store page link built from this package name, not the wallpaper itself.
            String appURL = "http://play.google.com/store/apps/details?id=" + getPackageName();
            androidx.core.app.ShareCompat.IntentBuilder builder = androidx.core.app.ShareCompat.IntentBuilder.from(this);
            builder.setType("text/plain");
            builder.setChooserTitle("Check this");
            builder.setText(appURL);
            Intent shareIntent = builder.createChooserIntent();
            // Launches only if some activity can handle the chooser; request code 3 comes back
            // through onActivityResult.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(shareIntent, 3);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Share Error", Toast.LENGTH_LONG).show();
        }
    }

    private void refreshButtons() {
        if(wallpaperSource == WallpaperSource.BASIC) {
            setupBasicButtons();
        } else if(wallpaperSource == WallpaperSource.DOWNLOADED) {
            updateDownloadButtons();
        }
    }

    /**
     * Runs for the start page and every page selection; currentWallpaper and wallpaperSource set
     * here are read by the buttons, apply, download and surfaceCreated.
     */
    private void showWallpaperAt(List<WallpaperItem> wallpapers, int index) {
        String prevUrl = wallpapers.get(index).iconUrl;
        currentWallpaper = wallpapers.get(index).videoUrl;

        // videoUri marks the built-in wallpaper, which needs no download.
        if(ResourceIds.videoUri.equals(currentWallpaper)) {
            wallpaperSource = WallpaperSource.BASIC;
        } else {
            wallpaperSource = WallpaperSource.DOWNLOADED;
        }

        // Cancels any load still aimed at the preview so an earlier, slower page cannot overwrite
        // the new one; with a null icon URL the image stays cleared.
        requestManager.clear(previewImage);
        if (prevUrl != null) {
            requestManager
                    .load(prevUrl)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(1000))
                    .into(previewImage);
        }
        // This method never calls playVideo; the surface is hidden and shown again by
        // resetPreview, and the new surface lets surfaceCreated start an engine on the new
        // currentWallpaper.
        if (previewEngine != null) {
            previewEngine.resetPreview();
        }
        previewImage.setVisibility(View.VISIBLE);
        refreshButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code, including the share chooser's 3, to restart the preview on
        // return.
        if (previewEngine != null && currentWallpaper != null) {
            previewEngine.resetPreview();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityListLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            // Lets content lay out under the system bars, which the transparent status bar below
            // relies on.
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        Intent intent = getIntent();
        int startPagerIdx = intent.getIntExtra(IntentKeys.POSITION_EXTRA, 0);
        // The list must be present as a Serializable under WALLPAPERS_EXTRA, since setupViewPager
        // calls size and get on it.
        final List<WallpaperItem> wallpapers =
                (List<WallpaperItem>) intent.getSerializableExtra(IntentKeys.WALLPAPERS_EXTRA);

        // Needed before setupViewPager, whose adapter and showWallpaperAt load images through it.
        requestManager = GlideHelper.getActivityRequestManager(this);

        bindViews();
        setupViewPager(wallpapers, startPagerIdx);

        // Attached after the pager so currentWallpaper is already set when surfaceCreated plays
        // it.
        surfaceView = findViewById(ResourceIds.activityListSurfaceView);
        surfaceView.getHolder().addCallback(this);
        // The receiver field is initialised before onCreate runs; it is unregistered in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        try {
            // Throws IllegalArgumentException if the receiver is not registered, which is logged
            // and ignored.
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        previewImage.setVisibility(View.VISIBLE);
        // Hiding the SurfaceView lets its surface be destroyed, releasing the engine in
        // surfaceDestroyed; onResume shows it again.
        surfaceView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Code 1 comes from downloadWallpaper; only the first result, storage write, is
            // checked, and downloadWallpaper checks both permissions again.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadWallpaper();
                    if (previewEngine != null && currentWallpaper != null) {
                        previewEngine.resetPreview();
                    }
                } else {
                    // On denial this app's system details page opens in a new task so storage can
                    // be granted there.
                    Intent videoAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    videoAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    videoAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(videoAppSettings);
                    Toast.makeText(this, "External Storage permission needed. Please allow in " +
                            "App Settings for additional functionality.", Toast.LENGTH_LONG).show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner stays until PreviewEngine.onVideoStarted hides it.
        if (currentWallpaper != null) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        previewImage.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A new engine is built for each surface and plays whichever page is selected at that
        // moment.
        previewEngine = new PreviewEngine(this, surfaceHolder);
        previewEngine.playVideo(currentWallpaper);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        previewEngine.release();
    }

    /**
     * BASIC is the built-in video matched against ResourceIds.videoUri; DOWNLOADED is any other
     * video, which may first need a download.
     */
    private enum WallpaperSource {
        BASIC,
        DOWNLOADED
    }

    /**
     * Builds rounded, centre-cropped image cards sized from the screen and the pager padding.
     */
    private class WallpaperPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private final List<WallpaperItem> wallpapers;
        private int cardWidth;
        private int cardHeight;
        private RequestOptions options;

        public WallpaperPagerAdapter(List<WallpaperItem> wallpapers, int horizPadding) {
            this.wallpapers = wallpapers;

            float screenWidth = ScreenUtils.getScreenWidth(ActivityLWPList.this);
            float screenHeight = ScreenUtils.getScreenHeight(ActivityLWPList.this);
            int roundedCornerRadius;

            if (screenWidth > screenHeight) {
                roundedCornerRadius = (int) (screenHeight / 50);
                // Landscape: card height is the screen height minus the padding, and width keeps
                // the screen's aspect ratio.
                cardHeight = (int) (screenHeight - horizPadding);
                cardWidth = (int) (cardHeight * (screenWidth / screenHeight));
            } else {
                roundedCornerRadius = (int) (screenWidth / 50);
                // Portrait: 1080x1920 with 322 px padding gives width 758 and height 758 × 1.777…
                // = 1347, with corner radius 1080 / 50 = 21.
                cardWidth = (int) (screenWidth - horizPadding);
                cardHeight = (int) (cardWidth * (screenHeight / screenWidth));
            }

            // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha; centre crop runs
            // before rounding, so the corners are cut from the cropped image.
            options = new RequestOptions()
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .transforms(new CenterCrop(), new RoundedCorners(roundedCornerRadius));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Clears the page image's Glide request before its view is removed from the pager.
            if (object instanceof View) {
                ImageView previewImage = ((View) object).findViewById(ResourceIds.activityListViewpagerItemImageView);
                if (previewImage != null) {
                    requestManager.clear(previewImage);
                }
            }
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return wallpapers.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, so the card size is set by the explicit layout params
            // below.
            View layout = LayoutInflater.from(ActivityLWPList.this).inflate(ResourceIds.activityListViewpagerItemLayout, null);
            ImageView previewImage = layout.findViewById(ResourceIds.activityListViewpagerItemImageView);
            previewImage.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            requestManager
                    .load(Uri.parse(wallpapers.get(position).iconUrl))
                    .apply(options)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(500))
                    .into(previewImage);
            container.addView(layout);
            // The returned layout is the page key that isViewFromObject compares by identity.
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    /**
     * Preview engine that swaps the still image for video once playback starts.
     */
    private class PreviewEngine extends VideoEngine {
        public PreviewEngine(Context context, SurfaceHolder surfaceHolder) {
            super(context, surfaceHolder);
        }

        @Override
        public void onVideoStarted() {
            super.onVideoStarted();
            previewImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Shows the spinner and hides the surface, then shows it again after 1000 ms; clearing the
         * previous handler's callbacks leaves only the latest re-show pending when pages change
         * quickly.
         */
        public void resetPreview() {
            progressBar.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    surfaceView.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
    }

    /**
     * Gives DownloadPopup the preview image and rebuilds the buttons when the download finishes.
     */
    private class WallpaperSaveTask extends DownloadPopup {
        public WallpaperSaveTask(Context context, String url) {
            super(context, url, previewImage);
        }

        @Override
        public void onDownloadFinished() {
            super.onDownloadFinished();
            updateDownloadButtons();
        }
    }

    /**
     * Called on each connectivity change broadcast; the banner shows only while no network is
     * available.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean online = SystemHelper.isNetworkAvailable(context);
            updateConnectivityBanner(online);
        }
    };

    /**
     * The offline banner is shown while the network is down. It is ignored
     * if called before bindViews.
     */
    public void updateConnectivityBanner(boolean online) {
        if(offlineBanner == null) {
            return;
        }
        int visibility = (online ? View.GONE : View.VISIBLE);
        offlineBanner.setVisibility(visibility);
    }
}
