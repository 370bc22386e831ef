package com.talvilin.videowallpaper.download;

/**
 * Results of Downloader.startDownload; only STARTED opens the progress popup.
 */
public class DownloadCode {
    public static final int STARTED = 0;
    public static final int ALREADY_DOWNLOADED = 1;
    public static final int NO_PERMISSION = 2;
    public static final int NO_STORAGE = 3;
    public static final int INVALID_URL = 4;
    public static final int INVALID_URI = 5;
}
