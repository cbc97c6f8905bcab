/*
 * Shows the detail screen for one ShareInfo: a rounded cover image plus a footer whose content
 * depends on an integer mode. onViewCreated reads the ShareInfo from the arguments built by
 * newInstance, loads the cover, registers for sticky PreviewModelEvent posts and applies the mode.
 * updateView re-applies the mode whenever an event arrives. All view access goes through a
 * per-view id cache that onDestroyView clears together with the EventBus registration.
 */
package app.gallery.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import core.common.base.CoreFragment
import app.main.common.display.DensityUtils
import app.ui.emoji.TextFormat
import app.core.startup.ActivityLauncher
import com.ai.model.PreviewModelEvent
import core.app.model.ShareInfo
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DetailFragment : CoreFragment() {
    // --- Data Model ---
    private var shareInfo: ShareInfo? = null
    /**
     * Views found by id, kept until onDestroyView so repeated lookups skip findViewById; entries
     * belong to the current view hierarchy only.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Last mode applied; starts at 0 and is replaced by each PreviewModelEvent or forced to 1 in
     * onViewCreated.
     */
    private var mode = 0

    /**
     * Mode 0 shows the author and hides the clock and both footer icons; modes 1 and 2 show the
     * clock (32sp or 30sp) with foot_action or foot_menu respectively; any other value leaves the
     * views as they are.
     */
    fun applyMode(mode: Int) {
        // Returns early while the fragment is not attached, so a bus event outside that window
        // changes only the stored mode.
        if (context == null) return
        when (mode) {
            0 -> {
                // Prefixes the author with "@ " only when it is non-empty; a null ShareInfo or a
                // blank author gives empty text.
                findCachedView<AppCompatTextView>(R.id.author)?.text = shareInfo?.author?.takeIf { it.isNotEmpty() }?.let { "@ ${shareInfo?.author}" } ?: ""
                findCachedView<AppCompatTextView>(R.id.author)?.visibility = View.VISIBLE
                findCachedView<AppCompatImageView>(R.id.foot_menu)?.visibility = View.GONE
                findCachedView<AppCompatTextView>(R.id.time)?.visibility = View.GONE
                findCachedView<AppCompatTextView>(R.id.date)?.visibility = View.GONE
                findCachedView<AppCompatImageView>(R.id.foot_action)?.visibility = View.GONE
            }

            1 -> {
                showTime(32f)
                findCachedView<AppCompatImageView>(R.id.foot_action)?.visibility = View.VISIBLE
                findCachedView<AppCompatImageView>(R.id.foot_menu)?.visibility = View.GONE
                findCachedView<AppCompatTextView>(R.id.author)?.visibility = View.GONE
            }

            2 -> {
                showTime(30f)
                findCachedView<AppCompatImageView>(R.id.foot_menu)?.visibility = View.VISIBLE
                findCachedView<AppCompatImageView>(R.id.foot_action)?.visibility = View.GONE
                findCachedView<AppCompatTextView>(R.id.author)?.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when there is no ShareInfo or no detail image URL.
     */
    fun loadCoverImage() {
        val coverImageUrl = shareInfo?.detail?.imageUrl ?: return
        // Glide.with(this) ties the request to the fragment lifecycle; the 13dp corner radius is
        // converted to pixels with the image view's context, and the view must already exist
        // because of the non-null assertions.
        Glide.with(this)
            .asBitmap()
            .load(coverImageUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    DensityUtils.dp2px(
                        findCachedView<AppCompatImageView>(R.id.imageView)!!.context,
                        13f
                    )
                )
            )
            .into(findCachedView<AppCompatImageView>(R.id.imageView)!!)
    }


    @SuppressLint("")
    fun showTime(size: Float) {
        val format: TextFormat.Companion = TextFormat.Companion
        findCachedView<AppCompatTextView>(R.id.time)?.text = format.formatNow("")
        findCachedView<AppCompatTextView>(R.id.time)?.textSize = size
        findCachedView<AppCompatTextView>(R.id.date)?.text = "${format.currentDate()}  ${format.formatNow("")}"
        findCachedView<AppCompatTextView>(R.id.time)?.visibility = View.VISIBLE
        findCachedView<AppCompatTextView>(R.id.date)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the register in onViewCreated; leaving it out would make a
        // re-created view register twice and throw from EventBus.
        EventBus.getDefault().unregister(this)
        // Cached views belong to the destroyed hierarchy, so they must be dropped before a new
        // view is created.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede loadCoverImage, which reads shareInfo.
        shareInfo = arguments?.getSerializable(INTENT_KEY_SHARE_INFO) as? ShareInfo
        // A sticky PreviewModelEvent already posted is delivered to updateView during this call,
        // so the check below can still override its mode with 1.
        EventBus.getDefault().register(this)
        loadCoverImage()
        if (!ActivityLauncher.INSTANCE.isEnabled()) {
            mode = 1
        }
        applyMode(mode)
    }

    @Subscribe(sticky = true)
    @Suppress("unused")
    fun updateView(event: PreviewModelEvent) {
        // Stored before applying so a later onViewCreated re-applies the same mode.
        mode = event.mode
         applyMode( event.mode)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentLayout(R.layout.fragment_share)
    }

    // --- View Cache Helper Functions ---
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        // Only hits are cached; a missing id is looked up again on each call, and null is returned
        // while the fragment has no view.
        var v = viewCache[id]
        if (v == null) {
            val root = view ?: return null
            v = root.findViewById(id)
            if (v != null) viewCache[id] = v
        }
        return v as T?
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        /**
         * Intent key for ShareInfo.
         */
        private const val INTENT_KEY_SHARE_INFO = "intentKeyShareInfo"

        fun newInstance(shareInfo: ShareInfo?): Fragment {
            val fragment = DetailFragment()
            val args = Bundle()
            // A null ShareInfo is stored as-is and later yields no cover and an empty author.
            args.putSerializable(INTENT_KEY_SHARE_INFO, shareInfo as Serializable?)
            fragment.arguments = args
            return fragment
        }
    }
}
