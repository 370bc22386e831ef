/*
 * Starts a video download through Downloader and shows a full-screen popup that steps through
 * three stages while the system DownloadManager works. startDownload either shows a toast for a
 * refused start or calls showPopup. showPopup registers a completion receiver, starts a monitor
 * thread and shows the popup. The monitor polls the download's row for percent and failure and
 * posts every view change to the UI thread. The receiver renames the finished file and sets
 * downloadComplete, which the monitor watches to finish its stages and close the popup. Closing
 * the popup unregisters the receiver and picks a toast from downloadComplete and result,
 * cancelling the download if it neither finished nor ran out of space.
 */
package com.talvilin.videowallpaper.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.SystemHelper;

import java.io.File;

public class DownloadPopup {
    private Context context;
    private String url;
    /**
     * Created in startDownload. The monitor, the receiver and the dismiss listener all read it, so
     * none of them may run before a download has started.
     */
    private Downloader downloader;
    private ImageView anchorView;
    private LinearLayout popupView;
    private PopupWindow popupWindow;
    /**
     * Stays null unless the monitor sees a failure for insufficient space. The dismiss listener
     * reads it to choose between the no-space toast and cancelling.
     */
    private DownloadResult result;
    private ProgressBar startProgress;
    private ProgressBar endProgress;
    private ImageView startIcon;
    /**
     * Written by the receiver on the main thread and read by the monitor thread and the dismiss
     * listener.
     */
    boolean downloadComplete = false;
    private ProgressBar midProgress;
    private ImageView midIcon;
    private ImageView endIcon;
    private TextView percentText;

    private enum DownloadResult {
        DONE,
        FAILED,
        NO_SPACE
    }

    public DownloadPopup(Context context, String url, ImageView anchorView) {
        this.context = context;
        this.url = url;
        this.anchorView = anchorView;
        initViews();
    }

    /**
     * Each icon/progress pair is one stage: the monitor swaps a stage's spinner for its icon when
     * that stage is reached.
     */
    private void initViews() {
        popupView = (LinearLayout) (View.inflate(context, ResourceIds.dialogDownloadLayout, null));
        startIcon = popupView.findViewById(ResourceIds.dialogDownloadImageView1);
        startProgress = popupView.findViewById(ResourceIds.dialogDownloadProgressBar1);
        midIcon = popupView.findViewById(ResourceIds.dialogDownloadImageView2);
        midProgress = popupView.findViewById(ResourceIds.dialogDownloadProgressBar2);
        endIcon = popupView.findViewById(ResourceIds.dialogDownloadImageView3);
        endProgress = popupView.findViewById(ResourceIds.dialogDownloadProgressBar3);
        percentText = popupView.findViewById(ResourceIds.dialogDownloadProgress);
    }

    /**
     * Runs on the UI thread after the popup closes at the end of a finished or cancelled download.
     * It is empty here, so it has an effect only when overridden.
     */
    public void onDownloadFinished() {

    }

    /**
     * Returns an unstarted thread. Its loop ends only through a break: after completion or
     * cancellation, after a reported failure, or once the activity is finishing or its window is
     * hidden.
     */
    private Thread createProgressMonitor() {
        return new Thread(new Runnable() {
            @Override
            public void run() {

                //first state, file downloading
                int status = 0;
                int progress = 0;
                int maxProgress = 0;
                int reason = 0;
                //wait for the first state
                try {
                    // The first stage completes after SystemHelper.randomInRange(1000, 2000)
                    // milliseconds, not on any download event.
                    Thread.sleep(SystemHelper.randomInRange(1000, 2000));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startIcon.setVisibility(View.VISIBLE);
                        startProgress.setVisibility(View.GONE);
                    }
                });
                //first status finished
                while (true) {
                    // The receiver sets downloadComplete and the dismiss listener triggers
                    // cancellation, so either one sends the loop through the closing stages.
                    if (downloadComplete || downloader.isCancelled()) {//download complete or downloader cancelled
                        if (context != null) {//do on UI thread, because changes main window ui
                            if (!((Activity) context).isFinishing()) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        midIcon.setVisibility(View.VISIBLE);
                                        midProgress.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                        try {
                            // The pauses give the remaining stages time on screen: 1.5 s before
                            // the third icon and 1 s more before the popup closes.
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //wait for the third state
                        if (downloadComplete) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    endIcon.setVisibility(View.VISIBLE);
                                    endProgress.setVisibility(View.GONE);
                                }
                            });
                        }
                        //wait before closing
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The check covers a popup the user has already closed;
                                // onDownloadFinished still runs in that case.
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();//normally done
                                }
                                onDownloadFinished();
                            }
                        });
                        break;
                    }
                    try {
                        // Reads the one row for this download id. A missing row throws
                        // CursorIndexOutOfBoundsException below. A null cursor fails in the inner
                        // block and again in close(), ends in the outer NullPointerException
                        // catch, and the previous values are kept.
                        Cursor c = downloader.downloadManager.query(new DownloadManager.Query().setFilterById(downloader.downloadId));
                        try {
                            c.moveToFirst();
                            status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // Percent uses long multiplication to avoid int overflow: 3,000,000 of
                            // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. While the
                            // total is still 0 the division throws ArithmeticException, which is
                            // caught and keeps the old progress.
                            progress = (int) ((c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * (long) 100) / (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))));
                            reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                        } catch (SQLiteException e) {

                        } catch (CursorIndexOutOfBoundsException e) {

                        } catch (ArithmeticException e) {

                        } finally {
                            c.close();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // maxProgress keeps the highest value seen, so the displayed percent never goes
                    // backwards when a query fails or reports less.
                    if (progress > maxProgress) maxProgress = progress;//only grow dont rewind
                    final int shownProgress = maxProgress;
                    // A failure for insufficient space records NO_SPACE before closing. Any other
                    // failure closes with result null, so the dismiss listener cancels the
                    // download and reports it stopped.
                    if (status == DownloadManager.STATUS_FAILED) {//reason handle
                        if (reason == DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                            result = DownloadResult.NO_SPACE;
                        }
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (popupWindow.isShowing())
                                    popupWindow.dismiss();
                            }
                        });
                        break;
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                percentText.setText(shownProgress + "%");
                            }
                        });
                        //loop repeat
                    }
                    // While the activity is not finishing and its window is shown, the loop polls
                    // again. Otherwise the monitor stops, and the download itself carries on in
                    // DownloadManager.
                    if (context != null) {
                        if (!((Activity) context).isFinishing())
                            if (((Activity) context).getWindow().getDecorView().isShown()) continue;
                    }
                    break;//activity finished or window hidden
                }
            }
        });
    }

    private void showPopup() {
        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                // The receiver is registered before the monitor and popup start, so a completion
                // broadcast that arrives during setup still sets downloadComplete.
                context.registerReceiver(downloadReceiver, filter);//on done

                Thread monitor = createProgressMonitor();
                monitor.start();

                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);//true = focus
                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                // Runs on every dismissal. Unregistering may fail because the receiver removes
                // itself after its final broadcast, hence the empty catch.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        try {
                            context.unregisterReceiver(downloadReceiver);
                        } catch (IllegalArgumentException e) {//already unregistered on completion

                        }
                        if (downloadComplete) {
                            Toast.makeText(context, "Live Wallpaper Downloaded", Toast.LENGTH_LONG).show();
                        } else {
                            if (result == DownloadResult.NO_SPACE) {
                                Toast.makeText(context, "No Free Space", Toast.LENGTH_LONG).show();
                            } else {
                                // Closing before completion without a space failure removes the
                                // enqueued download through Downloader.cancel, which the monitor
                                // then sees through isCancelled.
                                downloader.cancel();
                                Toast.makeText(context, "Download Stopped", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        }
    }

    public void startDownload() {
        if (context == null || ((Activity) context).isFinishing()) return;
        downloader = new Downloader(context);
        // Only STARTED opens the popup and registers the receiver. Every other code shows one
        // toast and leaves nothing registered.
        int downloadStartResult = downloader.startDownload(url);
        if (downloadStartResult == DownloadCode.STARTED) {
            showPopup();
        } else {
            String message;
            if (downloadStartResult == DownloadCode.ALREADY_DOWNLOADED) {
                message = "You've got that Live Wallpaper";
            } else if (downloadStartResult == DownloadCode.NO_PERMISSION) {
                message = "You dont give us permission";
            } else {
                // INVALID_URL, INVALID_URI, NO_STORAGE and any other code share this message.
                message = "Try again later";
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles DownloadManager completion broadcasts on the main thread.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Only this downloader's own download is renamed; other broadcasts leave it registered.
            if (id != downloader.downloadId) return;//check download id
            if (downloader.downloadManager == null) return;//check manager
            final DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor c = downloader.downloadManager.query(query);//do query
            try {
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // On success, the file saved with Downloader's temporary suffix is renamed to
                    // the same path with the suffix removed, and downloadComplete then lets the
                    // monitor finish its stages. A status other than success renames nothing and
                    // leaves downloadComplete false, but the receiver still unregisters.
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        File file = new File(Uri.parse(uriString).getPath());
                        if (file.exists()) {
                            String filepath = file.getPath().replace(Downloader.fileSuffix, "");
                            File newFile = new File(Uri.parse(filepath).getPath());
                            file.renameTo(newFile);//rename
                            downloadComplete = true;//flag
                        } else {
                            // Returning inside try still closes the cursor in finally.
                            return;//file missing, stay registered
                        }
                    }
                }
            } finally {
                c.close();
            }
            try {
                context.unregisterReceiver(this);
            }catch(IllegalArgumentException e){//receiver not registered

            }
        }
    };

}
