package android.app.wallpaper;

/**
 * Host gap, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class,
 * which SDK 35 lacks; this empty class lets WallpaperManager load.
 */
public final class WallpaperDescription {
}
