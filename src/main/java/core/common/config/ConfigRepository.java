package core.common.config;

import android.text.TextUtils;

import org.json.JSONObject;

import client.common.config.values.ConfigValues;
import client.common.model.EmojiEngineConfig;
import common.util.codec.StringDecoder;

// The engine settings for words to image, as the remote settings give them (a JSON object); null when unset.
public final class ConfigRepository {
    public static final Companion companion = new Companion();
    public static final ConfigRepository INSTANCE = new ConfigRepository();

    public final EmojiEngineConfig getConfig() {
        String json = ConfigValues.getConfigString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new EmojiEngineConfig(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static final class Companion {
        public final ConfigRepository getInstance() {
            return INSTANCE;
        }
    }
}
