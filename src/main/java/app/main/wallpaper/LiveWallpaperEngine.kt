/*
 * Draws one bitmap onto the wallpaper surface, center-cropped to the canvas size and cached
 * between frames. Drawing runs when the wallpaper becomes visible, and again after surface
 * creation if no bitmap was supplied: a bundled resource is then decoded on a background thread,
 * and the bitmap is assigned and drawn on the main thread. A redraw-needed callback sends a
 * one-time analytics event.
 */
package app.main.wallpaper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder
import com.storage.local.prefs.Preferences
import core.base.stats.report.AnalyticsReporter
import app.wallpaper.engine.base.BaseRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sdk.core.SdkFacade

/** Live wallpaper engine that draws a bitmap scaled to fill the canvas. */
class LiveWallpaperEngine(holder: SurfaceHolder, var sourceBitmap: Bitmap?) :
    BaseRenderer(holder) {

    private val canvasRect = Rect()
    private val bitmapRect = Rect()
    private val paint = Paint().apply { isAntiAlias = true }
    /**
     * Cropped copy, built only while this is null. Assigning a new sourceBitmap does not clear it,
     * so the first crop keeps being drawn.
     */
    private var scaledBitmap: Bitmap? = null

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            drawFrame()
        }
    }

    fun drawFrame() {
        redrawFrame()
    }

    /**
     * Returns true only if a canvas was locked, the post did not throw, and the surface was still
     * valid after drawing.
     */
    fun redrawFrame(): Boolean {
        val surface = surfaceHolder.surface
        if (surface == null || !surface.isValid) {
            return false
        }

        val canvas = surfaceHolder.lockCanvas()
        var drawn = false

        if (canvas != null) {
            canvasRect.set(0, 0, canvas.width, canvas.height)

            if (sourceBitmap != null && !sourceBitmap!!.isRecycled) {
                if (scaledBitmap == null) {
                    scaledBitmap =
                        WallpaperUtils.centerCropBitmap(
                            sourceBitmap!!,
                            canvas.width,
                            canvas.height,
                        )
                    // bitmapRect is the source rectangle for drawing. If cropping fails, it covers
                    // the whole source bitmap, which is then stretched to fill the canvas.
                    if (scaledBitmap != null) {
                        bitmapRect.set(0, 0, scaledBitmap!!.width, scaledBitmap!!.height)
                    } else {
                        // Fallback if crop fails
                        bitmapRect.set(0, 0, sourceBitmap!!.width, sourceBitmap!!.height)
                    }
                }
            }

            if (scaledBitmap != null && !scaledBitmap!!.isRecycled) {
                canvas.drawBitmap(scaledBitmap!!, bitmapRect, canvasRect, paint)
            } else if (sourceBitmap != null && !sourceBitmap!!.isRecycled) {
                // Fallback to source if scaled is null/recycled
                canvas.drawBitmap(sourceBitmap!!, bitmapRect, canvasRect, paint)
            }

            // The surface is read again after drawing because it may have become invalid while the
            // canvas was held.
            val latestSurface = surfaceHolder.surface
            // A failure when posting is turned into a false result rather than an exception.
            val posted = runCatching { surfaceHolder.unlockCanvasAndPost(canvas) }.isSuccess
            drawn = posted && latestSurface != null && latestSurface.isValid
        }

        return drawn
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        GlobalScope.launch(Dispatchers.Default) {
            if (sourceBitmap == null) {
                // Bundled default drawable resource
                val decoded =
                    BitmapFactory.decodeResource(SdkFacade.getContext().resources, 2131231606)
                withContext(Dispatchers.Main) {
                    // Checked again on the main thread in case a bitmap was assigned while
                    // decoding ran. In that case the decoded bitmap is discarded.
                    if (sourceBitmap == null) {
                        sourceBitmap = decoded
                        drawFrame()
                    }
                }
            }
        }
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) = Unit

    override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
        // The stored flag is set only after the event is sent, so the event is sent at most once.
        // While isLiveWallpaper returns false, each redraw checks again.
        if (!Preferences.getInstance().getBoolean("log_wallpaper_service", false)) {
            if (WallpaperUtils.isLiveWallpaper()) {
                AnalyticsReporter.track("LivePaper", null, null, null, null, null, null, null, "true", null, null, null, null, null, null, null, null, 130814, null)
                Preferences.getInstance().putBoolean("log_wallpaper_service", true)
            }
        }
    }
}
