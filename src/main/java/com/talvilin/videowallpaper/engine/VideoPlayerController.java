/*
 * Plays one muted, looping video on a Surface with the platform MediaPlayer and tracks its own
 * state: NONE, PREPARING after an asynchronous prepare, READY once prepared or paused, and PLAYING
 * once started. setVideo picks the file to play and rebuilds the player unless it equals the last
 * prepared one; onPrepared marks the player READY and starts it unless playback was switched off
 * in the meantime. setPlaying pauses or resumes, and a pause also schedules a rewind to the start.
 * Because the Handler is created with the no-argument constructor, pauses must be requested from a
 * thread that has a Looper.
 */
package com.talvilin.videowallpaper.engine;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.storage.StorageUtils;

import java.io.IOException;

public class VideoPlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private Context context;
    private MediaPlayer mediaPlayer;
    private String currentUri;
    private String preparedUri;
    private Surface surface;
    private Handler handler;
    private PlaybackState state;
    /**
     * Set before setPlaying's early returns, so a request made during preparation is remembered
     * and applied by onPrepared.
     */
    private boolean playWhenPrepared = true;

    private enum PlaybackState {
        NONE,
        PREPARING,
        READY,
        PLAYING
    }

    public VideoPlayerController(Context context, Surface surface) {

        this.context = context;
        this.surface = surface;
    }

    private void cancelSeekTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void scheduleSeekToStart() {

        // Seek to 0 after 3000ms in pause state
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (mediaPlayer == null) return;

                // The rewind happens only if the player is still paused. Pausing at 12 s and
                // staying paused for 3 s moves playback to 0, while a resume within 3 s both sets
                // PLAYING and cancels this task.
                if (state == PlaybackState.READY) {
                    mediaPlayer.seekTo(0);
                }

            }
        }, 3000);
    }

    private void preparePlayer(String uri) {

        if (surface == null) return;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0, 0);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);

        try {
            // If the chosen URI cannot be opened, the bundled video is tried instead. preparedUri
            // records whichever URI was actually set, so currentUri matches what plays.
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            preparedUri = uri;
        } catch (IOException e) {
            try {
                uri = ResourceIds.videoUri;
                mediaPlayer.setDataSource(context, Uri.parse(uri));
                preparedUri = uri;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }

        try {
            mediaPlayer.prepareAsync();
            state = PlaybackState.PREPARING;
        } catch (IllegalStateException e) {
            // If neither source could be set, prepareAsync throws here; clearing currentUri lets
            // the next setVideo try again, even for the same URI.
            currentUri = null;
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        state = PlaybackState.NONE;
    }

    // Playback control
    public void setVideo(String uri) {
        if (uri == null) return;
        // Only a downloaded video is played from storage. Every other URI, remote or not, is
        // replaced by the bundled video, so nothing is streamed here.
        if(!ResourceIds.videoUri.equals(uri) && StorageUtils.isVideoDownloaded(context, uri)) {
            String fileName = uri.substring(uri.lastIndexOf('/') + 1);
            uri = StorageUtils.getStorageUrl(context) + fileName;
        } else {
            // Fall back to the bundled video
            uri = ResourceIds.videoUri;
        }

        // Not changed
        if (currentUri != null) {
            // currentUri is set only in onPrepared, so a repeat request while the same video is
            // still preparing starts preparation again.
            if (currentUri.equals(uri)) return;
        }

        // Start new video
        releasePlayer();
        preparePlayer(uri);
    }

    public void release() {
        releasePlayer();

        if (surface != null) {
            surface = null;
        }
    }

    public void setPlaying(boolean resume) {
        playWhenPrepared = resume;

        if (mediaPlayer == null) return;
        if (state == null) return;

        // Not allowed control state
        if (state == PlaybackState.PREPARING || state == PlaybackState.NONE) return;

        if (!resume) {
            mediaPlayer.pause();

            scheduleSeekToStart();

            state = PlaybackState.READY;
        } else {

            // Resume

            if (mediaPlayer.isPlaying()) return;

            // Resume from READY state only
            if (state != PlaybackState.READY) return;

            mediaPlayer.start();
            state = PlaybackState.PLAYING;

            cancelSeekTimer();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentUri = null;
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = PlaybackState.READY;
        currentUri = preparedUri;

        if (mp != null) mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        // Playback starts as soon as preparation completes, unless a pause came meanwhile.
        if (playWhenPrepared) setPlaying(true);
    }

}
