package app.settings.keys;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.core.SdkFacade;
import sdk.sync.core.SyncConfig;

/**
 * The synced settings: named files ("ai_common_host.prop", "base_host.prop", JSON configs ...) kept in the
 * app's files dir under "props". A "*.prop" file holds key=value lines (java.util.Properties); a file the
 * sync never wrote is read from the app's assets. New content arrives through {@link #store}, which
 * tells the listeners registered for that file.
 */
public final class SyncFacade {
    public static final SyncFacade INSTANCE = new SyncFacade();

    public interface ErrorListener {
        void onError(String name);
    }

    public interface ResultListener {
        void onResult(String name, Map<String, String> values);
    }

    public interface LifecycleListener {
        void onStart();

        void onStop();
    }

    public volatile long timeoutMillis;
    public volatile boolean syncEnabled;
    public volatile SyncConfig config;
    public final Set<String> keys = new HashSet<>();
    public final List<ErrorListener> infoListeners = new CopyOnWriteArrayList<>();
    public final List<ResultListener> resultListeners = new CopyOnWriteArrayList<>();
    public final Map<String, List<ErrorListener>> changeListenersByName = new HashMap<>();
    public final Map<String, List<ResultListener>> resultListenersByName = new HashMap<>();

    public static File getSettingsFile(String name) {
        return new File(new File(SdkFacade.getContext().getFilesDir(), "props"), name);
    }

    // The file's bytes: the synced copy, else the bundled asset, else null.
    private static byte[] read(String name, boolean withAsset) {
        Context context = SdkFacade.getContext();
        if (context == null || name == null || name.isEmpty()) {
            return null;
        }
        File file = getSettingsFile(name);
        try (InputStream in = file.isFile() ? new FileInputStream(file) : (withAsset ? context.getAssets().open(name) : null)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private static Properties load(String name) {
        Properties props = new Properties();
        byte[] data = read(name, true);
        if (data != null) {
            try {
                props.load(new ByteArrayInputStream(data));
            } catch (Exception ignored) {
            }
        }
        return props;
    }

    public static String getStringWithDefault(String name, String key, String defaultValue) {
        String value = load(name).getProperty(key);
        return value != null ? value : defaultValue;
    }

    public static String getString(String name, String key) {
        return getStringWithDefault(name, key, null);
    }

    // A key read without a file name: the first synced settings file that holds it.
    public static String find(String key) {
        Context context = SdkFacade.getContext();
        File[] files = context == null ? null : new File(context.getFilesDir(), "props").listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(".prop")) {
                String value = load(file.getName()).getProperty(key);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    public static int getInt(String key, int defaultValue) {
        try {
            String value = find(key);
            return value != null ? Integer.parseInt(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            String value = find(key);
            return value != null ? Long.parseLong(value.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // A synced file's content (no asset fallback: the callers fall back to their asset themselves).
    public final InputStream openStream(String name) {
        byte[] data = read(name, false);
        return data != null ? new ByteArrayInputStream(data) : null;
    }

    public final void openStream(SyncConfig syncConfig) {
        this.config = syncConfig;
    }

    public final void syncKeys(String... names) {
        synchronized (keys) {
            keys.addAll(Arrays.asList(names));
        }
    }

    public final void bindInfoSetter(ErrorListener listener) {
        infoListeners.add(listener);
    }

    public final void bindDeviceInfo(ResultListener listener) {
        resultListeners.add(listener);
    }

    public final void setTimeoutMillis(long millis) {
        this.timeoutMillis = millis;
    }

    public final void setSyncEnabled(boolean enabled) {
        this.syncEnabled = enabled;
    }

    public final boolean isSyncEnabled() {
        return syncEnabled;
    }

    public final void syncWithErrors(ErrorListener listener, String... names) {
        synchronized (changeListenersByName) {
            for (String name : names) {
                List<ErrorListener> list = changeListenersByName.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    changeListenersByName.put(name, list);
                }
                list.add(listener);
            }
        }
    }

    public final void syncWithResults(ResultListener listener, String... names) {
        synchronized (resultListenersByName) {
            for (String name : names) {
                List<ResultListener> list = resultListenersByName.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    resultListenersByName.put(name, list);
                }
                list.add(listener);
            }
        }
    }

    // Keeps a file's new content and tells who listens for it; a "*.prop" file's listeners get its values.
    public final boolean store(String name, byte[] content) {
        File file = getSettingsFile(name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (Exception e) {
            return false;
        }
        List<ErrorListener> changed = new ArrayList<>(infoListeners);
        synchronized (changeListenersByName) {
            List<ErrorListener> list = changeListenersByName.get(name);
            if (list != null) {
                changed.addAll(list);
            }
        }
        for (ErrorListener listener : changed) {
            listener.onError(name);
        }
        if (name.endsWith(".prop")) {
            Map<String, String> values = new HashMap<>();
            Properties props = load(name);
            for (String key : props.stringPropertyNames()) {
                values.put(key, props.getProperty(key));
            }
            List<ResultListener> results = new ArrayList<>(resultListeners);
            synchronized (resultListenersByName) {
                List<ResultListener> list = resultListenersByName.get(name);
                if (list != null) {
                    results.addAll(list);
                }
            }
            for (ResultListener listener : results) {
                listener.onResult(name, values);
            }
        }
        return true;
    }
}
