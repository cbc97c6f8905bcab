/*
 * Base class for loaders that read a JSON array of objects and keep one parsed item per object in
 * a shared list. The constructor creates the list and then calls loadConfig, which reads the
 * stream SyncFacade opens for getFileName(). Only if the list is still empty afterwards does it
 * read the bundled asset with the same name. Each array goes to parseArray, which calls the
 * subclass's parseItem for every object element. Because loading runs inside the base constructor,
 * subclass instance fields are not yet initialized when getFileName and parseItem are first
 * called.
 */
package base.core.config;

import android.content.Context;
import android.content.res.AssetManager;

import app.settings.keys.SyncFacade;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonConfigLoader<T> {
    public abstract String getFileName();

    public abstract T parseItem(JSONObject json);

    public JsonConfigLoader() {
        // The list must exist before loadConfig runs, since parseArray adds to it.
        this.items = new ArrayList<>();
        this.loadConfig();
    }

    public final ArrayList<T> getItems() {
        return this.items;
    }

    // Prefers the stream from SyncFacade and falls back to the bundled asset when nothing was parsed.
    public final void loadConfig() {
        Context context = CameraApp.Companion.getContext();
        // A null stream skips straight to the asset fallback.
        InputStream inputStream = SyncFacade.INSTANCE.openStream(getFileName());
        if (inputStream != null) {
            try {
                String text = readStream(inputStream);
                JSONArray jsonArray = new JSONArray(text);
                // Any read or parse exception is swallowed, and items parsed before the failure
                // stay; for example, if the third object throws, the first two remain, and the
                // asset is then skipped because the list is no longer empty.
                this.parseArray(jsonArray);
            } catch (Exception e) {
                // ignored, the bundled asset is tried below
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // A failure while closing is rethrown unchecked and leaves loadConfig, and so
                    // the constructor, before the asset fallback is tried.
                    throw sneakyThrow(e);
                }
            }
        }

        try {
            // The fallback is chosen by emptiness alone, so a synced "[]" or an array with no
            // object elements also leads to the asset being read.
            if (this.items.isEmpty()) {
                String text = readAsset(getFileName(), context);
                JSONArray jsonArray = new JSONArray(text);
                this.parseArray(jsonArray);
            }
        } catch (Exception e) {
            // ignored, the list stays empty
        }

    }

    //读取文件并存储到内存中
    public final String readAsset(String fileName, Context context) {
        // Lines are joined without separators. A failed open or read prints the stack trace and
        // returns whatever was read, possibly "", which then fails JSONArray parsing in loadConfig
        // and leaves the list empty.
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager assets = context.getAssets();
            InputStream inputStream = assets.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            while(true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                stringBuilder.append(line);
            }
        } catch (IOException e) {

            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        // Reading continues only while ready() reports input available without blocking, and lines
        // are joined without separators.
        while(reader.ready()) {
            stringBuilder.append(reader.readLine());
        }
        return stringBuilder.toString();
    }

    //解析类
    public void parseArray(JSONArray array) {
        // Elements that are not objects are skipped, and items are appended rather than replaced;
        // for example, [{"a":1}, 5, {"b":2}] adds two items, and calling this twice without
        // clearing doubles them.
        int index = 0;

        for(int length = array.length(); index < length; ++index) {
            JSONObject object = array.optJSONObject(index);
            if (object != null) {
                T item = this.parseItem(object);
                this.getItems().add(item);
            }
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast lets the original IOException propagate as is.
        throw (E) thrown;
    }

    /**
     * Public and mutable; getItems returns this same list, so changes made by callers are seen by
     * the loader.
     */
    public ArrayList<T> items;
}
