/*
 * Keeps emoji wallpaper data for a shuffle screen. loadCategories fills a flat pool and one grid
 * group per category once, on the IO dispatcher. loadRandomSample draws from that pool, so it only
 * sees items after a load has finished. Both results reach observers through LiveData via
 * postValue.
 */
package app.main.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Random
import app.content.WallpaperItem
import app.wallpaper.item.CategoryTab
import app.main.model.NestedGridItem
import app.ui.emoji.EmojiLoader

class ShuffleViewModel : ViewModel() {

    val sampleResults = MutableLiveData<List<NestedGridItem>>()
    val categoryItems = MutableLiveData<List<WallpaperItem>>()

    /**
     * Flat pool made by joining every loaded group; a non-empty pool is what marks the data as
     * already loaded.
     */
    private val allItems = mutableListOf<WallpaperItem>()
    private val groups = mutableListOf<NestedGridItem>()

    // 分类index
    private val rows = mutableListOf<CategoryTab>()

    /**
     * 随机抽取N张图片
     * 概率基于每个表情里的pic数量
     */
    fun loadRandomSample(totalSamples: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Works on a copy so removing drawn items leaves allItems unchanged.
            val source = ArrayList(allItems)
            val available = ArrayList<WallpaperItem>()
            val rand = Random()

            // A request at least as large as the pool returns the whole pool in its stored order;
            // an empty pool posts an empty list for any count of zero or more.
            if (totalSamples >= source.size) {
                categoryItems.postValue(source)
                return@launch
            }

            while (available.size < totalSamples) {
                val idx = rand.nextInt(source.size)
                // Each draw shrinks the pool, so no item repeats: for 3 samples from 10 items,
                // nextInt runs over 10, then 9, then 8 entries.
                available.add(source.removeAt(idx)) // 从池子中移除，避免重复
            }

            categoryItems.postValue(available)
        }
    }

    fun loadCategories(context: Context) {

        // Later calls repost the cached groups instead of loading again.
        if (allItems.size != 0) {
            sampleResults.postValue(groups)
            return
        }

        viewModelScope.launch(Dispatchers.IO){

            allItems.clear()
            groups.clear()

            val emojiGroups = EmojiLoader.loadEmojis(context)
            val titles = context.resources.getStringArray(R.array.emojis_titles).toList()

            // A count mismatch throws inside the coroutine, so nothing is posted.
            if (emojiGroups.size != titles.size) {
                throw IllegalArgumentException("两种分类未对应")
            }

            // index of the first group belonging to the current category
            var start = 0
            for ((categoryIndex, groupItems) in emojiGroups.withIndex()) {

                allItems.addAll(groupItems)
                groups.add(NestedGridItem(groupItems))

                // Each category adds exactly one group, so its first and last group indices are
                // equal: three categories give tabs covering 0..0, 1..1 and 2..2.
                rows.add(CategoryTab(false, titles[categoryIndex], start, groups.size - 1))
                start = groups.size
            }

            sampleResults.postValue(groups)
        }
    }

    fun getRows(): List<CategoryTab> = rows

}
