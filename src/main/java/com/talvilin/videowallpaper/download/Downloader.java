package com.talvilin.videowallpaper.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talvilin.videowallpaper.storage.StorageUtils;

import java.io.File;

public class Downloader{
    /**
     * Appended to the target name while downloading, then removed on success, so a partial file
     * never has the final name.
     */
    public static String fileSuffix = "_23u4g1283jri34y5834bh534u5y34i5";
    private DownloadManager.Query query;
    private String fileName;
    private Context context;
    public DownloadManager downloadManager;
    public long downloadId;
    private boolean cancelled = false;
    private boolean enqueued = false;

    public Downloader(Context context) {
        this.context = context;
    }

    private boolean isValidUrl(String url){
        if(url==null) return false;
        if(TextUtils.isEmpty(url)) return false;
        // Only checks that the string contains "http"; the URL is not otherwise checked.
        if(!url.contains("http")) return false;
        return true;
    }

    private boolean ensureDirectory(){
        String saveDirectory = StorageUtils.getStorageDir(context);//getting directory
        if (!new File(saveDirectory).exists()){
            new File(saveDirectory).mkdir();
        }//making sure of directory
        if(!new File(saveDirectory).exists()){//directory not accessible
            return false;
        }else{
            return true;
        }
    }

    public void cancel(){
        try {
            // When remove throws SecurityException, cancelled stays false and the popup's monitor
            // keeps polling.
            if (enqueued) downloadManager.remove(downloadId);
            cancelled = true;
        }catch (SecurityException e){
            e.printStackTrace();
        }
    }

    public int startDownload(String url) {

        if (!ensureDirectory()) return DownloadCode.NO_STORAGE;//no storage

        if(!isValidUrl(url)) return DownloadCode.INVALID_URL;//invalid url

        // The file name is the text after the last '/'; a URL ending in '/' gives an empty name.
        fileName = url.substring(url.lastIndexOf('/') + 1);

        if (StorageUtils.isVideoDownloaded(context, fileName)) return DownloadCode.ALREADY_DOWNLOADED;//already downloaded

        Uri dlUri = Uri.parse(url);//generate the uri from the given url
        if (dlUri == null) return DownloadCode.INVALID_URI;//invalid uri

        String uri = "file://" + StorageUtils.getStorageDir(context) + File.separator + fileName + fileSuffix;//destination uri
        //delete the file if it was partially downloaded
        StorageUtils.deleteVideo(context, uri);//delete
        //creating the request
        DownloadManager.Request request = new DownloadManager.Request(dlUri);//uri
        request.setDestinationUri(Uri.parse(uri));//save uri
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);//config
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);//config
        request.allowScanningByMediaScanner();//config
        request.setVisibleInDownloadsUi(false);//config
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        //send the request to download manager
        try {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);//get the manager
            downloadId = downloadManager.enqueue(request);//queue the request
            query = new DownloadManager.Query();//prepare the query for status
            query.setFilterById(downloadId);//filter results by the download id
            // Set only after enqueue succeeds, so cancel removes from DownloadManager only when a
            // real id exists.
            enqueued = true;
        }catch (SecurityException e){
            return DownloadCode.NO_PERMISSION;
        }
        return DownloadCode.STARTED;//started ok
    }

    public boolean isCancelled(){
        return cancelled;
    }
}
