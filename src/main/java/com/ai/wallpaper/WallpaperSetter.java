package com.ai.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import app.main.wallpaper.dialog.WallpaperOptionsDialog;
import kotlin.Unit;

/**
 * Sets a picture as the wallpaper: WallpaperOptionsDialog asks where (lock screen, home screen or both) and
 * WallpaperManager sets it there.
 */
public final class WallpaperSetter {
    public final void setWallpaper(Context context, Bitmap bitmap) {
        if (!(context instanceof FragmentActivity)) {
            apply(context, bitmap, WallpaperManager.FLAG_SYSTEM);
            return;
        }
        WallpaperOptionsDialog dialog = new WallpaperOptionsDialog();
        dialog.setLockScreenAction(() -> {
            apply(context, bitmap, WallpaperManager.FLAG_LOCK);
            return Unit.INSTANCE;
        });
        dialog.setWallpaperAction(() -> {
            apply(context, bitmap, WallpaperManager.FLAG_SYSTEM);
            return Unit.INSTANCE;
        });
        dialog.setBothAction(() -> {
            apply(context, bitmap, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            return Unit.INSTANCE;
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "WallpaperOptionsDialog");
    }

    public static boolean apply(Context context, Bitmap bitmap, int which) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
