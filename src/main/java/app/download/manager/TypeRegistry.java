package app.download.manager;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

import common.util.codec.StringDecoder;

public class TypeRegistry {
    public static HashMap<String, Entry> entries = new HashMap<String, Entry>();
    public static HashMap<String, Integer> codesByName = new HashMap<String, Integer>();
    public static HashMap<String, String> keysByName = new HashMap<String, String>();

    static {
        register(StringDecoder.decode(""), 0, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 1, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 2, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 3, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 4, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 5, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 6, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 7, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 11, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 12, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 13, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 21, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 22, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 23, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 24, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 25, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 26, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 31, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 31, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 32, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 33, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 34, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 35, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 36, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 41, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 42, StringDecoder.decode(""));
        register(StringDecoder.decode(""), 43, StringDecoder.decode(""));
        StringBuilder builder = new StringBuilder();

        for (String key : entries.keySet()) {
            if (builder.length() > 0) {
                builder.append(',');
            }

            builder.append(key);
        }

        builder.toString();
    }

    public static Entry findEntry(String paramString) {
        if (paramString == null) {
            return null;
        } else {
            // looks up the part after the last separator, upper-cased
            int index = paramString.lastIndexOf(StringDecoder.decode(""));
            return index >= 0 && index < paramString.length() - 1 ? entries.get(paramString.substring(index + 1).toUpperCase()) : null;
        }
    }

    public static String getNameOf(String paramString) {
        Entry entry = findEntry(paramString);
        if (entry != null) {
            return entry.name;
        }
        return null;
    }

    public static void closeQuietly(Closeable paramCloseable) {
        if (paramCloseable != null) {
            try {
                paramCloseable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static String getDownloadDir(Context paramContext) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode("");
    }

    public static void register(String paramString1, int paramInt, String paramString2) {
        entries.put(paramString1, new Entry(paramInt, paramString2));
        codesByName.put(paramString2, paramInt);
        keysByName.put(paramString2, paramString1);
    }

    public static class Entry {
        public String name;

        public Entry(int code, String name) {
            this.name = name;
        }
    }
}
