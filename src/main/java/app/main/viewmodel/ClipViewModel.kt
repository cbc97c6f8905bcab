/*
 * Runs an image-generation job from submission to its first result image on an IO coroutine, and
 * publishes the result, errors and a shuffled word list through LiveData. uploadInBackground can
 * first resolve the source image to a remote value and fill the #clip# marker in the prompt with
 * text derived from that image. It then submits the paint task. The returned task id is kept in
 * currentClip, the shared state: syncLoop polls while it is non-null, and createClipResult, the
 * catch block and onCleared end polling by setting it to null.
 */
package app.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cynodex.api.AiImageApi
import core.base.stats.report.AnalyticsReporter
import client.common.config.values.ConfigValues
import app.core.history.HistoryDaoHolder
import client.common.model.EmojiEngineConfig
import client.common.model.ExtraInfo
import client.common.model.LabelInfo
import app.http.ApiException
import camera.core.common.VipManager
import app.aiart.words.SampleWordProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClipViewModel: ViewModel() {

    /**
     * Private list behind the LiveData that loadShuffledWords returns.
     */
    private val wordList: MutableLiveData<ArrayList<CharSequence>> = MutableLiveData()
    val clipResult: MutableLiveData<AiImageApi.AiResultBean> = MutableLiveData()
    val errorLiveData: MutableLiveData<ApiException> = MutableLiveData()
    /**
     * Task id being polled. Null means no poll should run, and syncLoop exits on its next check.
     */
    private var currentClip: String? = null
    /**
     * Read only to fill the analytics fields reported by createClipResult.
     */
    private var clipSource: LabelInfo? = null
    /**
     * Keeps syncLoop from starting a new poll while createClipResult is still running.
     */
    private var isProcessing: Boolean = false
    /**
     * Milliseconds to wait between submitting a task and its first poll, read once when the view
     * model is built.
     */
    val startTime = ConfigValues.getPollIntervalMillis()

    private val clipMarker: String = "#clip#"

    fun updateClipSource(source: LabelInfo?) {
        clipSource = source
    }

    // 轮询任务结果，直到 currentClip 被清空
    private suspend fun syncLoop() {
        while (true) {
            // The id is re-read on each pass, so setting currentClip to null from any path stops
            // the loop. With the 1000 ms delay, a task that is ready on the third check is seen
            // about 2 s after polling starts.
            val clipKey = currentClip ?: break
            if (!isProcessing) {
                createClipResult(clipKey)
            }
            delay(1000)
        }
    }

    /**
     * Returns false for a null config or a null or empty keyword, so only a prompt that holds the
     * marker triggers the image-to-text step.
     */
    private fun containsClipMarker(t: ExtraInfo?): Boolean {
        val prompt = t?.engineConfig?.keyWord
        if (prompt.isNullOrEmpty()) {
            return false
        }

        return prompt.contains(clipMarker)
    }

    /**
     * Replaces every marker in the keyword in place. For example, "a #clip# cat" with "red"
     * becomes "a red cat". Nothing changes when the keyword is null.
     */
    private fun attachClipText(t: ExtraInfo?, clipResult: String) {
        t?.engineConfig?.keyWord?.let { original ->
            val modified = original.replace(clipMarker, clipResult)
            t.engineConfig?.keyWord = modified
        }
    }


    private suspend fun uploadAndWait(
        config: EmojiEngineConfig,
        imagePath: String?,
        t: ExtraInfo?,
        lLabelInfo: Int,
        isVip: Boolean

    ) {
        // 提交任务
        val result1 = AiImageApi.INSTANCE.submitPaint(
            config,
            imagePath,
            t,
            AiImageApi.INSTANCE.buildKeywordJson(imagePath),
            lLabelInfo,
            VipManager.INSTANCE.userName,
            null,
            isVip,
        )

        // Stored before polling so syncLoop has a key. The first poll comes only after startTime.
        currentClip = result1.id

        // 等待开始拉取
        delay(startTime)

        // 轮询获取结果
        syncLoop()
    }

    // The loading screen passes its source name here, which image to image (mode 2) leaves null.
    fun uploadInBackground(config: EmojiEngineConfig, imagePath: String?, t: ExtraInfo?, lLabelInfo: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val isVip = ConfigValues.isVipEnabled()

                // Only when this flag is on is the image resolved and the prompt marker filled.
                // Otherwise config is submitted unchanged.
                if( isVip){
                    val drawingImagePath = config.imagePath
                    var convertImagePath: String? = null
                    drawingImagePath?.let {

                        val resolvedPath = resolveClipWord(it)
                        convertImagePath = resolvedPath

                        if (containsClipMarker(t)) {

                            // Starts an image-to-text task, then waits 2 s before polling it for
                            // the keyword.
                            val imageWord = fetchImageWord(resolvedPath)

                            delay(2000)

                            val realImageWord = startClipLooper(imageWord)

                            attachClipText(t, realImageWord)
                        }
                    }
                    // Replaces the local path with the resolved remote value, or with null when
                    // config had no image path.
                    config.imagePath = convertImagePath
                }

                uploadAndWait(config, imagePath, t, lLabelInfo, isVip)

            } catch (e: ApiException) {
                // Only ApiException is caught here. Clearing currentClip stops any poll, and the
                // error goes to the UI.
                currentClip = null
                errorLiveData.postValue(e)
            }
        }
    }

    /**
     * Resumes polling for an already submitted task id, without waiting startTime.
     */
    fun beginClipSync(clipKey: String) {
        currentClip = clipKey
        viewModelScope.launch(Dispatchers.IO) {
            syncLoop()
        }
    }

    /**
     * 图生文
     */
    private fun fetchImageWord(imageUrl: String):String{
        // Returns the id of the image-to-text task. An empty id throws code -999.
        val clipResult = AiImageApi.INSTANCE.interrogateImage(imageUrl, null, null)
        if (!clipResult.id.isNullOrEmpty()) {
            return  clipResult.id ?: ""
        }else{
            throw  ApiException(-999, "aiImage2Word id exception")

        }
    }

    /**
     * 轮询图生文结果，直到关键词就绪
     */
    private suspend fun startClipLooper(clipWord :String):String{
        // Code 40802 means the keyword is not ready, so it waits 1 s and retries by calling
        // itself. Any other ApiException, including -999 for an empty keyword, reaches
        // uploadInBackground.
        try {
            val result  = AiImageApi.INSTANCE.getWordRecord(clipWord)
            if (!result.keyword.isNullOrEmpty()) {
                return result.keyword ?: ""

            }else{
                throw  ApiException(-999, "startClipLooper keyword exception")

            }
        }catch (e: ApiException) {
            if (e.code == 40802){
                delay(1000)
                return startClipLooper(clipWord)
            }else{
                throw e
            }
        }
    }

    /**
     * 上传图片，已上传过的直接使用记录中的结果
     */
    private suspend fun resolveClipWord(clipWord:String):String{
        // Reuses a networkUrl saved in history for this path. Otherwise it uploads, saves the
        // returned checkSum on the history row if one exists, and returns it, or an empty string
        // when checkSum is null.
        val historyDao =  HistoryDaoHolder.INSTANCE.historyDao

        val history = historyDao.findByPath(clipWord)
        if (!history?.networkUrl.isNullOrEmpty()){
            return history?.networkUrl ?: ""
        }else{
            val result = AiImageApi.INSTANCE.uploadChangeFaceImage(clipWord, null)
            history?.networkUrl = result.checkSum
            history?.let { historyDao.update(it) }

            return result.checkSum ?: ""

        }
    }


    fun loadShuffledWords(): MutableLiveData<ArrayList<CharSequence>> {

        // Runs on the main dispatcher after 500 ms. Each call returns the same LiveData instance,
        // which gets its value later.
        viewModelScope.launch {

            delay(500)

            val words = SampleWordProvider.getInstance().getWords()

            // Shuffles the provider's returned list in place before posting it.
            words.shuffle()

            wordList.postValue(words)
        }
        return wordList
    }

    private fun createClipResult(checkSum: String) {
        try {
            // Set first so that syncLoop skips new polls until the finally block clears it.
            isProcessing = true

            val result = AiImageApi.INSTANCE.getPaintResult(checkSum)

            // 获取图片列表并判断是否为空
            val imageList = result.items
            // Only the first item is posted. Both the success case and the empty case clear
            // currentClip, which ends the loop, and the empty case posts ApiException(-1, "").
            if (imageList.isNotEmpty()) {
                val v1 = clipSource?.hint
                val v2 = clipSource?.value
                val v3 = clipSource?.label
                val v4 = if (VipManager.INSTANCE.isVip()) "Paid" else "Trial"
                AnalyticsReporter.trackPage(
                    "CreateResult", v1, v2, v3, v4, "Succeed", null, null, null, 0, null)
                clipResult.postValue(imageList[0])
                // 清空当前任务
                currentClip = null
            } else {
                val v1 = clipSource?.hint
                val v2 = clipSource?.value
                val v3 = clipSource?.label
                val v4 = if (VipManager.INSTANCE.isVip()) "Paid" else "Trial"
                AnalyticsReporter.trackPage(
                    "CreateResult", v1, v2, v3, v4, "ai result 0", null, null, null, 0, null)
                currentClip = null
                errorLiveData.postValue(ApiException(-1, ""))
            }

        } catch (e: ApiException) {
            // Code 411 leaves currentClip set, so syncLoop polls again one second later.
            if (e.code == 411) {
                // 继续轮询
            } else {
                // 其他错误通知界面并清空
                currentClip = null
                errorLiveData.postValue(e)
                val v1 = clipSource?.hint
                val v2 = clipSource?.value
                val v3 = clipSource?.label
                val v4 = if (VipManager.INSTANCE.isVip()) "Paid" else "Trial"
                AnalyticsReporter.trackPage(
                    "CreateResult", v1, v2, v3, v4, "${e.code}:${e.message}", null, null, null, 0, null) }
        }finally {
            // Runs on every exit, including an exception other than ApiException.
            isProcessing = false
        }
    }

    override fun onCleared() {
        // Clearing currentClip makes a running syncLoop exit at its next check.
        super.onCleared()
        // 在 ViewModel 销毁时清理状态
        currentClip = null
    }
}
