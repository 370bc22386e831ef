/*
 * Locates and removes downloaded video files in the app's storage directory, accepting either a
 * path under that directory or a full URL whose last segment is the file name.
 */
package com.talvilin.videowallpaper.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static void deleteVideo(Context context, String url) {
        // Deletes both the url taken as a relative path and its last segment, e.g. "clips/sea.mp4"
        // and "sea.mp4", so either naming scheme is cleaned.
        File videoFile = new File(getStorageDir(context), url);
        if (videoFile.exists()) {
              videoFile.delete();
        }
        String imageLocalName = url.substring(url.lastIndexOf('/') + 1);
        videoFile = new File(getStorageDir(context), imageLocalName);
        if (videoFile.exists()) {
            videoFile.delete();
        }
    }

    public static boolean isVideoDownloaded(Context context, String url) {
        if (context == null) {
            return false;
        }
        if (url == null) {
            return false;
        }
        // Three places count as downloaded: the url as a path of its own, the url under the
        // storage directory, and its file name under that directory.
        File imgFile = new File(url);
        boolean exists = imgFile.exists();

        imgFile = new File(getStorageDir(context), url);
        exists = exists || imgFile.exists();

        String imageLocalName = url.substring(url.lastIndexOf('/') + 1);

        imgFile = new File(getStorageDir(context), imageLocalName);

        return exists || imgFile.exists();
    }

    public static String getStorageDir(Context context) {
        String dir = null;
        // External app storage is preferred when mounted; otherwise the internal files directory
        // is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                dir = externalDir.getAbsolutePath();
            }
        }
        if (dir == null) {
            dir = context.getFilesDir().getAbsolutePath();
        }
        return dir;
    }

    public static String getStorageUrl(Context context) {
        return "file://" + getStorageDir(context) + File.separator;
    }
}
