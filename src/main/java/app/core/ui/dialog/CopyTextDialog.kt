/*
 * Shows a dialog fragment pinned to the bottom of the screen that displays a label string read
 * from config, copies it to the clipboard on request and then closes itself. onCreateView inflates
 * the layout, binds the three view fields and calls setupViews, which fills the label and wires
 * both buttons. onActivityCreated then stretches the window to screen width, wraps its height and
 * gives it a transparent background. Showing goes through commitDialog, and every dismissal uses
 * the state-loss variant, so none of these steps throw after the host has saved its state.
 */
package app.core.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.main.util.ToastUtils
import client.common.config.values.ConfigValues
import app.wallpaper.util.device.DensityUtils

class CopyTextDialog : DialogFragment() {

    val viewCache = mutableMapOf<Int, View>()  // 使用 Map 缓存视图
    var labelText: TextView? = null
    var copyButton: TextView? = null
    var closeButton: ImageView? = null

    companion object {
        fun newInstance() = CopyTextDialog()
    }

    // 复制文本到剪贴板后关闭对话框
    private fun copyLabel(context: Context, view: View) {
        // Any exception from the clipboard lookup or the copy is swallowed, so the dialog still
        // dismisses below.
        try {
            val copyText = labelText?.text
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null label or text means nothing is copied and no toast appears, yet the dialog
            // still closes.
            copyText?.let {
                val clip = ClipData.newPlainText("Label", it.toString())
                clipboard.setPrimaryClip(clip)
                ToastUtils.show(context, R.string.copy_success)
            }
        } catch (_: Exception) {}

        dismissAllowingStateLoss()
    }

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }

    // 使用 FragmentTransaction 提交对话框
    fun commitDialog(manager: FragmentManager, tag: String?) {
        // Committing with state loss allowed lets the add proceed after onSaveInstanceState,
        // though the dialog may not be restored afterwards.
        manager.beginTransaction().apply {
            add(this@CopyTextDialog, tag)
            commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a window there is nothing to size, so the dialog closes and the layout steps are
        // skipped.
        val window = dialog?.window ?: run {
            dismissAllowingStateLoss()  // 异常退出
            return
        }

        val params = window.attributes ?: return
        val currentDialog = dialog ?: return
        params.width = DensityUtils.getScreenWidth(currentDialog.context)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_copy_dialog, container, false).apply {
            labelText = findViewById(R.id.tv_yqm)
            copyButton = findViewById(R.id.tv_copy)
            closeButton = findViewById(R.id.iv_back_button)
            // This must come after the three findViewById calls, because setupViews reads those
            // fields; context here is the inflated view's.
            setupViews(context)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips silently if this instance is already added or the manager is gone, which prevents
        // a double add or a commit on a dead manager.
        if (isAdded || manager.isDestroyed) return
        commitDialog(manager, tag)
    }

    fun setupViews(context: Context) {
        labelText?.text = ConfigValues.getConfigString(getString(R.string.label_config_key))
        copyButton?.setOnClickListener { copyLabel(context, it) }
        closeButton?.setOnClickListener { dismissDialog(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()  // 清理视图缓存
    }

    // 清理缓存
    fun clearViewCache() {
        viewCache.clear()
    }
}
