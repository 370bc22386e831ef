/*
 * Live wallpaper service that plays a video on the wallpaper surface through
 * VideoPlayerController. The engine creates a controller when its surface appears and releases it
 * when the surface goes away. Between those events, each visibility change re-reads the chosen
 * video from WallpaperPreference, passes it to setVideo, then starts or pauses playback to match
 * visibility.
 */
package com.talvilin.videowallpaper.engine;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.talvilin.videowallpaper.preference.WallpaperPreference;

public class LWPService extends WallpaperService {

	private WallpaperService.Engine engine;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		engine = new WallpaperEngine();
		return engine;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	class WallpaperEngine extends WallpaperService.Engine {

		private VideoPlayerController videoPlayer;

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			videoPlayer = new VideoPlayerController(getApplicationContext(), holder.getSurface());
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			videoPlayer.release();
			// Clearing the field makes onVisibilityChanged skip events that arrive after the
			// surface is gone.
			videoPlayer = null;
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (videoPlayer != null) {
				String videoUri = new WallpaperPreference(getApplicationContext()).getLiveWallpaper();
				videoPlayer.setVideo(videoUri);
				videoPlayer.setPlaying(visible);
			}
		}

	}
}
