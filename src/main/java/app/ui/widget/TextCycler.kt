/*
 * Cycles a ProgressTextSwitcher through a fixed list of texts on the main thread, showing the next
 * one every fade plus display interval until stop clears the running flag.
 */
package app.ui.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.voice.ProgressTextSwitcher

class TextCycler(
    private val view: ProgressTextSwitcher,
    private val words: List<CharSequence>
) {
    private var index = 0
    private var running = false
    private var displayDuration = 3500L // 显示时间
    private var fadeDuration = 500L // 切换动画时间

    fun start() {
        // An empty list is rejected because the loop indexes words.
        if (words.isEmpty()) throw IndexOutOfBoundsException("")
        running = true
        runCycle()
        view.inAnimation.duration = fadeDuration
        view.outAnimation.duration = fadeDuration
    }

    fun stop() {
        running = false
    }

    fun runCycle() {
        // 创建协程
        CoroutineScope(Dispatchers.Main).launch {
            while (running && isActive) {
                // Because index advances before setText, a list of several texts starts at
                // words[1], and a single-item list stays at index 0.
                if (index < words.size - 1) {
                    index++
                } else {
                    // 重置索引
                    index = 0
                }
                view.setText(words[index])
                // 等待切换间隔
                delay(fadeDuration + displayDuration)
            }
        }
    }
}
