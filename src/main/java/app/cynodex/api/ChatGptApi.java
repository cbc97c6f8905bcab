/*
 * Builds two chat requests to the chat host and turns their JSON replies into small value beans.
 * sendChat posts the messages, autobiography and topic to "v3/chat". Its reply goes through
 * ChatGptCreateConverter, which calls back into DEFAULT.toCreateBean to read the "data" string as
 * the chat id. fetchChatResult posts a requestId to "v3/chat/result", and ChatResultConverter
 * reads "data.text" from the reply through toResultBean. Both request bodies are filled in a
 * lambda that receives the request JSON, and any JSON error there is rethrown unchecked.
 */
package app.cynodex.api;

import kotlin.Unit;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import client.common.config.host.HostUrls;
import app.http.ApiException;
import app.cynodex.base.net.ApiRequestExecutor;

//GPT接口
public final class ChatGptApi {
    /**
     * Shared instance; both converters parse through this one rather than through the instance
     * that sent the request.
     */
    public static final ChatGptApi DEFAULT = new ChatGptApi();

    public ChatGptApi() {
        super();
    }

    //聊天创建结果
    public static final class ChatGptCreateBean {
        /**
         * Holds the id exactly as toCreateBean read it, which is an empty string when the reply
         * was not a JSONObject.
         */
        public final String chatId;
        public final String getChatId() {
            return this.chatId;
        }
        public ChatGptCreateBean(String chatId) {
            this.chatId = chatId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChatGptCreateBean)) {
                return false;
            }
            ChatGptCreateBean other = (ChatGptCreateBean) o;
            // Two beans with null ids count as equal, and hashCode gives 0 for a null id to match.
            return Objects.equals(chatId, other.chatId);
        }

        @Override
        public int hashCode() {
            return chatId == null ? 0 : chatId.hashCode();
        }

        @Override
        public String toString() {
            return "ChatGptCreateBean(id=" + chatId + ")";
        }
    }

    //聊天结果
    public static final class ChatGptResultBean {
        public final String text;

        public final String getText() {
            return this.text;
        }
        public ChatGptResultBean(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChatGptResultBean)) {
                return false;
            }
            ChatGptResultBean other = (ChatGptResultBean) o;
            return Objects.equals(text, other.text);
        }

        @Override
        public int hashCode() {
            return text == null ? 0 : text.hashCode();
        }

        @Override
        public String toString() {
            return "ChatGptResultBean(text=" + text + ")";
        }
    }

    /**
     * Static bridge that ChatGptCreateConverter calls; it only forwards to api.toCreateBean.
     */
    public static final ChatGptCreateBean parseCreateBean(ChatGptApi api, Object it) {
        return api.toCreateBean(it);
    }

    /**
     * Static bridge that ChatResultConverter calls; it only forwards to api.toResultBean.
     */
    public static final ChatGptResultBean parseResultBean(ChatGptApi api, Object it) {
        return api.toResultBean(it);
    }

    public final ChatGptCreateBean toCreateBean(Object it) {
        // Any input that is not a JSONObject, null included, yields an id of "", and a JSONObject
        // without "data" yields optString's empty default.
        return it instanceof JSONObject ? new ChatGptCreateBean(((JSONObject) it).optString("data")) : new ChatGptCreateBean("");
    }

    /**
     * The text is null when "data" is missing or not an object, but "" when the input is not a
     * JSONObject at all, so callers see two different empty forms; for example
     * {"data":{"text":"hi"}} gives "hi" and {"data":5} gives null.
     */
    public final ChatGptResultBean toResultBean(Object it) {
        if (it instanceof JSONObject) {
            JSONObject data = ((JSONObject) it).optJSONObject("data");
            return new ChatGptResultBean(data == null ? null : data.optString("text"));
        }
        return new ChatGptResultBean("");
    }

    //发送提问
    public final ChatGptCreateBean sendChat(JSONArray messagesArray, String autobiography, String topic) throws ApiException {
        // The lambda fills the request body before it is sent, and the result is cast to
        // ChatGptCreateBean because ChatGptCreateConverter produces that type.
        return (ChatGptCreateBean) ApiRequestExecutor.execute(HostUrls.getChatHost() + "v3/chat",
                (it) -> {
                    try {
                        it.put("appId", "YOUR_APP_ID");
                        it.put("messages", messagesArray);
                        it.put("autobiography", autobiography);
                        it.put("topic", topic);
                    } catch (JSONException e) {
                        // sneakyThrow never returns, so the throw keyword is never reached; it
                        // only lets the lambda end without a value on this path.
                        throw sneakyThrow(e);
                    }
            return Unit.INSTANCE;
        }, ChatGptCreateConverter.DEFAULT);
    }

    /**
     * Fills in defaults from a bit mask: bit 2 replaces autobiography with "" and bit 4 replaces
     * topic with "". Bit 1 is not tested, so messagesArray is always passed as given, and marker
     * is ignored. For example, mask 6 sends both strings as "".
     */
    public static ChatGptCreateBean sendChat$default(ChatGptApi api, JSONArray messagesArray, String autobiography,
        String topic, int mask, Object marker) throws ApiException {
        if ((mask & 2) != 0) {
            autobiography = "";
        }

        if ((mask & 4) != 0) {
            topic = "";
        }

        return api.sendChat(messagesArray, autobiography, topic);
    }

    //获取结果
    public final ChatGptResultBean fetchChatResult(String requestId) throws ApiException {
        // Same flow as sendChat, but the reply is converted by ChatResultConverter and cast to
        // ChatGptResultBean.
        return (ChatGptResultBean) ApiRequestExecutor.execute(HostUrls.getChatHost() + "v3/chat/result",
                (it) -> {
                    try {
                        it.put("requestId", requestId);
                        it.put("appId", "YOUR_APP_ID");
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
            return Unit.INSTANCE;
        }, ChatResultConverter.DEFAULT);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original checked exception propagates
        // unchanged.
        throw (T) thrown;
    }

    //错误码
    public static enum ChatErrorCode {
        /**
         * 正常
         */
        SUCCESS(1),
        /**
         * 用户请求量达到限制
         */
        USER_REQUEST_LIMIT(60001),
        CHECK_ERROR(60004),
        DATA_ERROR(10005),
        /**
         * 用户出现异常
         */
        USER_ERROR(44081),
        FREE(44082);

        /**
         * Each constant keeps the number given in its declaration; for example, USER_REQUEST_LIMIT
         * holds 60001.
         */
        private ChatErrorCode(int code) {
            this.code = code;
        }

        public final int code;

        public final int getCode() {
            return this.code;
        }
    }
}
