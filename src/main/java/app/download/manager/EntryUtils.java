package app.download.manager;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.codec.StringDecoder;

public class EntryUtils {
    static {
        // Decoded once at class load; the result is not used.
        StringDecoder.decode("");
    }

    public static List<Entry> parseList(List<Entry> entries, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            List<Entry> result = entries == null ? new ArrayList<>() : entries;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                Entry entry = new Entry();
                entry.entryId = object.optInt(StringDecoder.decode(""));
                entry.lastModified = object.optLong(StringDecoder.decode(""));
                entry.priority = object.optInt(StringDecoder.decode(""));
                entry.createdAt = object.optLong(StringDecoder.decode(""));
                entry.ownerId = object.optLong(StringDecoder.decode(""));
                entry.status = object.optInt(StringDecoder.decode(""));
                entry.expiresAt = object.optLong(StringDecoder.decode(""));
                entry.extraFlags = object.optInt(StringDecoder.decode(""));
                mergeEntry(result, entry);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void mergeEntry(List<Entry> entries, Entry entry) {
        int index = -1;
        int i = 0;
        while (true) {
            if (i >= entries.size()) {
                break;
            } else if (entries.get(i).equals(entry)) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        if (index == -1) {
            entries.add(entry);
        } else {
            entries.get(index).copyFrom(entry);
        }
    }

    public static String toJsonString(List<Entry> entries) {
        if (entries == null || entries.size() == 0) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (Entry entry : entries) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), entry.entryId);
                object.put(StringDecoder.decode(""), entry.createdAt);
                object.put(StringDecoder.decode(""), entry.ownerId);
                object.put(StringDecoder.decode(""), entry.priority);
                object.put(StringDecoder.decode(""), entry.expiresAt);
                object.put(StringDecoder.decode(""), entry.lastModified);
                object.put(StringDecoder.decode(""), entry.status);
                object.put(StringDecoder.decode(""), entry.extraFlags);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    public static class Entry implements Serializable {
        public int extraFlags;
        public int status;
        public int entryId = -1;
        public long ownerId;
        public long createdAt;
        public long lastModified;
        public long expiresAt;
        public int priority;

        public void copyFrom(Entry other) {
            if (other == null) {
                return;
            }
            this.entryId = other.entryId;
            this.createdAt = other.createdAt;
            this.ownerId = other.ownerId;
            this.lastModified = other.lastModified;
            this.priority = other.priority;
            this.status = other.status;
            this.expiresAt = other.expiresAt;
            this.extraFlags = other.extraFlags;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Entry ? ((Entry) o).entryId == this.entryId : super.equals(o);
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.entryId + StringDecoder.decode("") + this.createdAt + StringDecoder.decode("") + this.ownerId + StringDecoder.decode("") + this.priority + StringDecoder.decode("") + this.lastModified + StringDecoder.decode("") + this.status + StringDecoder.decode("") + this.expiresAt;
        }
    }
}
