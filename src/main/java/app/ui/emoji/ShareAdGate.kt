/*
 * Decides whether the user may share or must watch an ad to earn more free image generations. It
 * works from a fetched free-times quota, an A/B plan's per-day limits, and per-day share and
 * ad-watch counters kept in Preferences. loadConfig must fill shareConfig first; until then
 * isShareAllowed reports false. Counters are stored as "timestampMillis,count" strings, and a
 * stored timestamp from another day reads as DEFAULT_COUNT. showLimitDialog compares the remaining
 * quota with the day's requirement and either shows a share or come-back-tomorrow dialog or hands
 * off to onWatchAd; the share path sends a bundled picture through the system chooser and records
 * the share.
 */
package app.ui.emoji

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import app.sdk.core.SdkFacade
import com.storage.local.prefs.Preferences
import app.cynodex.api.AiImageApi
import com.wallpaper.base.LoadingView
import client.common.model.CreateConfig
import client.common.model.FreeTimesBean
import base.core.config.AbPlanConfigLoader
import app.share.ShareHelper
import app.cynodex.base.image.ExifUtil
import app.core.ui.vip.dialog.ConfirmDialog
import camera.core.common.VipManager
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ShareAdGate {
    /**
     * Free-times quota for the current user. It stays null until loadConfig gets a result, and
     * isShareAllowed treats null as not allowed.
     */
    var shareConfig: FreeTimesBean? = null
    const val DEFAULT_COUNT: Int = 0
    const val SHARE_LIMIT: Int = 2
    val shareLimit: Int
        get() {
            return SHARE_LIMIT
        }

    val shareCount: Int
        get() {
            return readCount(
                "key_count_share"
            )
        }

    val watchAdCount: Int
        get() {
            return readCount(
                "key_count_watch_ad"
            )
        }

    val isAdTimesFlagSet: Boolean
        get() {
            return Preferences.getInstance().getBoolean("key_ad_times_flag")
        }

    val isShareTimesFlagSet: Boolean
        get() {
            return Preferences.getInstance().getBoolean("key_share_times_flag")
        }

    /**
     * True when the remaining quota covers today's shares plus ad watches plus the day limit.
     * Example: maxTimes 10 and useTimes 3 leave 7; 1 share, 1 ad and a firstDay of 3 require 5, so
     * minShare is 0 and sharing is allowed. With only 4 left, minShare is 1 and it returns false.
     */
    val isShareAllowed: Boolean
        get() {
            if (shareConfig == null) return false
            val config: CreateConfig? = AbPlanConfigLoader.instance.getConfig()
            // Without an A/B plan config no limit applies, so sharing is allowed.
            if (config == null) return true
            val shareCount = shareCount
            val adCount = watchAdCount
            val isWithin24Hours =
                System.currentTimeMillis() - SdkFacade.getInstallTime() <= 24 * 60 * 60 * 1000L
            val totalLimit = if (isWithin24Hours) config.firstDay else config.secondDay
            val remainingTimes =
                (shareConfig?.maxTimes ?: 0) - (shareConfig?.useTimes ?: 0)
            val requiredTimes = shareCount + adCount + totalLimit
            val minShare =
                if (remainingTimes >= requiredTimes) 0 else requiredTimes - remainingTimes
            return minShare == 0
        }

    /**
     * Returns the stored count when WallpaperState.isSameDay accepts its timestamp against now,
     * else DEFAULT_COUNT. An empty value, a value that does not split into exactly two parts, or a
     * non-numeric count also give DEFAULT_COUNT.
     */
    fun readCount(key: String): Int {
        val storedValue = Preferences.getInstance().getString(key)
        if (TextUtils.isEmpty(storedValue)) return DEFAULT_COUNT

        val parts = storedValue!!.split(",").dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (parts.size != 2) return DEFAULT_COUNT

        val storedDay = parts[0].toLong()
        val currentDay = System.currentTimeMillis()
        if (!WallpaperState.isSameDay(storedDay, currentDay)) return DEFAULT_COUNT

        return try {
            parts[1].toInt()
        } catch (exception: NumberFormatException) {
            DEFAULT_COUNT
        }
    }

    /**
     * Adds one to the count for key and stores it with the current time, so the next readCount
     * compares against today. A missing value or a stored day that isSameDay rejects starts from
     * DEFAULT_COUNT. Example: "<yesterday>,4" becomes "<now>,1", while a same-day "<t>,2" becomes
     * "<now>,3".
     */
    fun incrementCount(key: String) {
        val currentDay = System.currentTimeMillis()
        val storedValue = Preferences.getInstance().getString(key, null)

        var storedDay: Long = 0
        var count = DEFAULT_COUNT
        if (!TextUtils.isEmpty(storedValue)) {
            val dateParts = storedValue!!.split(",").dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (dateParts.size == 2) {
                try {
                    storedDay = dateParts[0].toLong()
                } catch (exception: NumberFormatException) {
                    storedDay = 0
                }

                if (WallpaperState.isSameDay(currentDay, storedDay)) {
                    count = dateParts[1].toInt()
                }
            }
        }

        val newValue = "${currentDay},${count + 1}"
        Preferences.getInstance().putString(key, newValue)
    }

    /**
     * Only a completed share also stamps key_last_add_time and bumps today's share count. The
     * higher count raises the requirement in isShareAllowed and showLimitDialog.
     */
    fun setShareTimesFlag(isCompleted: Boolean) {
        Preferences.getInstance().putBoolean("key_share_times_flag", isCompleted)
        if (isCompleted) {
            Preferences.getInstance()
                .putLong("key_last_add_time", System.currentTimeMillis())
            incrementCount("key_count_share")
        }
    }

    /**
     * Fetches the quota once. When shareConfig is already set it returns at once without calling
     * onSuccess.
     */
    fun loadConfig(onSuccess: (() -> Unit)? = null) {
        if (shareConfig != null) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                shareConfig = withContext(Dispatchers.IO) {
                    // With no user name the block yields null, leaving shareConfig null so a later
                    // call fetches again.
                    VipManager.INSTANCE.userName?.let {
                        AiImageApi.INSTANCE.getFreeTimes(it)
                    }
                }
            } catch (exception: Exception) {
                // Ignore exception
            }
            // Runs on the main thread even when the fetch threw or returned null, so callers must
            // check shareConfig themselves.
            onSuccess?.invoke()
        }
    }

    /**
     * Shares the bundled share_to_app image through a system chooser. The image is kept in the
     * external cache as sharePicture.png, and a LoadingView context shows loading while it is
     * prepared.
     */
    fun sharePictureWith(context: Context, onComplete: (() -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            val cacheDir = context.externalCacheDir?.absolutePath
            val shareFilePath = cacheDir + "/sharePicture.png"

            if (context is LoadingView) {
                context.showLoading()
            }

            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.share_to_app)
            val file = File(shareFilePath)
            // A file that exists and holds at least 10 bytes is reused; otherwise the image is
            // written again on the IO dispatcher.
            if (!file.exists() || file.length() < 10) {
                withContext(Dispatchers.IO) {
                    ExifUtil.saveWithExif(bitmap, shareFilePath)
                }
            }

            if (context is LoadingView) {
                context.hideLoading()
            }

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            ShareHelper.attachFiles(
                context,
                "",
                "",
                ArrayList<String>().apply {
                    add(shareFilePath)
                },
                shareIntent
            )

            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.resources.getString(R.string.share_to_app)
                )
            )
            // Invoked once the chooser is started, not when the user finishes sharing.
            onComplete?.invoke()
        }
    }

    /**
     * Returns false in every path; the result reaches the caller only through the dialog or
     * onWatchAd. Nothing happens when no A/B plan config is loaded.
     */
    fun showLimitDialog(
        context: Context,
        uid: String,
        config: FreeTimesBean,
        extraRequired: Int = DEFAULT_COUNT,
        onWatchAd: (() -> Unit)? = null,
        onRewardReceived: (() -> Unit)? = null,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
        onShareSuccess: (() -> Unit)? = null,
    ): Boolean {
        val abPlanConfig = AbPlanConfigLoader.instance.getConfig()
        if (abPlanConfig != null) {
            val shareCount = shareCount
            val watchAdCount = watchAdCount
            val isLessThan24Hours = System.currentTimeMillis() - SdkFacade.getInstallTime() <= 24 * 60 * 60 * 1000L
            val dailyLimit = if (isLessThan24Hours) abPlanConfig.firstDay else abPlanConfig.secondDay
            val totalRemainingTimes = config.maxTimes - config.useTimes
            val adRewardFlag = isAdTimesFlagSet
            val shareRewardFlag = isShareTimesFlagSet
            // Example: within the first 24 hours, a firstDay of 3, 1 share and 0 ad watches
            // require 4. With maxTimes 10 and useTimes 4, the 6 remaining reach that 4, so a
            // dialog is shown.
            val requiredQuotaLimit = dailyLimit + shareCount + watchAdCount
            // Capped at maxTimes so a large daily requirement never asks for more than the whole
            // quota.
            val totalSharedAdCount = min(requiredQuotaLimit, config.maxTimes)

            // 判断是否满足免费使用次数限制
            if (totalRemainingTimes >= totalSharedAdCount) {
                // 判断是否满足超过每日免费额度限制的条件
                if (abPlanConfig.thirdDay <= shareCount) {
                    // Reached once today's shares reach the plan's thirdDay value. This dialog
                    // only points the user to tomorrow, and its action is empty.
                    val content = context.getString(R.string.check_time_beyond_limit_content, abPlanConfig.firstDay)
                    val button1Text = context.getString(R.string.check_time_beyond_limit_add_later)
                    val button2Text = (totalSharedAdCount - totalRemainingTimes).toString()

                    ConfirmDialog(
                        context, content, button1Text, button2Text, uid, "Tomorrow"
                    ) {

                    }.show()
                } else {
                    val content = context.getString(R.string.check_time_beyond_limit_content_fixed)
                    val button1Text = context.getString(R.string.check_time_beyond_limit_add)
                    val button2Text = (totalSharedAdCount - totalRemainingTimes).toString()

                    ConfirmDialog(
                        context, content, button1Text, button2Text, uid, "Share"
                    ) {
                        // sharePictureWith only launches a coroutine, so this runs without waiting
                        // for the picture or the chooser.
                        sharePictureWith(context, onShareSuccess)
                        setShareTimesFlag(true)
                    }.show()
                }
            } else {
                // When the remaining quota falls short of the requirement, the caller decides how
                // to offer an ad.
                onWatchAd?.invoke()
            }
        }
        return false
    }
}
