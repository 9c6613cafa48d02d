package android.app.wallpaper;

/**
 * Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a
 * method signature, and the Android 15 jar the tests run on lacks it, so WallpaperManager could
 * not load. Nothing uses it.
 */
public final class WallpaperDescription {
}
