package android.app.wallpaper;

/**
 * A stand-in for tests only. Robolectric 4.18.1's ShadowWallpaperManager names this class (new in SDK 36) in its
 * fields and methods, and the SDK 35 android-all jar that the tests run on lacks it, so WallpaperManager could not
 * load in the tests at all. The shadow only reads it when a description was set, which the app never does.
 */
public final class WallpaperDescription {
}
