/*
 * Value object carrying a wallpaper bitmap plus two flags, contentUpdate and isSwitchLoopStatus,
 * and compared field by field. The no-argument constructor gives a null bitmap with both flags
 * false. The fields are public and mutable, so changing one after the event is placed in a
 * hash-based collection changes its hashCode.
 */
package base.core.wallpaper;

import android.graphics.Bitmap;

import java.util.Objects;

public final class WallpaperConfigChangeEvent {
    public Bitmap bitmap;
    public boolean contentUpdate;

    public boolean isSwitchLoopStatus() {
        return isSwitchLoopStatus;
    }

    public boolean getContentUpdate() {
        return contentUpdate;
    }

    public boolean isSwitchLoopStatus;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public WallpaperConfigChangeEvent(Bitmap bitmap, boolean contentUpdate, boolean isSwitchLoopStatus) {
        this.bitmap = bitmap;
        this.contentUpdate = contentUpdate;
        this.isSwitchLoopStatus = isSwitchLoopStatus;
    }

    public WallpaperConfigChangeEvent() {
        this(null, false, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WallpaperConfigChangeEvent)) {
            return false;
        }
        WallpaperConfigChangeEvent other = (WallpaperConfigChangeEvent) o;
        // Objects.equals treats two null bitmaps as equal and otherwise defers to the bitmap's own
        // equals.
        if (!Objects.equals(bitmap, other.bitmap)) {
            return false;
        }
        if (contentUpdate != other.contentUpdate) {
            return false;
        }
        return isSwitchLoopStatus == other.isSwitchLoopStatus;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((bitmapHash*31 + contentUpdate)*31 + isSwitchLoopStatus); for
        // example, a null bitmap with contentUpdate true and isSwitchLoopStatus false gives (0 +
        // 1)*31 + 0 = 31.
        int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        result = (result + (contentUpdate ? 1 : 0)) * 31;
        return result + (isSwitchLoopStatus ? 1 : 0);
    }

    @Override
    public String toString() {
        return "WallpaperConfigChangeEvent(bitmap=" + bitmap + ", contentUpdate=" + contentUpdate + ", isSwitchLoopStatus="
                + isSwitchLoopStatus + ")";
    }
}
