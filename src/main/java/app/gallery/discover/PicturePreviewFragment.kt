/*
 * Shows one picture from a list of works handed over in the fragment arguments, with back,
 * download, share and set-as-wallpaper buttons. newInstance packs the position, title and list
 * into a Bundle; onInit reads them back, picks the image URL (falling back to the work's fallback
 * URL), binds views and click handlers, then starts the loading animation and loads a blurred copy
 * before the full image. Once the full image arrives, PreviewImageTarget marks it loaded and
 * applies the display mode stored under the "PreviewModel" preference. Sticky PreviewModelEvent
 * posts re-apply that mode only after loading. The EventBus registration made in onInit is undone
 * in onDestroyView.
 */
package app.gallery.discover

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import core.common.base.StatusBarHost
import app.voice.PermissionActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.Serializable
import kotlinx.coroutines.launch
import app.ui.bar.StatusBarHelper
import app.base.common.tools.permission.DeviceIds
import app.share.preview.PictureShareDialog
import camera.core.common.VipManager
import com.ai.wallpaper.WallpaperSetter
import com.ai.model.PreviewModelEvent
import core.app.model.ShareDetail
import core.app.model.ShareInfo
import app.wallpaper.util.device.DensityUtils
import lib.base.common.deeplink.DeepLinkHolder
import com.ai.analytics.EventTracker
import client.common.model.ExtraInfo as ResourceInfo
import client.common.model.LabelInfo
import core.common.base.CoreFragment
import app.ui.emoji.BitmapBlur
import com.ai.util.ImageSaver
import com.storage.local.prefs.Preferences
import app.ui.emoji.TextFormat
import app.core.startup.ActivityLauncher
import app.ui.widget.ClickBinder
import com.airbnb.lottie.LottieAnimationView as LottieView

/**
 * Every click handler reads fields filled in onInit, so they assume onInit has run; views are
 * nullable because findView may not find each id in the layout.
 */
open class PicturePreviewFragment : CoreFragment() {
    private var previewImage: ImageView? = null
    private var primaryPanel: View? = null
    private var secondaryPanel: View? = null
    private var panelView: View? = null
    private var lockIcon: ImageView? = null
    private var backButton: ImageView? = null
    private var subtitleText: TextView? = null
    private var titleText: TextView? = null
    private var authorText: TextView? = null
    private var loadingAnimation: LottieView? = null
    private var downloadButton: TextView? = null
    private var progressContainer: LinearLayout? = null
    private var wallpaperButton: TextView? = null
    private var shareButton: TextView? = null

    /**
     * Taken from the extra_title argument, or empty when it is absent; sent as the title or page
     * source to analytics and the share dialog.
     */
    private var title: String = ""
    private var works: List<ResourceInfo>? = null
    /**
     * Index into works; -1 until the arguments supply a position.
     */
    private var currentPosition: Int = -1
    private var currentWork: ResourceInfo? = null
    /**
     * URL used for the full image, saving, sharing and the wallpaper; it can be replaced by the
     * fallback URL both in onInit and in loadBlurredBackground.
     */
    private var imageUrl: String? = null

    /**
     * Set true only by PreviewImageTarget after a successful load; it gates the tap-to-toggle
     * panel and sticky mode events.
     */
    private var imageLoaded: Boolean = false
    private var blurredBitmap: Bitmap? = null
    /**
     * Kept as a field so onActivityResult can forward results to the most recently opened dialog.
     */
    private var shareManager: PictureShareDialog? = null

    companion object {
        private const val KEY_CURRENT_POSITION = "currentPosition"
        private const val KEY_WORKS = "works"
        private const val KEY_EXTRA_ID = "extra_id"
        private const val KEY_EXTRA_TITLE = "extra_title"

        fun newInstance(
            position: Int,
            extraId: String?,
            extraTitle: String?,
            works: List<ResourceInfo>?
        ): PicturePreviewFragment {
            // The list is stored with putSerializable, so the concrete list passed in must be
            // Serializable for the Bundle to hold it.
            return PicturePreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_CURRENT_POSITION, position)
                    putString(KEY_EXTRA_ID, extraId)
                    putString(KEY_EXTRA_TITLE, extraTitle)
                    putSerializable(KEY_WORKS, works as Serializable)
                }
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentLayout(2131493026)
        val args = arguments
        if (args != null) {
            works = args.getSerializable(KEY_WORKS) as MutableList<ResourceInfo>
            currentPosition = args.getInt(KEY_CURRENT_POSITION, -1)
            args.getString(KEY_EXTRA_ID)
            title = args.getString(KEY_EXTRA_TITLE) ?: ""
        }
        // works is indexed directly by currentPosition; when works is null, currentWork and
        // therefore imageUrl stay null.
        currentWork = works?.let { it[currentPosition] }
        imageUrl = currentWork?.getImageUrl()
        // Both null and "" fall back: an image URL of "" is replaced by the work's fallback URL.
        if (imageUrl == null || imageUrl?.isEmpty() == true) {
            imageUrl = currentWork?.getFallbackUrl()
        }

        initViews()

        backButton?.let { back ->
            ClickBinder.INSTANCE.bind(back, CreateScreenClickAction)
        }

        downloadButton?.let { download ->
            ClickBinder.INSTANCE.bind(download) {
                // With the permission the image is saved at once; otherwise PermissionActivity is
                // opened instead. The tracking call runs in both cases, tagged "Paid" or "Trial"
                // by VIP status.
                if (DeviceIds.hasPermission(
                        requireActivity(),
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    saveImage()
                } else {
                    PermissionActivity.start(requireActivity(), 0, "")
                }
                EventTracker.track(
                    "PictureDownload",
                    if (VipManager.INSTANCE.isVip()) "Paid" else "Trial",
                    currentWork?.getId(),
                    title
                )
            }
        }

        shareButton?.let { share ->
            ClickBinder.INSTANCE.bind(share) {
                // A new dialog is built on each click, carrying imageUrl and the work's author,
                // and it replaces the previous reference held in shareManager.
                shareManager = PictureShareDialog.newInstance(
                    false,
                    false,
                    ShareInfo(ShareDetail(-1, null, null, imageUrl, null), currentWork?.getAuthor())
                )
                shareManager?.setShareTag(currentWork?.getId())
                shareManager?.setPageSource(title)
                val labelInfo = LabelInfo()
                labelInfo.setHint("PicturePage")
                shareManager?.setShareInfo(labelInfo)
                shareManager?.show(childFragmentManager, "ShareFriendsFragmentTag")
            }
        }

        wallpaperButton?.let { wallpaper ->
            ClickBinder.INSTANCE.bind(wallpaper) { view ->
                this.lifecycleScope.launch {
                    Glide.with(view.context)
                        .asBitmap()
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into<SimpleTarget<Bitmap>>(WallpaperBitmapTarget(view))
                }
                EventTracker.track("PictureWallpaperSet", id = currentWork?.getId(), title = title)
            }
        }

        // Must come before loadBlurredBackground, whose showLoading call plays the animation
        // configured here.
        setupLoadingAnimation()
        loadBlurredBackground()

        // Because the subscriber is sticky, a pending PreviewModelEvent is delivered on
        // registration, but updatePreviewModel ignores it until the image has loaded.
        EventBus.getDefault().register(this)
        currentWork?.let { resourceInfo ->
            EventTracker.trackPage(
                "PictureShow",
                id = resourceInfo.getId(),
                title = title,
                page = "PicturePage"
            )
        }
    }

    /**
     * When ActivityLauncher is disabled, the primary panel and the three action buttons are
     * rebound to alternate views. In both branches the wallpaper button's bottom margin becomes
     * the status bar height plus the adapted margin, e.g. 24 px + 40 px = 64 px.
     */
    private fun initViews() {
        previewImage = findView(2131296749) as ImageView?
        secondaryPanel = findView(2131296399)
        authorText = findView(2131296367) as TextView?
        titleText = findView(2131297912) as TextView?
        subtitleText = findView(2131296520) as TextView?
        lockIcon = findView(2131296675) as ImageView?
        primaryPanel = findView(2131296672)
        panelView = findView(2131296671)
        loadingAnimation = findView(2131297425) as LottieView?
        progressContainer = findView(2131297416) as LinearLayout?
        backButton = findView(2131296342) as ImageView?
        downloadButton = findView(2131297725) as TextView?
        shareButton = findView(2131297773) as TextView?
        wallpaperButton = findView(2131297764) as TextView?

        if (!ActivityLauncher.INSTANCE.isEnabled()) {
            primaryPanel = findView(2131296673)
            shareButton = findView(2131297774) as TextView?
            downloadButton = findView(2131297726) as TextView?
            wallpaperButton = findView(2131297765) as TextView?
            wallpaperButton?.let { wallpaper ->
                val params = wallpaper.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = StatusBarHelper.getStatusBarHeight(requireActivity()) +
                    DensityUtils.adaptMargin(wallpaper.context, params.bottomMargin)
            }
        } else {
            wallpaperButton?.let { wallpaper ->
                val params = wallpaper.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = StatusBarHelper.getStatusBarHeight(requireActivity()) +
                    DensityUtils.adaptMargin(wallpaper.context, params.bottomMargin)
            }
        }

        val titleView = titleText
        val activity = activity
        // Only activities implementing StatusBarHost adjust the title view for the status bar.
        if (titleView != null && activity is StatusBarHost) {
            activity.setStatusBarHeight(titleView)
        }

        previewImage?.let { image ->
            ClickBinder.INSTANCE.bind(image) {
                it.context?.let { context ->
                    if (Preferences.getInstance().getInt("PreviewModel", 0) == 0) {
                        primaryPanel?.let { panel ->
                            panel.visibility = if (panel.visibility == View.GONE && imageLoaded) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun setupLoadingAnimation() {
        loadingAnimation?.let { anim ->
            anim.setAnimation(2131755009)
            // A repeat count of -1 loops the animation without end, restarting each cycle, until
            // hideLoading or onDestroyView cancels it.
            anim.repeatCount = -1
            anim.repeatMode = LottieDrawable.RESTART
        }
    }

    private fun loadBlurredBackground() {
        // Compares the last path segments: ".../a/pic.jpg" and ".../b/pic.jpg" both end in
        // "pic.jpg", so the blur step is skipped.
        val urlParts = imageUrl?.split("/")
        val fallbackParts = currentWork?.getFallbackUrl()?.split("/")
        // Both URLs end in the same file name: load it directly instead of showing a blurred copy first
        val isFallback = !urlParts.isNullOrEmpty() && !fallbackParts.isNullOrEmpty() &&
            urlParts.last() == fallbackParts.last()

        showLoading()

        if (isFallback) {
            // Reassigning imageUrl means saving, sharing and the wallpaper also use the fallback
            // URL from here on.
            imageUrl = currentWork?.getFallbackUrl() ?: ""
            loadPreviewImage()
        } else {
            // The fallback image is loaded first, blurred and shown as a placeholder;
            // loadPreviewImage then replaces it with the full image.
            previewImage?.let { image ->
                Glide.with(image.context)
                    .asBitmap()
                    .load(currentWork?.getFallbackUrl() ?: "")
                    .error(2131099821)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : com.bumptech.glide.request.RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: com.bumptech.glide.load.engine.GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed placeholder still moves on to the full image; returning
                            // false lets Glide apply the error drawable to the view.
                            loadPreviewImage()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Bitmap>?,
                            dataSource: com.bumptech.glide.load.DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            try {
                                // Blurs with radius 25; any exception is swallowed, leaving the
                                // view as it was.
                                val blurred = BitmapBlur.blur(image.context, resource, 25, true)
                                blurredBitmap = blurred
                                blurred?.let { bitmap ->
                                    image.setImageBitmap(bitmap)
                                    loadPreviewImage()
                                }
                            } catch (_: Exception) {
                            }
                            // Returning true tells Glide the resource was handled, so into(image)
                            // does not draw the unblurred bitmap over the blurred one.
                            return true
                        }
                    })
                    .into(image)
            }
        }
    }

    /**
     * Paired with hideLoading: play the animation and show its container, then cancel and hide
     * them once the full image finishes or fails.
     */
    private fun showLoading() {
        loadingAnimation?.let { it.playAnimation() }
        progressContainer?.let { it.visibility = View.VISIBLE }
    }

    private fun hideLoading() {
        loadingAnimation?.let { it.cancelAnimation() }
        progressContainer?.let { it.visibility = View.GONE }
    }

    private fun disablePreviewImage() {
        // Removes the tap handler and disables the view, so taps no longer toggle the panel.
        previewImage?.setOnClickListener(null)
        previewImage?.isEnabled = false
    }

    @SuppressLint("")
    private fun applyTitleSize(size: Float) {
        val format: TextFormat.Companion = TextFormat.Companion
        titleText?.let { it.text = format.formatNow("") }
        titleText?.textSize = size
        subtitleText?.let { it.text = format.currentDate() + "  " + format.formatNow("") }
        titleText?.visibility = View.VISIBLE
        subtitleText?.visibility = View.VISIBLE
    }

    private fun loadPreviewImage() {
        // PreviewImageTarget draws the result over any blurred placeholder and ends the loading
        // state.
        previewImage?.let { image ->
            Glide.with(image.context)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(PreviewImageTarget(image))
        }
    }

    /**
     * Unlike the download button, this returns without prompting when permission is still missing.
     */
    fun checkStoragePermissionAndDownload() {
        if (!DeviceIds.hasPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return
        }
        saveImage()
    }

    private fun saveImage() {
        val works = works
        // Returns when there is no work list or no attached context; otherwise imageUrl is handed
        // to ImageSaver.
        if (works == null || works.size < currentPosition || context == null) {
            return
        }
        context?.let { ImageSaver.save(it, imageUrl) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 1000 and 1001 are forwarded to the share dialog; any other result is
        // ignored here.
        if (requestCode == 1000 || requestCode == 1001) {
            shareManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        blurredBitmap = null
        loadingAnimation?.let { it.cancelAnimation() }
        // Balances the register call in onInit, so the fragment receives no events after its view
        // is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true)
    fun updatePreviewModel(event: PreviewModelEvent) {
        // Mode changes that arrive before the full image are ignored; PreviewImageTarget applies
        // the current mode itself once loading ends.
        if (imageLoaded) {
            refreshPreviewMode()
        }
    }

    /**
     * Mode 0 shows the author and primary panel; 1 shows the large title with both panels; 2 shows
     * a smaller title with the lock icon; every mode reads the saved "PreviewModel" value.
     */
    open fun refreshPreviewMode() {
        context?.let { ctx ->
            val mode = Preferences.getInstance().getInt("PreviewModel", 0)
            when (mode) {
                0 -> {
                    authorText?.let { text ->
                        val author = currentWork?.getAuthor()
                        // An author of "xyz" is shown as "@ xyz"; a null or empty author leaves
                        // the text blank.
                        text.text = if (!author.isNullOrEmpty()) "@ $author" else ""
                    }
                    authorText?.visibility = View.VISIBLE
                    primaryPanel?.visibility = View.VISIBLE
                    secondaryPanel?.visibility = View.GONE
                    lockIcon?.visibility = View.GONE
                    titleText?.visibility = View.GONE
                    subtitleText?.visibility = View.GONE
                    panelView?.visibility = View.GONE
                }
                1 -> {
                    applyTitleSize(72.0f)
                    panelView?.visibility = View.VISIBLE
                    secondaryPanel?.visibility = View.VISIBLE
                    primaryPanel?.visibility = View.GONE
                    lockIcon?.visibility = View.GONE
                    authorText?.visibility = View.GONE
                }
                2 -> {
                    applyTitleSize(60.0f)
                    lockIcon?.visibility = View.VISIBLE
                    secondaryPanel?.visibility = View.GONE
                    primaryPanel?.visibility = View.GONE
                    panelView?.visibility = View.GONE
                    authorText?.visibility = View.GONE
                }
                else -> {
                    // Unknown mode values only show the primary panel and leave every other view
                    // as it was.
                    primaryPanel?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Inner so it can set imageLoaded and call the fragment's loading and mode methods.
     */
    private inner class PreviewImageTarget(private val imageView: ImageView) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
            imageLoaded = true
            hideLoading()
            refreshPreviewMode()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // On failure the loading state ends but imageLoaded stays false, so tap toggling and
            // mode events remain inactive.
            super.onLoadFailed(errorDrawable)
            hideLoading()
        }
    }

    /**
     * Holds no fragment reference; each successful load creates a new WallpaperSetter and applies
     * the bitmap through the button's context.
     */
    private class WallpaperBitmapTarget(private val view: TextView) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            WallpaperSetter().setWallpaper(view.context, resource)
        }
    }

    /**
     * A single stateless object shared by every instance; it opens the create screen via a deep
     * link, passing "PicturePage" as the source.
     */
    private object CreateScreenClickAction : (ImageView) -> Unit {
        override fun invoke(view: ImageView) {
            view.context.let {
                DeepLinkHolder.navigate(
                    "xapplink://app.example/create",
                    it,
                    "PicturePage"
                )
            }
        }
    }
}
