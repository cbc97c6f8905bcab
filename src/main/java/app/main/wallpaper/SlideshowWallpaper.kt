/*
 * Shows one bitmap center-cropped to the wallpaper canvas and, when a saved subscription setting
 * enables it, cycles through subscribed images on a timer. startSlideshow picks a starting bitmap,
 * parses the setting as WallpaperState, fetches image paths on the IO dispatcher and schedules a
 * Timer task. Each tick loads the next image, replaces sourceBitmap, sets needsScale and draws.
 * sourceBitmap and needsScale are shared by the timer callback, config events and drawFrame, so
 * the crop is redone only after the source changes. The slide position is saved under
 * "key_loop_last_index" on destroy and reset when content or loop status changes.
 */
package app.main.wallpaper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.launch.model.WallpaperState

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.view.SurfaceHolder

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.voice.LoginHelper

import app.sdk.core.SdkFacade

import app.wallpaper.engine.base.BaseRenderer
import app.wallpaper.util.device.DensityUtils
import base.core.wallpaper.WallpaperConfigChangeEvent
import app.wallpaper.storage.SpUtils
import client.lib.core.storage.JsonMapper
import com.storage.local.prefs.Preferences

class SlideshowWallpaper(holder: SurfaceHolder?) : BaseRenderer(holder) {
    /**
     * Null until startSlideshow loads the paths; randomly reordered in shuffle mode.
     */
    private var imagePaths: List<String>? = null

    /**
     * Index of the next image to load; it is reset to 0 once it reaches the end of imagePaths.
     */
    private var currentIndex: Int = 0
    /**
     * Position read from storage at start; used as the resume point only outside shuffle mode.
     */
    private var lastIndex: Int = 0
    private var scaledBitmap: Bitmap? = null
    private var sourceBitmap: Bitmap? = null
    private var timer: Timer? = null
    private val paint: Paint = Paint()

    private val srcRect = Rect()
    private val dstRect = Rect()
    private val scope = MainScope()
    /**
     * Set whenever sourceBitmap changes, so the next drawFrame rebuilds scaledBitmap for the
     * current canvas size.
     */
    private var needsScale = true
    private fun drawFrame() {
        val surface = surfaceHolder.surface
        if (surface?.isValid != true) return

        val canvas = surfaceHolder.lockCanvas()
        if (canvas == null) return

        // With a null or recycled source, the canvas is posted unchanged and nothing is drawn.
        if (sourceBitmap?.isRecycled != false) {
            surfaceHolder.unlockCanvasAndPost(canvas)
            return
        }

        dstRect.set(0, 0, canvas.width, canvas.height)

        // The canvas is posted even when drawing fails, so the surface lock is always released
        runCatching {
            if (needsScale) {
                // The cropped copy is kept and reused by later redraws until needsScale is set
                // again.
                scaledBitmap = WallpaperUtils.centerCropBitmap(
                    sourceBitmap!!, canvas.width, canvas.height
                )
                needsScale = false
            }
            scaledBitmap?.let { bitmap ->
                srcRect.set(0, 0, bitmap.width, bitmap.height)
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
            }
        }
        runCatching { surfaceHolder.unlockCanvasAndPost(canvas) }
    }

    override fun onSurfaceCreated(holder: SurfaceHolder) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Stops any timer from an earlier surface so two slideshows don't tick at once.
        timer?.cancel()
        startSlideshow()
    }

    override fun onSurfaceChanged(holder: SurfaceHolder) {
    }

    override fun onSurfaceDestroyed(holder: SurfaceHolder) {

    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) redraw()
    }

    override fun redraw() {
        drawFrame()
    }

    private fun startSlideshow() {
        scope.launch() {

            // This if guards only the next assignment, so the cached bitmap is read only when none
            // is held yet; the WallpaperUtils fallback runs if that still leaves it null.
            if(sourceBitmap==null)

            sourceBitmap = LoginHelper.getCachedBitmap()
            if(sourceBitmap==null){

                sourceBitmap=WallpaperUtils.getWallpaperBitmap()
            }
            val json =
                Preferences.getInstance()
                    .getString("subscribeSettingKey")
            val loop = JsonMapper.getGson()
                .fromJson(json, WallpaperState::class.java)


            // With no stored setting or a disabled one, no timer starts and only the starting
            // bitmap remains.
            if (loop?.isEnabled() != true)
                return@launch
            withContext(Dispatchers.IO) {
                imagePaths = WallpaperUtils.getSubscribedTexts()
            }
            if (imagePaths.isNullOrEmpty())
                return@launch
            // A second option of 2 shuffles; any other value resumes from lastIndex. The first
            // option is passed straight to the timer as its period in milliseconds.
            val isLoop = loop.getSecondOptionId() == 2L
            val interval = loop.getFirstOptionId()
            lastIndex = SpUtils.getInt(SdkFacade.getContext(), "key_loop_last_index")
            // Loop mode 2 shuffles the images, otherwise the saved position is resumed
            if (isLoop) {
                imagePaths = imagePaths!!.shuffled()
            } else {
                currentIndex = lastIndex
            }
            timer = Timer()
            timer!!.apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {

                        // Ticks while the screen is off or the device is locked are skipped
                        // without advancing the index.
                        if (DensityUtils.isScreenOn(SdkFacade.getContext()) &&
                            DensityUtils.isDeviceUnlocked(SdkFacade.getContext())
                        ) {


                            try {
                                // For example, with 3 paths and currentIndex 3, the index goes
                                // back to 0 before loading.
                                if (currentIndex >= imagePaths!!.size) {
                                    currentIndex = 0

                                }
                                WallpaperUtils.loadBitmap(imagePaths!![currentIndex!!]) {
                                    sourceBitmap = it
                                    needsScale = true
                                    drawFrame()
                                }
                                // The index advances as soon as the load is requested, before the
                                // callback runs.
                                currentIndex++
                            } catch (e: Exception) {
                            }

                        }
                    }
                }, 0L, interval)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWallpaperConfig(event: WallpaperConfigChangeEvent) {
        // A bitmap in the event is shown on the next redraw and no new timer starts; without one,
        // the slideshow restarts.
        timer?.cancel()
        if (event.contentUpdate || event.isSwitchLoopStatus) {
            currentIndex = 0
            lastIndex = 0
            SpUtils.putInt(
                SdkFacade.getContext(),
                "key_loop_last_index",
                lastIndex
            )
        }
        val bitmap = event.bitmap
        if (bitmap != null) {
            sourceBitmap = bitmap
            needsScale = true
        } else {
            startSlideshow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        timer?.cancel()
        // Saves the index of the next image to load, so a later non-shuffle start resumes there.
        SpUtils.putInt(
            SdkFacade.getContext(),
            "key_loop_last_index", currentIndex
        )
        EventBus.getDefault().unregister(this)
    }


}
