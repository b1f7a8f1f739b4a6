package android.app.wallpaper;

/**
 * Robolectric 4.18.1's shadow of WallpaperManager names this Android 16 class, which the SDK 35
 * runtime lacks, so WallpaperManager can't load without it. It is part of the host, not the app.
 */
public final class WallpaperDescription {
}
