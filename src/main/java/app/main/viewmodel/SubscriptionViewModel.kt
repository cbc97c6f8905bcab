/*
 * Manages a paged list of wallpaper pages for the current category, together with a set of
 * subscribed ids kept in preferences. The ids are read at construction and written back after each
 * toggle. loadPage fetches 99 entries at a time on IO, appends them to items and posts either that
 * list or an ErrorState. refresh increments a generation counter so that results from an older
 * request are dropped, then clears the state and starts over.
 */
package app.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.voice.WallpaperSwitchActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.http.ApiException
import base.core.wallpaper.WallpaperConfigChangeEvent
import app.cynodex.api.TagRepository
import app.main.store.CategoryStore
import app.main.model.ErrorState
import client.common.model.CategoryPage
import client.common.model.ExtraInfo
import client.lib.core.storage.JsonMapper
import com.storage.local.prefs.Preferences
import com.ai.app.R

class SubscriptionViewModel : ViewModel() {

    /**
     * The same items list object is posted each time, so observers see later appends.
     */
    val pagedItems = MutableLiveData<List<CategoryPage>>()
    val errorState = MutableLiveData<ErrorState?>()

    private val items: MutableList<CategoryPage> = ArrayList()
    var categoryId: Int? = null
    /**
     * Stays true until a page returns fewer than 99 entries, and is set to true again after an API
     * error so the next call retries.
     */
    var hasMore = true
    /**
     * Blocks overlapping loads; while it is set, loadPage returns early.
     */
    private var loading = false
    @Volatile
    private var generation = 0
    /**
     * Ids are stored as strings; after loadSubscriptions this holds whatever set Gson returns.
     */
    private var subscribedIds: MutableSet<String> = LinkedHashSet()

    /**
     * Runs after subscribedIds exists, because initializers execute in declaration order;
     * placeholders is created after this block.
     */
    init {
        loadSubscriptions()
    }

    private val placeholders = mutableListOf<CategoryPage>()

    fun toggleSubscribe(id: Long) {
        // Every add calls initState; disable is called only when the last id is removed.
        if (!isSubscribed(id)) {
            subscribedIds.add(id.toString())
            WallpaperSwitchActivity.companion.initState()
        } else if (subscribedIds.contains(id.toString())) {
            subscribedIds.remove(id.toString())
            if (subscribedIds.size == 0) {
                WallpaperSwitchActivity.companion.disable()
            }
        }
        saveSubscriptions()

        // Sent after saving, so listeners read the updated preferences.
        EventBus.getDefault().post(WallpaperConfigChangeEvent(null, true, false))
    }

    fun isSubscribed(id: Long?): Boolean = subscribedIds.contains(id?.toString())

    fun saveSubscriptions() {
        // Saved as a JSON array of strings under "subscribeKey".
        val data = JsonMapper.getGson().toJson(subscribedIds)
        Preferences.getInstance().putString("subscribeKey", data)
    }

    fun loadSubscriptions() {
        val data = Preferences.getInstance().getString("subscribeKey")

        // A missing or empty value means no subscriptions.
        if (null == data || data.isEmpty()) {
            subscribedIds.clear()
        } else {
            @Suppress("UNCHECKED_CAST")
            subscribedIds = JsonMapper.getGson().fromJson(data, MutableSet::class.java)
                    as MutableSet<String>
        }
    }

    fun loadPlaceholders() {

        // Built once: the same ExtraInfo is added four times and the same page twice; later calls
        // repost the cached list.
        if (placeholders.size == 0) {

            val page = CategoryPage()
            val info = ExtraInfo(JSONObject().put("name", "..."), 0, "")

            val list = ArrayList<ExtraInfo>()
            list.add(info)
            list.add(info)
            list.add(info)
            list.add(info)

            page.wallpapers.addAll(list)

            placeholders.add(page)
            placeholders.add(page)
        }

        pagedItems.postValue(placeholders)
    }

    fun loadPage(fromStart: Boolean = false) {

        val category = CategoryStore.instance().current
        categoryId = category?.value
        // A missing category throws before the loading guard is checked.
        if (categoryId == null) {
            throw NullPointerException("CategoryId is not init")
        }

        if (loading || !hasMore) {
            return
        }

        loading = true
        val gen = generation
        viewModelScope.launch(Dispatchers.IO) {

            // Local copy, so a later change to the property does not affect this request.
            val categoryId = categoryId ?: return@launch

            try {
                // The offset is the current item count: after two full pages it is 198.
                val response = TagRepository.INSTANCE.loadClassifiedWallpapers(categoryId, items.size.toLong(), 99, fromStart)
                val newItems = response?.data ?: ArrayList()
                // Checked after the network call and before items is changed, so a stale response
                // never mixes into the new list.
                if (gen != generation) return@launch

                items.addAll(newItems)
                // A full page of 99 means more may follow; a shorter page ends paging.
                if (newItems.size == 99) {
                    hasMore = true
                    pagedItems.postValue(items)
                } else {
                    hasMore = false
                    if (items.size == 0) {
                        errorState.postValue(ErrorState(R.drawable.ic_action_no_data, R.string.message_no_data))
                    } else {
                        pagedItems.postValue(items)
                    }
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                if (gen != generation) return@launch
                hasMore = true
                if (items.size == 0) {
                    val state = ErrorState()
                    // A code of -992 selects the disabled-category icon and message; any other
                    // code gets the no-data icon with the connection-error message.
                    if (-992 == e.code)
                        state.iconRes = R.drawable.ic_action_tip_over
                    else
                        state.iconRes = R.drawable.ic_action_no_data

                    if (-992 == e.code)
                        state.messageRes = R.string.message_disabled_category
                    else
                        state.messageRes = R.string.message_internet_connect_error

                    errorState.postValue(state)
                } else {
                    pagedItems.postValue(items)
                }
            } finally {
                // Only the current generation clears the flag, so a stale request cannot unlock a
                // newer one.
                if (gen == generation) loading = false
            }
        }
    }

    fun refresh(fromStart: Boolean) {
        // Invalidates loads still running, and clearing loading lets the new loadPage start at
        // once.
        generation++
        loading = false
        hasMore = true
        items.clear()
        loadPage(fromStart)
    }
}
