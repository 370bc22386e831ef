package com.talvilin.videowallpaper.engine;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import c.a.a.a.e1.d0;
import c.a.a.a.e1.l;
import c.a.a.a.e1.p;
import c.a.a.a.g1.h;
import c.a.a.a.h1.g0;
import c.a.a.a.i0;
import c.a.a.a.j0;
import c.a.a.a.k0;
import c.a.a.a.t0;
import c.a.a.a.u0;
import c.a.a.a.w;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.r;
import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.storage.StorageUtils;

public class ExoPlayerController{

    private Context context;
    private t0 player;
    private boolean released;

    /**
     * The player is built and attached to the holder right away; release() ends its use.
     */
    public ExoPlayerController(Context context, SurfaceHolder surfaceHolder) {
        this.context = context;
        initPlayer(surfaceHolder);
    }

    private void initPlayer(SurfaceHolder surfaceHolder) {

        t0.b_2 playerBuilder = new t0.b_2(context);
        player = playerBuilder.a();
        // Repeat the current item
        player.S(1);
        player.V(surfaceHolder);


        // Scale to fit with cropping
        player.U(2);
        // Every callback except f forwards unchanged to the static methods of j0; only f reacts to
        // events.
        player.H(new k0.a_2() {
            @Override
            public void c(i0 playbackParameters) {
                j0.c(this, playbackParameters);
            }

            @Override
            public void d(int repeatMode) {
                j0.g(this, repeatMode);
            }

            @Override
            public void e(int shuffleModeEnabled) {
                j0.d(this, shuffleModeEnabled);
            }

            @Override
            @Deprecated
            public void w(u0 timeline, Object manifest, int reason) {
                j0.j(this, timeline, manifest, reason);
            }

            @Override
            public void f(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    // Ready state
                    case 3:
                        // play runs on each report of this state, so playback starts without an
                        // explicit call.
                        play();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void z(w error) {
                j0.e(this, error);
            }

            @Override
            public void J(u0 timeline, int reason) {
                j0.i(this, timeline, reason);
            }

            @Override
            public void l(int repeatMode) {
                j0.f(this, repeatMode);
            }

            @Override
            public void j(boolean shuffleModeEnabled) {
                j0.b(this, shuffleModeEnabled);
            }

            @Override
            public void s(d0 trackGroups, h trackSelections) {
                j0.k(this, trackGroups, trackSelections);
            }

            @Override
            public void C() {
                j0.h(this);
            }


            @Override
            public void O(boolean isLoading) {
                j0.a(this, isLoading);
            }

        });
        // From here until release(), released stays false; after release, setMediaSource and
        // setPlayWhenReady do nothing.
        released = false;
    }

    private void setMediaSource(String videoUri) {

        if (player == null) return;
        if (videoUri == null) return;
        if (released) return;

        // Only non-bundled URIs are remapped: if a file with the same name was downloaded, the
        // local copy replaces the remote URI.
        if(!ResourceIds.videoUri.equals(videoUri)) {
            // For .../v/clip.mp4 this gives clip.mp4. A URI with no '/' keeps the whole string,
            // because lastIndexOf returns -1.
            String fileName = videoUri.substring(videoUri.lastIndexOf('/') + 1);
            if(StorageUtils.isVideoDownloaded(context, fileName)) {
                videoUri = StorageUtils.getStorageUrl(context) + fileName;
            }
        }

        // A new factory is built on every call, from the app's package name passed to g0.S, and
        // both branches below use it.
        r httpFactory = new r(context, g0.S(context, context.getPackageName()));

        l videoSource;

        // Any URI that contains "resource", the bundled one included, plays the raw resource
        // videoRes instead of the URI itself.
        if (videoUri.contains("resource")) {
            Uri uri = RawResourceDataSource.buildRawResourceUri(ResourceIds.videoRes);
            videoSource = new p(uri, httpFactory, new c.a.a.a.b1.f(), null, null);

        } else {
            Uri uri = Uri.parse(videoUri);
            c.a.a.a.e1.w.a_2 factory = new c.a.a.a.e1.w.a_2(httpFactory);
            videoSource = factory.a(uri);
        }

        player.M(videoSource);
    }

    // Playback control
    public void setVideo(String videoUri) {
        setMediaSource(videoUri);
    }

    public void play(){
        setPlayWhenReady(true);
    }

    public void release(){
        released = true;
        // A second call finds player null and does nothing more.
        if(player != null){
            player.O();
            player = null;
        }
    }

    public void setPlayWhenReady(boolean autoPlay) {
        if(player == null || released) return;

        player.R(autoPlay);
    }

}
