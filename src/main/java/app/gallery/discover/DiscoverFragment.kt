/*
 * Shows a two-column staggered grid of items for one category, loaded page by page from
 * TagRepository. onViewCreated reads the arguments, registers for EventBus, fills the grid with
 * placeholders and starts the first load. loadData fetches a page on the IO dispatcher, then
 * deliverResult, on the main thread, merges new items by id into items and stores the next cursor
 * in offset. Pull-to-refresh resets offset to 0 so the list is rebuilt; load-more passes the
 * stored cursor. When scrolling stops, each visible item is reported once, and a click is tracked
 * before opening PagerActivity with the whole list.
 */
package app.gallery.discover

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.voice.PagerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.cynodex.base.net.ApiResult
import app.cynodex.api.TagRepository
import app.gallery.event.ListUpdateEvent
import app.gallery.stats.EventTracker
import client.common.model.ExtraInfo
import core.common.base.CoreFragment
import camera.app.base.LoadState
import app.gallery.adapter.DiscoverAdapter
import app.ui.widget.ClickBinder
import org.json.JSONObject

class DiscoverFragment : CoreFragment() {
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var progressView: View? = null
    private var errorText: TextView? = null
    private var adapter: DiscoverAdapter? = null

    private var categoryId = -1
    /**
     * Cursor for the next page; 0 means the next delivered page replaces the list. loadData takes
     * its own offset parameter, which shadows this field.
     */
    private var offset: Long = 0L
    private var pageSize = 5

    private var title: String? = null
    private var items = mutableListOf<ExtraInfo>()
    /**
     * Ids already in items, used to drop duplicates across pages; it is a list, so each lookup is
     * linear.
     */
    private var seenIds = mutableListOf<String>()
    /**
     * Written on the IO thread and read after withContext returns.
     */
    private var result: ApiResult<ExtraInfo>? = null

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentLayout(R.layout.fragment_discover)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryId = arguments?.getInt(EXTRA_ID, -1) ?: -1
        title = arguments?.getString(EXTRA_TITLE)
        // 注册 EventBus，监听列表更新事件
        EventBus.getDefault().register(this)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        progressView = view.findViewById(R.id.progress_view)
        errorText = view.findViewById(R.id.error_text_view)
        errorText?.let {
            val string = it.text.toString()
            val builder = SpannableStringBuilder(string)
            // Colors the characters at indices 2 and 3, because the end index is exclusive;
            // setSpan throws if the text is shorter than 4 characters.
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.colorAccent)),2,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = builder
        }
        errorText?.let {
            ClickBinder.INSTANCE.bind(it) {
                // Retry asks for the first page as an original, refreshing load.
                loadData(true, true, 0L)
            }
        }

        initAdapter()
        setupRecyclerView()
        // Placeholders fill the grid until deliverResult assigns the real list.
        showPlaceholders()
        loadData(true, false, 0)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; EventBus throws if a recreated view
        // registers the same subscriber twice.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 监听列表更新事件，刷新列表
     * sticky = true：注册时也会收到此前发送的粘性事件
     */
    @Subscribe(sticky = true)
    fun updateList(event: ListUpdateEvent) {
        // Rebinds every row without a diff.
        adapter?.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            // The span count of 2 must match the size of spanPositions.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@DiscoverFragment.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 仅在滚动停止时上报可见项
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems()
                    }
                }
            })
        }

        swipeRefresh?.setOnRefreshListener {
            // Resetting before the load makes deliverResult clear items and seenIds.
            offset = 0L
            loadData(false, true, 0)
        }
    }

    private fun initAdapter() {
        adapter = DiscoverAdapter()
        adapter?.setHasStableIds(true)


        adapter?.setOnLoadMore {
            // Continues from the cursor stored by the last non-final page.
            loadData(false, false, offset)
        }

        // 点击条目：上报点击并跳转
        adapter?.setOnItemClick { view, position ->
            if (position >= 0 && position < items.size) {
                EventTracker.trackClick(
                    eventType = "PictureClick",
                    targetId = items[position].id,
                    targetName = title,
                    location = "DiscoverPage"
                )
                // Passes the cursor, the clicked position and the full list so the pager can show
                // and page the same data.
                PagerActivity.launcher.start(view.context, offset, position, categoryId, title, items)
            }
        }
    }

    /**
     * One slot per span, refilled on each call.
     */
    private val spanPositions = IntArray(2)
    private val reportedIds = HashSet<String>()

    private fun reportVisibleItems() {
        val layoutManager = recyclerView?.layoutManager as? StaggeredGridLayoutManager ?: return

        // 获取可见项位置（瀑布流多Span）
        val firstVisible = layoutManager.findFirstVisibleItemPositions(spanPositions)[0]
        val lastVisible = layoutManager.findLastVisibleItemPositions(spanPositions)[1]
        // A negative value means nothing is visible. Positions at or past items.size, such as a
        // footer row or placeholders, end the report.
        if (firstVisible < 0 || firstVisible > lastVisible || lastVisible >= items.size) {
            return
        }

        for (i in firstVisible..lastVisible) {
            val item = items[i]
            // 避免重复上报
            if (item.id !in reportedIds) {
                EventTracker.trackEvent(
                    eventType = "PictureShow",
                    targetId = item.id,
                    targetName = title,
                    location = "DiscoverPage",
                    tag = item.tag,
                    extraArgs = item.extra
                )
                // Never cleared, so items shown again after a refresh are not reported again.
                reportedIds += item.id
            }
        }
    }

    private fun loadData(
        isOriginal: Boolean = false,
        isRefresh: Boolean = false,
        offset: Long
    ) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Uses the offset parameter, not the field.
                    result = TagRepository.INSTANCE.loadWallpapers(offset, pageSize, categoryId, isRefresh)
                }
                deliverResult(isOriginal, result)
            } catch (e: Exception) {
                showEmptyState(isOriginal)
            }
        }
    }

    private fun deliverResult(isOriginal: Boolean, result: ApiResult<ExtraInfo>?) {
        // The list is shown and the spinners stopped before the early returns, so every path
        // leaves them reset.
        swipeRefresh?.visibility = View.VISIBLE
        progressView?.visibility = View.GONE
        swipeRefresh?.isRefreshing = false

        val currentAdapter = adapter ?: return
        if (result == null) return

        val newList: List<ExtraInfo>? = result.data
        if (newList.isNullOrEmpty()) {
            // Empty first page: an original load shows the progress view, while a refresh shows
            // the no-data footer. An empty later page disables load-more.
            if (this.offset == 0L) {
                if (isOriginal) {
                    showPlaceholder()
                } else {
                    currentAdapter.setLoadMoreEnabled(true)
                    currentAdapter.setFooterState(LoadState.NO_DATA)
                }
            } else {
                currentAdapter.setLoadMoreEnabled(false)
                currentAdapter.setFooterState(LoadState.NO_DATA)
            }
            return
        }

        // 首次加载清空旧数据（容器和去重集合）
        if (this.offset == 0L) {
            items.clear()
            seenIds.clear()
        }

        // 更新分页标记
        if (!result.isEnd) {
            // For example, cursor 25 makes the next load-more request pass 25.
            this.offset = result.cursor
            currentAdapter.setLoadMoreEnabled(true)
            currentAdapter.setFooterState(LoadState.COMPLETE)
        } else {
            currentAdapter.setLoadMoreEnabled(false)
            currentAdapter.setFooterState(LoadState.NO_DATA)
        }

        // 仅添加未出现过的 ID
        for (item in newList) {
            // For example, if items holds a and b and the page returns b and c, only c is
            // appended.
            if (item.id !in seenIds) {
                seenIds.add(item.id)
                items.add(item)
            }
        }

        // 一次性更新适配器（只调用一次）
        currentAdapter.items = items
    }


    private fun showPlaceholders() {
        val placeholders = mutableListOf<ExtraInfo>()
        // Twenty entries, all with the same id "-1".
        repeat(20) { placeholders.add(ExtraInfo(JSONObject().put("id", "-1"), 0, "")) }
        adapter?.items = placeholders
    }

    private fun showPlaceholder() {
        // Despite its name, this shows the progress view and hides the list.
        progressView?.visibility = View.VISIBLE
        swipeRefresh?.visibility = View.GONE
    }

    private fun showEmptyState(isOriginal: Boolean) {
        swipeRefresh?.isRefreshing = false
        // Only a failed first load hides the list; otherwise only the refresh spinner stops.
        if(isOriginal){
            progressView?.visibility = View.VISIBLE
            swipeRefresh?.visibility = View.GONE
        }
    }

    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TITLE = "extra_title"

        /**
         * The id and title are packed into the arguments that onViewCreated reads back.
         */
        fun newInstance(id: Int, title: String): Fragment {
            return DiscoverFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_ID, id)
                    putString(EXTRA_TITLE, title)
                }
            }
        }
    }
}
