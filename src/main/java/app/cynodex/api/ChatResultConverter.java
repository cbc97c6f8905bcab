/*
 * Converts the raw reply of the result request into a ChatGptResultBean by routing it through
 * ChatGptApi.parseResultBean with the shared ChatGptApi.DEFAULT.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatResultConverter extends Lambda<ChatGptApi.ChatGptResultBean> implements Function1<Object, ChatGptApi.ChatGptResultBean> {

    @Override
    public final ChatGptApi.ChatGptResultBean invoke(Object it) {
        return ChatGptApi.parseResultBean(ChatGptApi.DEFAULT, it);
    }

    public ChatResultConverter() {
        super(1);
    }

    static {
        // This block runs at class initialization and assigns DEFAULT even though the field is
        // declared below, because a plain assignment is allowed as a forward reference.
        ChatResultConverter converter = new ChatResultConverter();
        DEFAULT = converter;
    }

    public static final ChatResultConverter DEFAULT;
}
