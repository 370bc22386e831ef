/*
 * Stand-in for an Android 16 (API 36) framework class that the Android SDK 35 jar lacks.
 * Robolectric 4.18.1's WallpaperManager shadow names it in fields and API 36 methods, so the
 * shadow cannot load on SDK 35 without it; nothing here calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
