package app.core.base.lifecycle.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.core.base.lifecycle.CommonView
import app.core.base.lifecycle.ViewCallback

import java.lang.ref.WeakReference

/**
 * 观察者基类(依赖于页面事件, 在页面释放时需要释放监听器引用)
 */
abstract class ScopedObserver : ViewCallback {
  /**
   * 监听器
   */
  private var listener :WeakReference<CommonView>? = null

  /**
   * 获取事件监听器
   */
  fun getListener() = listener?.get()

  /**
   * 协程作用域
   */
  val scope = MainScope()

  /**
   * 切换Main协程
   */
  fun launch(
    block: suspend CoroutineScope.() -> Unit
  ) {
    // Runs block on the main dispatcher in this observer's scope, so release() cancels it.
    scope.launch(Dispatchers.Main) { block.invoke(this) }
  }

  /**
   * 绑定对象释放
   */
  override fun release() {
    // After cancel the scope stays cancelled; later launch calls start nothing.
    scope.cancel()
  }

  /**
   * 设置监听, 避免传入 this, 尤其是在构造中调用 this 可能回出现 this 测逸
   * @param view 目标View
   */
  override fun setListener(view: CommonView) {
    // Held weakly so the view can be collected even if clearListener is never called.
    listener = WeakReference(view)
  }

  /**
   * 清除监听
   * @param view 监听者
   */
  override fun clearListener(view: CommonView) {
    // The view argument is ignored; any current listener is dropped.
    listener?.clear()
    listener = null
  }
}
