/*
 * Loads emoji groups from the emoji.json asset on the IO dispatcher, keeps only glyphs EmojiCompat
 * can draw, and caches the groups in a shared list so later calls return it without rereading the
 * asset; dpToPx is a separate unit helper.
 */
package app.ui.emoji

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.content.WallpaperItem
import client.lib.core.storage.JsonMapper

import android.content.Context

import androidx.emoji.text.EmojiCompat

import java.io.BufferedReader
import java.io.InputStreamReader

object EmojiLoader {
  val emojis = mutableListOf<List<WallpaperItem>>()

  fun dpToPx(context: Context, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 =
    // 26.75, which becomes 26.
    return (dp * density + 0.5f).toInt() // 四舍五入处理
  }

  suspend fun loadEmojis(context: Context): List<List<WallpaperItem>> = withContext(Dispatchers.IO) {
    // An empty cache triggers a read, so a failed read or one with every group filtered out is
    // retried on the next call.
    if (emojis.isEmpty()) {
      val list = mutableListOf<List<WallpaperItem>>()
      var input: InputStreamReader? = null
      try {
        input = InputStreamReader(context.assets.open("emoji.json"), Charsets.UTF_8)
        var data = ""
        val reader = BufferedReader(input)
        var str: String? = null
        while (reader.readLine().also { str = it } != null) {
          data += str
        }
        // The asset is parsed as an array of string arrays, one inner array per group.
        val result = JsonMapper.getGson().fromJson(data, ArrayList::class.java) as ArrayList<ArrayList<String>>
        for (emojiGroup in result) {
          val groupItems = emojiGroup.filter { emoji ->
            // 只保留设备能够显示的 emoji
            EmojiCompat.get().hasEmojiGlyph(emoji)
          }.map {
            WallpaperItem(it)
          }
          if (groupItems.isNotEmpty()) {
            list.add(groupItems)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        input?.close()
      }
      // After an exception the groups already added before the failure are still cached here.
      emojis.clear()
      emojis.addAll(list)
      emojis
    } else {
      emojis
    }
  }
}
