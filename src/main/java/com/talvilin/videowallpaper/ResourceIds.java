/*
 * Central table of Android resource ids and content URLs for the wallpaper app, exposed as public
 * static fields so any class reads them by name. Most fields copy generated R constants into plain
 * int fields; a few hold remote JSON addresses, a version number and the bundled video's URI. The
 * playback classes rely on videoRes and videoUri in particular: VideoPlayerController falls back
 * to videoUri and compares requested URIs against it, and VideoEngine plays videoRes whenever a
 * URI names a resource.
 */
package com.talvilin.videowallpaper;

import com.talvilin.wallpaper.tiger.R;

public class ResourceIds {
    /**
     * No field here is final, so reassigning one at runtime affects every later read from any
     * class, while a value already copied elsewhere stays as it was.
     */
    public static int appName = R.string.app_name;
    /** The manifest's android:versionCode; App resets the cached JSON when it changes. */
    public static int VERSION_CODE = 1;
    // Content server addresses: the wallpaper list and the house-ads list.
    public static String infoJsonUrl = "https://content.example/info.json";
    public static String adsJsonUrl = "https://cdn.example/infoAds.json";
    public static int requestCode = 101;
    /**
     * VideoEngine builds its raw-resource URI straight from this id rather than from videoUri.
     */
    public static int videoRes = R.raw.video;
    /**
     * The literal prefix is joined to the integer id of videoRes, so the string ends in that
     * number. VideoPlayerController compares requested URIs to this exact string to recognise the
     * bundled video, and VideoEngine's check for the substring "resource" also matches it. It is
     * computed once when the class initialises, so changing videoRes later leaves videoUri
     * pointing at the old id.
     */
    public static String videoUri = "android.resource://com.talvilin.wallpaper.tiger/" + videoRes;
    public static int launcherIcon = R.mipmap.ic_launcher_foreground;
    public static int acceptIcon = R.drawable.ic_accept;
    public static int downloadIcon = R.drawable.ic_download;
    public static int deleteIcon = R.drawable.ic_delete;
    public static int shareIcon = R.drawable.ic_share;

    // Activity1 Resource
    public static int activity1Layout = R.layout.activity1;
    public static int activity1SurfaceView = R.id.activity1_surfaceView;
    public static int activity1ShimmerFrameLayout = R.id.activity1_shimmerFrameLayout;
    public static int activity1MoreAppsView = R.id.activity1_iv_more_apps;
    public static int activity1ImageViewIcon = R.id.activity1_imageViewIcon;
    public static int activity1SetWallpaperButton = R.id.activity1_setwallpaper;
    public static int activity1Gridview = R.id.activity1_gridview;
    public static int activity1GridviewItemLayout = R.layout.activity1_gridview_item;
    public static int activity1GridviewItemImageview = R.id.activity1_gridview_item_imageview;
    public static int activity1Youtube = R.id.activity1_youtube;
    public static int activity1Facebook = R.id.activity1_facebook;
    public static int activity1NoInternet = R.id.activity1_no_internet;

    // ActivityList Resource
    public static int activityListLayout = R.layout.activity_list;
    public static int activityListViewpager = R.id.activity_list_viewpager;
    public static int activityListProgressbar = R.id.activity_list_progressbar;
    public static int activityListImageview = R.id.activity_list_imageview;
    public static int activityListSurfaceView = R.id.activity_list_surfaceView;
    public static int activityListViewpagerItemLayout = R.layout.activity_list_viewpager_item;
    public static int activityListViewpagerItemImageView = R.id.activity_list_viewpager_item_imageView;
    public static int activityListNoInternet = R.id.activity_list_no_internet;
    public static int activityListBottomMain = R.id.activity_list_bottom_main;
    public static int activityListBottomMainIv = R.id.activity_list_bottom_main_iv;
    public static int activityListBottomLeft = R.id.activity_list_bottom_left;
    public static int activityListBottomRight = R.id.activity_list_bottom_right;

    // Popup Resource
    public static int dialogAnimationStyle = R.style.DialogAnimation;
    public static int houseadsPopupLayout = R.layout.houseads_popup;
    public static int houseadsPopupBig = R.id.houseads_popup_big;
    public static int houseadsPopupIcon = R.id.houseads_popup_ic;
    public static int houseadsPopupShimmerFrameLayout = R.id.houseads_popup_sfl;
    public static int houseadsPopupImageView1 = R.id.houseads_popup_iv1;
    public static int houseadsPopupImageView2 = R.id.houseads_popup_iv2;
    public static int houseadsPopupImageView3 = R.id.houseads_popup_iv3;
    public static int houseadsPopupExit = R.id.houseads_popup_exit;
    public static int dialogRateLayout = R.layout.dialog_rate;
    public static int dialogRateRatingBar = R.id.dialog_rate_rating_bar;
    public static int dialogRateYesButton = R.id.dialog_rate_title_yes;
    public static int dialogRateLaterButton = R.id.dialog_rate_title_later;
    public static int dialogRateNoButton = R.id.dialog_rate_title_no;
    public static int dialogDownloadLayout = R.layout.dialog_download;
    public static int dialogDownloadImageView1 = R.id.dialog_download_iv1;
    public static int dialogDownloadProgressBar1 = R.id.dialog_download_pg1;
    public static int dialogDownloadImageView2 = R.id.dialog_download_iv2;
    public static int dialogDownloadProgressBar2 = R.id.dialog_download_pg2;
    public static int dialogDownloadImageView3 = R.id.dialog_download_iv3;
    public static int dialogDownloadProgressBar3 = R.id.dialog_download_pg3;
    public static int dialogDownloadProgress = R.id.dialog_download_progress;
}
