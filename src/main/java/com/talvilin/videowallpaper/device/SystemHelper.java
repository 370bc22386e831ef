/*
 * Static helpers that query the device (network, installed packages, current live wallpaper) and
 * open external pages. Each page opener tries an app-specific link first, falls back to a web
 * link, and then shows an error toast. The methods share no state and can be called in any order.
 */
package com.talvilin.videowallpaper.device;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class SystemHelper {

    /**
     * Returns an int from min inclusive to max exclusive: for min 2 and max 5, Math.random()*3
     * floors to 0, 1 or 2, giving 2, 3 or 4. When min equals max the result is always min.
     */
    public static int randomInRange(int min, int max) {
        // Both values are already ints, so the ceil and floor casts leave them unchanged.
        min = (int) Math.ceil(min);
        max = (int) Math.floor(max);
        double randomValue = Math.floor(Math.random() * (max - min));
        return (int) (randomValue + min);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, which counts as offline; a network that is present but
        // not connected also returns false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        String myPackageName = context.getPackageName();
        // Asking about this app's own package returns false before PackageManager is consulted.
        if (myPackageName.equals(packagename))
            return false;
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            // Only a thrown NameNotFoundException signals absence; the returned info itself is not
            // used.
            pm.getPackageInfo(packagename,
                    PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static boolean isLiveWallpaperActive(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // getWallpaperInfo returns null while a static image is set, so that case counts as
        // inactive; otherwise the live wallpaper must belong to this app's package, not just any
        // live wallpaper.
        return wallpaperInfo != null && wallpaperInfo.getPackageName().equals(context.getPackageName());
    }

    public static void openFacebookPage(Context context) {
        final String FACEBOOK_PAGE_ID = "ExampleStudio";
        PackageManager packageManager = context.getPackageManager();
        try {
            try {
                // Either lookup throws NameNotFoundException when the Facebook app is absent,
                // which sends control to the web-page fallback below.
                int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                boolean activated = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
                if (activated) {
                    // Versions at or above 3002850, or reporting code 1, get the facewebmodal link
                    // that wraps the web page URL; older installs get the page link.
                    if ((versionCode >= 3002850 || versionCode == 1)) {
                        String PageURL="fb://facewebmodal/f?href=https://www.facebook.com/" + FACEBOOK_PAGE_ID;
                        Intent likeIng = new Intent(Intent.ACTION_VIEW);
                        likeIng.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        likeIng.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        likeIng.setData(Uri.parse(PageURL));
                        context.startActivity(likeIng);
                    } else {
                        String PageURL = "fb://page/" + FACEBOOK_PAGE_ID;
                        Intent like = new Intent(Intent.ACTION_VIEW);
                        like.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        like.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        like.setData(Uri.parse(PageURL));
                        context.startActivity(like);
                    }
                } else {
                    // A disabled app cannot handle fb links, so the plain web URL goes to whatever
                    // handles https.
                    String PageURL = "https://www.facebook.com/" + FACEBOOK_PAGE_ID;
                    Intent like = new Intent(Intent.ACTION_VIEW);
                    like.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    like.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    like.setData(Uri.parse(PageURL));
                    context.startActivity(like);
                }
            } catch (PackageManager.NameNotFoundException e) {

                String PageURL = "https://www.facebook.com/" + FACEBOOK_PAGE_ID;
                Intent like = new Intent(Intent.ACTION_VIEW);
                like.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                like.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                like.setData(Uri.parse(PageURL));
                context.startActivity(like);

            }
        } catch (ActivityNotFoundException e) {

            // This catch wraps the whole method, so a missing handler for the app link or for the
            // web fallback ends in this toast either way.
            Toast.makeText(context, "Facebook Error", Toast.LENGTH_LONG).show();
        }
    }

    public static void openAppStorePage(Context context, String appId) {
        try {
            // Tries the market scheme first; without a store app installed this throws
            // ActivityNotFoundException, and the same listing is then opened as a web link.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appId));
            marketIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET +
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
                marketIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET +
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(marketIntent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, "Google Play Error", Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void openYouTubeChannel(Context context) {
        final String YOUTUBE_CHANNEL_ID = "YOUR_CHANNEL_ID";
        try {
            Intent ytIntent = new Intent(Intent.ACTION_VIEW);
            ytIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ytIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the package makes the channel open in the YouTube app; if that app is
            // missing, the retry below drops the package so any handler of the https link can take
            // it.
            ytIntent.setPackage("com.google.android.youtube");
            ytIntent.setData(Uri.parse("https://www.youtube.com/channel/" + YOUTUBE_CHANNEL_ID));
            context.startActivity(ytIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent ytIntent = new Intent(Intent.ACTION_VIEW);
                ytIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ytIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ytIntent.setData(Uri.parse("https://www.youtube.com/channel/" + YOUTUBE_CHANNEL_ID));
                context.startActivity(ytIntent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, "YouTube Error", Toast.LENGTH_LONG).show();
            }
        }
    }

}
