package app.chat.config;

import app.settings.keys.SyncFacade;

/**
 * The chat's settings, read from the synced settings file chat_setting.prop: the prompt sent when the user
 * sends an empty message (default_prompt), the address that goes with it (default_prompt_url) and the one
 * that goes with a typed message (chat_url). A key the file doesn't hold reads null.
 */
public final class ChatSettings {
    public static final String FILE = "chat_setting.prop";

    public final String defaultPrompt;
    public final String defaultPromptUrl;
    public final String chatUrl;

    public ChatSettings(String defaultPrompt, String defaultPromptUrl, String chatUrl) {
        this.defaultPrompt = defaultPrompt;
        this.defaultPromptUrl = defaultPromptUrl;
        this.chatUrl = chatUrl;
    }

    public static ChatSettings current() {
        return new ChatSettings(SyncFacade.getString(FILE, "default_prompt"),
                SyncFacade.getString(FILE, "default_prompt_url"), SyncFacade.getString(FILE, "chat_url"));
    }
}
