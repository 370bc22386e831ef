/*
 * Wraps an ExoPlayer instance that loops one video on a given SurfaceHolder, cropping the video to
 * fill it. The constructor builds and configures the player; playVideo resolves the URI and
 * prepares a media source, and the listener starts playback whenever the player reports it is
 * ready. release frees the player and sets a flag, after which playVideo and setPlayWhenReady do
 * nothing, so an instance cannot be reused once released.
 */
package com.talvilin.videowallpaper.engine;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.Player.EventListener;
import com.google.android.exoplayer2.source.*;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.storage.StorageUtils;

public class VideoEngine{

    private Context context;
    private SimpleExoPlayer player;
    private boolean released;

    public VideoEngine(Context context, SurfaceHolder surfaceHolder) {
        this.context = context;
        initPlayer(surfaceHolder);
    }

    private void initPlayer(SurfaceHolder surfaceHolder) {

        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context);
        player = playerBuilder.build();
        // Repeat the current item
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setVideoSurfaceHolder(surfaceHolder);


        // Scale to fit with cropping
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        // Every override except onPlaybackStateChanged only forwards to the interface default;
        // that one method is what drives playback.
        player.addListener(new EventListener() {
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                EventListener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                EventListener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            @Deprecated
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                EventListener.super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                switch (playbackState) {
                    // Ready state
                    case 3:
                        play();
                        onVideoStarted();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                EventListener.super.onPlayerError(error);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                EventListener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                EventListener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                EventListener.super.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onSeekProcessed() {
                EventListener.super.onSeekProcessed();
            }


            @Override
            public void onLoadingChanged(boolean isLoading) {
                EventListener.super.onLoadingChanged(isLoading);
            }

        });
        released = false;
    }

    private void setMediaSource(String videoUri) {

        if (player == null) return;
        if (videoUri == null) return;
        if (released) return;

        // For any URI other than the bundled one, a downloaded copy takes priority. For a URI
        // ending in "/v/clip.mp4", the name after the last '/' is "clip.mp4", and if that file is
        // stored the URI becomes getStorageUrl(context) + "clip.mp4". A URI with no '/' uses the
        // whole string as the name.
        if(!ResourceIds.videoUri.equals(videoUri)) {
            String fileName = videoUri.substring(videoUri.lastIndexOf('/') + 1);
            if(StorageUtils.isVideoDownloaded(context, fileName)) {
                videoUri = StorageUtils.getStorageUrl(context) + fileName;
            }
        }

        // One DefaultDataSourceFactory serves both branches below; it reads network, local file
        // and raw-resource URIs alike, and sends the user agent built from the package name on
        // network requests.
        DefaultDataSourceFactory httpFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));

        MediaSource videoSource;

        // Any URI containing "resource", such as ResourceIds.videoUri, plays the bundled
        // ResourceIds.videoRes rather than the URI itself; the video is reached through a URI
        // built by RawResourceDataSource.
        if (videoUri.contains("resource")) {
            Uri uri = RawResourceDataSource.buildRawResourceUri(ResourceIds.videoRes);
            videoSource = new ProgressiveMediaSource.Factory(httpFactory).createMediaSource(uri);

        } else {
            Uri uri = Uri.parse(videoUri);
            ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(httpFactory);
            videoSource = factory.createMediaSource(uri);
        }

        // prepare starts loading asynchronously; playback begins only when the listener sees the
        // ready state and calls play().
        player.prepare(videoSource);
    }

    // Playback control
    public void playVideo(String videoUri) {
        setMediaSource(videoUri);
    }

    /**
     * Empty hook that the listener invokes each time the player becomes ready; a subclass can
     * override it to react when playback starts.
     */
    public void onVideoStarted() {
    }

    public void play(){
        setPlayWhenReady(true);
    }

    public void release(){
        // The flag is set before the player is freed and is never cleared outside initPlayer,
        // which only the constructor calls.
        released = true;
        if(player != null){
            player.release();
            player = null;
        }
    }

    public void setPlayWhenReady(boolean autoPlay) {
        if(player == null || released) return;

        player.setPlayWhenReady(autoPlay);
    }

}
