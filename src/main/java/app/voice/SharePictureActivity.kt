/*
 * Shows a preview fragment configured from intent extras and writes a bitmap as a JPEG to an
 * output file chosen in onCreate. Callers start it through the companion's startActivityForResult
 * and read "intentKeyOutFilePath" from the result data. saveBitmap and loadUrl both compress on
 * the IO dispatcher, then set RESULT_OK and finish on the main thread. Both depend on outFile,
 * which is only assigned in onCreate.
 */
package app.voice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import client.wallpaper.common.storage.FileCache
import app.share.preview.PreviewFragment
import core.app.model.ShareInfo
import app.common.activity.BaseActivity
import app.ui.emoji.BitmapBlur

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.bytedance.sdk.openadsdk.R

import java.io.File
import java.io.FileOutputStream

class SharePictureActivity : BaseActivity() {
    /**
     * Main-thread coroutine scope, so the setResult and finish calls after withContext run back on
     * the main thread.
     */
    val scope = MainScope()
    private lateinit var outFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareInfo = intent.getSerializableExtra("intentKeyShareInfo") as? ShareInfo
        val isMultiple = intent.getBooleanExtra("intentKeyIsMultiple", false)
        val outPicturePath = intent.getStringExtra("intentKeyOutFilePath")
        val isOnlySavePic = intent.getBooleanExtra("isOnlySavePic", false)
        supportFragmentManager.beginTransaction().replace(R.id.container, PreviewFragment.companion.newInstance(isMultiple, isOnlySavePic, shareInfo)).commitAllowingStateLoss()
        // A null path falls back to the fixed name "sharePictureTemp.jpg" appended to the cache
        // directory path, so every fallback call overwrites the same file.
        outFile = File(outPicturePath ?: (FileCache.getCacheDirPath(this) + "sharePictureTemp.jpg"))
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun saveBitmap(bitmap: Bitmap?) {
        scope.launch {
            var success = false
            withContext(Dispatchers.IO) {
                val out = FileOutputStream(outFile)
                // A null bitmap skips compression and leaves success false, though the stream is
                // still opened on outFile. Quality 100 is the maximum JPEG setting.
                success = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) ?: false
                out.flush()
                out.close()
            }
            val outIntent = Intent()
            // The result code is RESULT_OK either way, so callers must treat a missing path extra
            // as the failure signal.
            if (success) {
                outIntent.putExtra("intentKeyOutFilePath", outFile.path)
            }
            setResult(RESULT_OK, outIntent)
            finish()
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun loadUrl(view_container: View) {
        scope.launch {
            // wait briefly before capturing the view
            delay(300)
            // The captured bitmap may be null, which leads to the same path-less result as
            // saveBitmap with a null bitmap.
            val bitmap = BitmapBlur.fromView(view_container)
            var success = false
            withContext(Dispatchers.IO) {
                val out = FileOutputStream(outFile)
                success = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) ?: false
                out.flush()
                out.close()
            }
            val outIntent = Intent()
            if (success) {
                outIntent.putExtra("intentKeyOutFilePath", outFile.path)
            }
            setResult(RESULT_OK, outIntent)
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.share_picture_dialog_fragment
    }

    override fun hasTopBar(): Boolean {
        return false
    }

    override fun isImmersive(): Boolean {
        return false
    }

    companion object {
        /**
         * @param outPicturePath 指定保存的路径，如果为null,则保存为sd卡或者cache缓存路径
         */
        fun startActivityForResult(
            context: Activity,
            requestCode: Int,
            shareInfo: ShareInfo?,
            isMultiple: Boolean,
            isOnlySavePic: Boolean,
            outPicturePath: String? = null
        ) {
            val intent = Intent(context, SharePictureActivity::class.java)
            intent.putExtra("intentKeyIsMultiple", isMultiple)
            intent.putExtra("intentKeyShareInfo", shareInfo)
            // A null outPicturePath reaches onCreate as a missing string extra, which selects the
            // cache-file fallback.
            intent.putExtra("intentKeyOutFilePath", outPicturePath)
            intent.putExtra("isOnlySavePic", isOnlySavePic)

            context.startActivityForResult(intent, requestCode)
        }
    }
}
