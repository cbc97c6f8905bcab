package app.wallpaper.engine.base;

import android.view.SurfaceHolder;

/**
 * Base of the wallpaper engines (SlideshowWallpaper, LiveWallpaperEngine, LivePaperEngine): it draws on the
 * surface of the wallpaper service's engine, which forwards its callbacks here (app.voice.LoginHelper).
 */
public abstract class BaseRenderer {
    private final SurfaceHolder surfaceHolder;

    public BaseRenderer(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public final SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public void onSurfaceCreated(SurfaceHolder holder) {
    }

    public void onSurfaceChanged(SurfaceHolder holder) {
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
    }

    public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
        redraw();
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            redraw();
        }
    }

    public void redraw() {
    }

    public void onDestroy() {
    }
}
