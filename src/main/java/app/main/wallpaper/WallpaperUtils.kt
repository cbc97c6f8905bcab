/*
 * Gathers wallpaper-related helpers around an application context from SdkFacade. Screen width and
 * height are read once when the object initialises and are reused as Glide's target size in
 * BitmapTarget. loadCachedList parses a cached category page from a file named after the current
 * category, and getSubscribedTexts joins it with the subscription keys from preferences to collect
 * display texts. The remaining functions check for a live wallpaper, fetch the current system
 * wallpaper bitmap, and scale and crop bitmaps to a screen size.
 */
package app.main.wallpaper

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import org.json.JSONObject
import app.sdk.core.SdkFacade
import app.voice.LoginHelper
import app.wallpaper.util.device.DensityUtils
import client.wallpaper.common.storage.FileCache
import app.cynodex.base.net.ApiResult
import app.cynodex.api.TagRepository
import app.main.store.CategoryStore
import client.common.model.CategoryPage
import client.lib.core.storage.JsonMapper
import com.storage.local.prefs.Preferences

object WallpaperUtils {

    val screenWidth = DensityUtils.getScreenWidth(SdkFacade.getContext())
    val screenHeight = DensityUtils.getScreenHeight(SdkFacade.getContext())

    fun isLiveWallpaper(): Boolean {
        val info = WallpaperManager.getInstance(SdkFacade.getContext()).wallpaperInfo
        // True only when a live wallpaper is active and its service class is LoginHelper; a static
        // wallpaper has no wallpaperInfo.
        return info != null && info.component.className == LoginHelper::class.java.getName()
    }

    fun loadCachedList(): ApiResult<CategoryPage>? {
        val config = CategoryStore.instance().current?.value
        // The file name embeds the current category value, so each category has its own cache
        // file.
        val fileName = String.format("tag_new_cache_file_%s.json", config.toString())
        val cachedData: String? =
            FileCache.read(SdkFacade.getApplication(), fileName, 10 * 1024 * 1024.toLong())
        // A missing or blank file and any parse exception all give null.
        try {
            if (cachedData != null && !cachedData.isBlank()
            ) {
                val parsed: ApiResult<CategoryPage> =
                    TagRepository.INSTANCE.parseTagsWithWallpapers(JSONObject(cachedData))
                return parsed
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * An empty URL starts no load; a failed load never calls the callback, and exceptions while
     * starting the request are swallowed.
     */
    fun loadBitmap(url: String, callback: (bitmap: Bitmap) -> Unit) {
        try {
            if (url.isNotEmpty()){
                Glide.with(SdkFacade.getContext())
                    .asBitmap()
                    .load(url)
                    .into(BitmapTarget(url, callback))
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Scales by the larger of the two ratios so the image covers the screen, then crops the
     * centre. Example: 1000x2000 onto 1080x1920 gives ratios 1.08 and 0.96, scale 1.08, a
     * 1080x2160 bitmap, offset x=0 y=120, cropped to 1080x1920.
     */
    fun centerCropBitmap(bitmap: Bitmap, screenWidth: Int, screenHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // 计算缩放比例
        val scaleWidth = screenWidth.toFloat() / width
        val scaleHeight = screenHeight.toFloat() / height
        val scale = if (scaleWidth > scaleHeight) scaleWidth else scaleHeight

        // 缩放图片
        val scaledWidth = (scale * width).toInt()
        val scaledHeight = (scale * height).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)

        // 裁剪图片
        val x = ((scaledWidth - screenWidth) / 2).coerceAtLeast(0)
        val y = ((scaledHeight - screenHeight) / 2).coerceAtLeast(0)

        return Bitmap.createBitmap(
            scaledBitmap,
            x,
            y,
            screenWidth.coerceAtMost(scaledWidth),
            screenHeight.coerceAtMost(scaledHeight)
        )
    }

    /**
     * Returns null when no subscription is stored, but an empty list when subscriptions exist and
     * none match a cached category or no cache can be read.
     */
    fun getSubscribedTexts(): ArrayList<String>? {
        val subscribedKeys = getSubscribeKeys()
        if (subscribedKeys == null) return null

        val subscribedTexts = ArrayList<String>()
        val categories = loadCachedList()?.items
        for (category in categories ?: ArrayList<CategoryPage>()) {
            // Categories match when their classifyId, as a string, is among the subscribed keys.
            if (subscribedKeys.contains(category.classifyId.toString())) {
                for (item in category.wallpapers) {
                    // 优先使用文本，如果为空则使用描述
                    var text = item.icon
                    if (text == null || text.isEmpty()) {
                        text = item.name
                    }
                    if (text.isNotEmpty()) {
                        subscribedTexts.add(text.toString())
                    }
                }
            }
        }
        return subscribedTexts
    }

    @SuppressLint("MissingPermission")
    fun getWallpaperBitmap(): Bitmap? {
        val wallpaperManager = WallpaperManager.getInstance(SdkFacade.getContext())
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        var wallpaperBitmap: Bitmap? = null
        // getWallpaperFile exists from API 24; older devices and a null descriptor fall back to
        // the wallpaper drawable, and a non-bitmap drawable gives null.
        if (Build.VERSION.SDK_INT >= 24) {
            val fd = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM)
            if (fd != null) {
                wallpaperBitmap = BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
            }
        }
        if (wallpaperBitmap == null) {
            val drawable: Drawable? = wallpaperManager.drawable
            if (drawable is BitmapDrawable) {
                wallpaperBitmap = (drawable).bitmap
            }
        }
        return wallpaperBitmap
    }

    @Suppress("UNCHECKED_CAST")
    fun getSubscribeKeys(): MutableSet<String>? {
        // Null when the preference is absent or empty; otherwise it is read as a JSON array parsed
        // by Gson into a set.
        val subscribeKey: String? = Preferences.getInstance().getString("subscribeKey")
        if (subscribeKey is String) {
            if (subscribeKey.isEmpty()) return null
            val parsedList = JsonMapper.getGson()
                .fromJson(subscribeKey, Set::class.java) as MutableSet<String>
            return parsedList
        }
        return null
    }

    /**
     * Only onResourceReady acts, passing the bitmap to the callback; the other lifecycle and
     * request methods do nothing.
     */
    class BitmapTarget(url: String, val callback: (bitmap: Bitmap) -> Unit) : Target<Bitmap> {
        override fun onLoadStarted(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            // 图片加载完成
            callback(bitmap)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun getSize(cb: SizeReadyCallback) {
            // Reports the screen size as the target size, so Glide sizes the decoded bitmap for
            // the screen rather than the original image.
            cb.onSizeReady(screenWidth.toInt(), screenHeight.toInt())
        }

        override fun removeCallback(cb: SizeReadyCallback) {
        }

        override fun setRequest(request: Request?) {
        }

        override fun getRequest(): Request? {
            return null
        }

        override fun onStart() {
        }

        override fun onStop() {
        }

        override fun onDestroy() {
        }
    }
}
