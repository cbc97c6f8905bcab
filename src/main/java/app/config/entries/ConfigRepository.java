package app.config.entries;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.sdk.core.SdkFacade;
import app.config2.ConfigDefaults;
import app.sdk.core.config.model.ConfigEntry;

import common.util.codec.StringDecoder;

/**
 * 配置（项）数据仓库。
 */
public class ConfigRepository {

    public static class Holder {
        public static final ConfigRepository INSTANCE = new ConfigRepository();

        public static ConfigRepository get() {
            return INSTANCE;
        }
    }

    public static final ConfigEntry EMPTY_ENTRY = new ConfigEntry();

    public final ConcurrentHashMap<Integer, ConfigEntry> entries = new ConcurrentHashMap<>();

    public ConfigRepository() {
    }

    public static ConfigRepository getInstance() {
        return Holder.get();
    }

    @NonNull
    public ConfigEntry getEntry(int entryId) {
        ConfigEntry entry = entries.get(entryId);
        return entry != null ? entry : EMPTY_ENTRY;
    }

    @NonNull
    public final ConfigEntry parseEntry(int entryId, String jsonString) {
        // 内容为空或解析失败时返回默认的配置项。
        ConfigEntry entry = new ConfigEntry();

        if (TextUtils.isEmpty(jsonString)) {
            return entry;
        }

        try {
            JSONObject json = new JSONObject(jsonString);


            JSONObject values = json.optJSONObject(StringDecoder.decode(""));
            JSONObject limits = json.optJSONObject(StringDecoder.decode(""));
            if (values != null) {
                entry.values.sampleRate = values.optInt(StringDecoder.decode(""), -1);
                entry.values.delayMillis = values.optInt(StringDecoder.decode(""), -1);
                entry.values.retryLimit = values.optInt(StringDecoder.decode(""), -1);
                entry.values.maxSize = values.optInt(StringDecoder.decode(""), -1);
                entry.values.timeoutSeconds = values.optInt(StringDecoder.decode(""), -1);
            }

            if (limits != null) {
                entry.limits.first = limits.optInt(StringDecoder.decode(""), -1);
                entry.limits.second = limits.optInt(StringDecoder.decode(""), -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entry;
    }

    public final String readRawEntry(int entryId) {
        if (entryId == 1) {
            String key = StringDecoder.decode("");
            String defaultValue = ConfigDefaults.Entry.DEFAULT_JSON;
            String value = SdkFacade.getConfig(key, defaultValue);
            return value;
        }
        return "";
    }

    public void loadDefaultEntry() {
        loadEntry(1);
    }

    public void loadEntry(int entryId) {
        String jsonString = readRawEntry(entryId);
        storeEntry(entryId, jsonString);
    }

    public void storeEntry(int entryId, String jsonString) {
        ConfigEntry entry = parseEntry(entryId, jsonString);
        entries.put(entryId, entry);
    }

}
