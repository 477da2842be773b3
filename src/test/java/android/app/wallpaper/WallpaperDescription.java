package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this API-36 class; android-all 15 lacks it. Present
 * only on the host's class path, so WallpaperManager loads under SDK 35.
 */
public final class WallpaperDescription {
}
