/*
 * Sends a chat message and then polls on a background coroutine until its reply arrives, reporting
 * through two shared LiveData streams. sendMessage posts a one-item JSON message list, stores the
 * returned chat id in currentPrompt and calls requestReply. Replies go to promptData and error
 * texts go to loginData. Both busy flags live in the companion object, so they gate every instance
 * at once, while currentPrompt belongs to each instance.
 */
package app.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.R
import app.cynodex.api.ChatGptApi
import app.cynodex.api.ChatRetryCode
import app.chat.config.ChatSettings
import app.http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import app.sdk.core.SdkFacade

class ChatViewModel : ViewModel() {
    /**
     * Chat id of the request awaiting its reply; the poll loop ends once this is null.
     */
    var currentPrompt: String? = null

    companion object companion {
        @Volatile
        var isPending = false
        @Volatile
        var isRequesting = false
            private set
        val promptData = MutableLiveData<String>()
        val loginData = MutableLiveData<String>()
    }

    private fun buildUserMessage(msg:String): JSONObject {
        val msgObj = JSONObject()
        msgObj.put("role","user")
        msgObj.put("content",msg)
        return msgObj
    }

    // Polls for the reply to the current prompt, retrying while the server asks to.
    private suspend fun requestReply() {
        if (isRequesting) {
            return
        }
        isRequesting=true
        // The first fetch runs 2500 ms after the chat id arrives, and retries are spaced 500 ms
        // apart.
        delay(2500)
        // Loops until a reply or a non-retry error clears currentPrompt and isRequesting, so it never
        // gives up on its own while the server keeps answering with the retry code.
        while (currentPrompt != null && isRequesting) {
            // If currentPrompt is already null, continue re-tests the loop condition, which then
            // exits.
            val prompt = currentPrompt ?: continue
            try {
                val resp = ChatGptApi.DEFAULT.fetchChatResult(prompt)
                // A null reply text is posted as an empty string, so observers still get a value.
                promptData.postValue(resp.text?:"")
                currentPrompt = null
                isRequesting=false
            } catch (e: ApiException) {
                if (e.code == ChatRetryCode.RETRY.code) {
                    delay(500)
                } else {
                    currentPrompt = null
                    isRequesting=false
                    loginData.postValue(
                        SdkFacade.getContext().getString(R.string.http_error_format, "2")
                    )
                }
            }
        }
    }

    fun sendMessage(msg: String?) {
        if (isPending) {
            return
        }
        isPending = true
        // The coroutine runs in a fresh scope on Dispatchers.Default, so clearing the ViewModel
        // does not cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val messages = JSONArray().apply {
                    // A null or empty msg sends the configured default prompt and targets
                    // defaultPromptUrl instead of chatUrl.
                    put(buildUserMessage(if (msg.isNullOrEmpty()) ChatSettings.current().defaultPrompt ?: "" else msg))
                }
                val url = if (msg.isNullOrEmpty()) ChatSettings.current().defaultPromptUrl else ChatSettings.current().chatUrl
                val resp = ChatGptApi.DEFAULT.sendChat(messages, url ?: "", "")
                if (resp.chatId == null) {
                    loginData.postValue(SdkFacade.getContext().getString(R.string.http_network_error))
                } else {
                    currentPrompt = resp.chatId
                    // requestReply suspends inside this coroutine, so isPending stays true and new
                    // sends are refused until polling ends.
                    requestReply()
                }
            } catch (e: ApiException) {
                // The five listed codes show the server's own message, and any other code shows
                // the generic error string.
                if (e.code == ChatGptApi.ChatErrorCode.CHECK_ERROR.code) {
                    loginData.postValue(e.message)
                } else if (e.code == ChatGptApi.ChatErrorCode.USER_REQUEST_LIMIT.code) {
                    loginData.postValue(e.message)
                } else if (e.code == ChatGptApi.ChatErrorCode.DATA_ERROR.code) {
                    loginData.postValue(e.message)
                } else if (e.code == ChatGptApi.ChatErrorCode.USER_ERROR.code) {
                    loginData.postValue(e.message)
                } else if (e.code == ChatGptApi.ChatErrorCode.FREE.code) {
                    loginData.postValue(e.message)
                } else {
                    loginData.postValue(SdkFacade.getContext().getString(R.string.http_error_format, "2"))
                }
            } finally {
                isPending = false
            }
        }
    }
}
