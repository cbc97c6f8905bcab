/*
 * Shows a pull-to-refresh, paged list of wallpaper topics backed by a SubscriptionViewModel shared
 * with the host activity, and lets the user open a topic or toggle its subscription. onInit binds
 * the views, builds the adapter with open and subscribe callbacks, starts the first load and
 * observes pagedItems and errorState. Each data emission hides the placeholder and installs the
 * scrollable layout manager, while each error shows the placeholder and installs the non-scrolling
 * one. Subscribing when WallpaperUtils.isLiveWallpaper() is false saves the row position and
 * starts login; a later GrantWallpaperServiceEvent completes the toggle for that row.
 */
package com.ai.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ai.adapter.WallpaperSubjectAdapter
import com.ai.analytics.tracking.trackClick
import com.ai.analytics.tracking.trackShow
import core.common.base.CoreFragment
import client.common.model.CategoryPage
import com.ai.event.GrantWallpaperServiceEvent
import app.ui.widget.ClickBinder
import app.main.viewmodel.SubscriptionViewModel
import app.main.wallpaper.WallpaperUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.voice.LoginHelper
import app.voice.WallpaperDetailActivity

class WallpaperSubjectFragment : CoreFragment() {

    private var emptyImage: ImageView? = null
    private var emptyText: TextView? = null
    private var loadingView: View? = null
    private var emptyLayout: View? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: WallpaperSubjectAdapter? = null
    private var viewModel: SubscriptionViewModel? = null
    /**
     * Scrollable manager used once data has arrived; the two observers swap it with
     * mNoScrollLayoutManager.
     */
    private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)

    // Used while the loading/error placeholder is shown, so the list can't be scrolled
    private val mNoScrollLayoutManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean = false
    }
    private var hintText: TextView? = null

    // Position of the item to subscribe once the user has logged in
    private var pendingPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so the grant event is delivered even
        // while the view is torn down; the matching unregister stops the bus from holding this
        // fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads subscriptions on return from the detail screen, which may have changed them;
        // skipped when onInit returned before a view model was set.
        val viewModel = viewModel ?: return
        viewModel.loadSubscriptions()
        // Redraws every row rather than one position, since any topic may have changed on the
        // detail screen.
        adapter?.notifyDataSetChanged()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentLayout(R.layout.fragment_wallpaper_subject)
        recyclerView = findView(R.id.fragment_wallpaper_subject_recyclerview) as RecyclerView?
        swipeRefreshLayout = findView(R.id.swipe_container) as SwipeRefreshLayout?
        loadingView = findView(R.id.loading_frameLayout)
        emptyLayout = findView(R.id.empty_layout)
        emptyImage = findView(R.id.empty_image) as ImageView?
        emptyText = findView(R.id.empty_text) as TextView?
        hintText = findView(R.id.fragment_subject_wallpaper_hint) as TextView?
        hintText?.let { tv ->
            val text = tv.text.toString()
            val spannable = SpannableStringBuilder(text)
            val color = ContextCompat.getColor(tv.context, R.color.sub)
            // Colours characters at indexes 2 and 3 (end 4 is exclusive); the hint text must be at
            // least 4 characters long or setSpan throws.
            spannable.setSpan(ForegroundColorSpan(color), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = spannable
        }
        hintText?.let { hint ->
            ClickBinder.INSTANCE.bind(hint) {
                viewModel?.apply {
                    loadSubscriptions()
                    refresh(true)
                }
            }
        }
        swipeRefreshLayout?.setOnRefreshListener {
            viewModel?.apply {
                loadSubscriptions()
                refresh(true)
            }
        }
        // Without an activity, onInit stops here, so no view model, adapter or observers exist and
        // both refresh handlers do nothing.
        val activity = activity ?: return
        // Scoped to the activity, so other fragments of the same activity get the same model
        // instance.
        val model = ViewModelProvider(activity).get(SubscriptionViewModel::class.java)
        viewModel = model
        adapter = WallpaperSubjectAdapter(model, {
            gotoSubjectDetail(it)
        }, { position, item ->
            subscribeSubject(position, item)
        }).also {
            it.setHasStableIds(true)
        }
        recyclerView?.apply {
            adapter = this@WallpaperSubjectFragment.adapter
            // The list starts non-scrollable until the first page arrives.
            layoutManager = mNoScrollLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Whichever of the two managers is installed; both are
                        // LinearLayoutManager, so the cast holds.
                        val linearLayoutManager = layoutManager as LinearLayoutManager
                        val childCount = linearLayoutManager.childCount
                        val lastCompletelyVisibleItemPosition =
                            linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        // With 10 items and last fully visible position 9, 9 >= 9 loads the next
                        // page; this fires on every idle state at the bottom, so loadPage may be
                        // called repeatedly.
                        if (childCount > 2 && lastCompletelyVisibleItemPosition >= linearLayoutManager.itemCount - 1) {
                            viewModel?.loadPage()
                        }
                    }
                }
            })
        }
        viewModel?.apply {
            loadPlaceholders()
            refresh(false)
        }
        // The fragment's view is the lifecycle owner here, so the observer lives as long as the
        // view, not the activity.
        viewModel?.pagedItems?.observe(viewLifecycleOwner) {
            // One show event per item of each emission, so items emitted again after a refresh are
            // tracked again.
            it.forEach {
                trackShow(
                    event = "TopicsListShow",
                    currentPageName = "TopicsPage",
                    cateName = it.classifyName
                )
            }
            swipeRefreshLayout?.isEnabled = true
            swipeRefreshLayout?.isRefreshing = false
            emptyLayout?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            // Swaps only while the no-scroll manager is installed, so later emissions don't
            // reassign the manager.
            if (recyclerView?.layoutManager != null && mNoScrollLayoutManager == recyclerView?.layoutManager) {
                recyclerView?.layoutManager = linearLayoutManager
            }
            adapter?.setItems(it)
        }
        viewModel?.errorState?.observe(viewLifecycleOwner) { state ->
            if (context == null) {
                return@observe
            }
            // Throws if errorState ever emits null.
            emptyImage?.setImageResource(state!!.iconRes)
            emptyText?.text = getString(state!!.messageRes)
            loadingView?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.VISIBLE
            // Pull-to-refresh stays off while the placeholder shows; the next pagedItems emission
            // turns it back on.
            swipeRefreshLayout?.isEnabled = false
            swipeRefreshLayout?.isRefreshing = false
            if (recyclerView?.layoutManager != null && linearLayoutManager == recyclerView?.layoutManager) {
                recyclerView?.layoutManager = mNoScrollLayoutManager
            }
        }
    }

    private fun gotoSubjectDetail(subject: CategoryPage?) {
        val activity = activity ?: return
        if (subject == null) {
            return
        }
        trackClick(
            event = "TopicsListClick",
            cateName = subject.classifyName,
            currentPageName = "TopicsPage"
        )
        // onActivityResult does not check the 1001 request code, so any returning activity
        // triggers the reload.
        WallpaperDetailActivity.launcher.startActivity(activity, subject, 1001)
    }

    /**
     * Unsubscribing takes effect at once; subscribing takes effect at once only when
     * isLiveWallpaper() is true, otherwise it waits for login and the grant event.
     */
    private fun subscribeSubject(position: Int, item: CategoryPage) {
        val activity = activity ?: return
        val viewModel = viewModel ?: return
        val categoryId = item.classifyId.toLong()
        if (viewModel.isSubscribed(categoryId)) {
            trackClick(
                event = "TopicsUnSubscribe",
                currentPageName = "TopicsPage",
                cateName = item.classifyName
            )
            viewModel.toggleSubscribe(categoryId)
            // Rebinds just this row so its subscribe state is redrawn.
            adapter?.notifyItemChanged(position)
        } else {
            trackClick(
                event = "TopicsSubscribe",
                currentPageName = "TopicsPage",
                cateName = item.classifyName
            )
            if (!WallpaperUtils.isLiveWallpaper()) {
                // Only one position is held, so a second tap before the grant event replaces the
                // first.
                pendingPosition = position
                LoginHelper.login(activity)
            } else {
                viewModel.toggleSubscribe(categoryId)
                adapter?.notifyItemChanged(position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGrantWallpaperService(event: GrantWallpaperServiceEvent) {
        // The saved index is looked up in the adapter's current data, and is bounds-checked
        // because the list may have shrunk since the tap.
        if (adapter != null && pendingPosition >= 0 && pendingPosition < adapter!!.itemCount) {
            val subject = adapter!!.getData(pendingPosition)
            if (subject != null) {
                viewModel?.toggleSubscribe(subject.classifyId.toLong())
                adapter?.notifyItemChanged(pendingPosition)
                // Cleared only when a subject was found; if getData returns null the position
                // stays pending for a later event.
                pendingPosition = -1
            }
        }
    }
}
