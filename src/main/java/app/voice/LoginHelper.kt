package app.voice

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.main.wallpaper.SlideshowWallpaper
import app.wallpaper.engine.base.BaseRenderer
import com.ai.event.GrantWallpaperServiceEvent
import org.greenrobot.eventbus.EventBus

/**
 * The app's live wallpaper service (declared in the manifest; Android's wallpaper host creates it). Its engine
 * hands the surface callbacks to a SlideshowWallpaper, which shows the subscribed images in turn.
 */
class LoginHelper : WallpaperService() {

    companion object {
        /** Request code of the live wallpaper chooser; the screens forward its result to their fragments. */
        const val loginType = 1001

        /** The image to show first once the wallpaper is set (given by applyBitmap). */
        private var cachedBitmap: Bitmap? = null

        @JvmStatic
        fun getCachedBitmap(): Bitmap? = cachedBitmap

        /** Opens the system chooser that sets this service as the live wallpaper. */
        @JvmStatic
        fun login(activity: Activity) {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, LoginHelper::class.java)
            )
            activity.startActivityForResult(intent, loginType)
        }

        @JvmStatic
        fun applyBitmap(activity: Activity, bitmap: Bitmap?) {
            cachedBitmap = bitmap
            login(activity)
        }
    }

    override fun onCreateEngine(): Engine = RendererEngine()

    inner class RendererEngine : Engine() {
        var renderer: BaseRenderer? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            renderer = SlideshowWallpaper(surfaceHolder)
            if (!isPreview) {
                EventBus.getDefault().post(GrantWallpaperServiceEvent())
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            renderer?.onSurfaceCreated(holder)
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            renderer?.onSurfaceChanged(holder)
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            super.onSurfaceRedrawNeeded(holder)
            renderer?.onSurfaceRedrawNeeded(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            renderer?.onVisibilityChanged(visible)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            renderer?.onSurfaceDestroyed(holder)
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            renderer?.onDestroy()
            super.onDestroy()
        }
    }
}
