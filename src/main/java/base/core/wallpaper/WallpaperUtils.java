/*
 * Declares an empty final class with only a public no-argument constructor and no other members.
 */
package base.core.wallpaper;

public final class WallpaperUtils {
    public WallpaperUtils() {
    }
}
