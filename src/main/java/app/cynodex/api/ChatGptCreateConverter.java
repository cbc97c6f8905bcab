/*
 * Adapts the create reply for the request executor as a one-argument function. invoke hands the
 * raw reply to ChatGptApi.parseCreateBean with ChatGptApi.DEFAULT, so parsing does not depend on
 * which ChatGptApi instance sent the request.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatGptCreateConverter extends Lambda<ChatGptApi.ChatGptCreateBean> implements Function1<Object, ChatGptApi.ChatGptCreateBean> {
    @Override
    public final ChatGptApi.ChatGptCreateBean invoke(Object it) {
        return ChatGptApi.parseCreateBean(ChatGptApi.DEFAULT, it);
    }

    public ChatGptCreateConverter() {
        // Arity 1 matches the single raw reply argument.
        super(1);
    }

    public static final ChatGptCreateConverter DEFAULT;

    static {
        ChatGptCreateConverter converter = new ChatGptCreateConverter();
        DEFAULT = converter;
    }
}
