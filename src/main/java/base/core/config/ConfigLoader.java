/*
 * Base for loaders that build a typed config of type T from JSON text. Construction runs
 * loadConfig, which first reads a stream from SyncFacade named by getAssetName. If that leaves no
 * config, it reads the bundled asset of the same name. Each text is parsed to a JSONObject and
 * passed through loadFromJson to the subclass's parseConfig, whose result lands in the public
 * config field. Read and parse failures are swallowed, so config stays null.
 */
package base.core.config;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings.keys.SyncFacade;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public abstract class ConfigLoader<T> {

    @Nullable
    public T config;

    /**
     * This runs before any subclass constructor body or field initializer, so getAssetName and
     * parseConfig overrides run on a partly built object and must not depend on subclass instance
     * fields.
     */
    public ConfigLoader(){
        loadConfig();
    }

    public abstract String getAssetName();

    @Nullable
    public abstract T parseConfig(@NonNull JSONObject json);

    public final void setConfig(@Nullable T config) {
        this.config = config;
    }

    @NonNull
    public final String readStream(@NonNull InputStream inputStream)
            throws IOException {
        StringBuilder out = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        // Line breaks are dropped as lines are appended, and reading goes on only while ready()
        // reports input. The stream stays open for the caller to close.
        while (reader.ready()) {
            out.append(reader.readLine());
        }
        return out.toString();
    }

    public final void loadFromJson(@NonNull JSONObject json) {
        setConfig(parseConfig(json));
    }

    @NonNull
    public final String readAsset(@NonNull String assetName, Context context) {
        StringBuilder out = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(assetName)));
            String line;
            // On an IOException the stack trace is printed and whatever text was read so far,
            // often empty, is returned.
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    @Nullable
    public final T getConfig() {
        return config;
    }

    // Reads the config from the provided stream first and falls back to the bundled asset.
    public final void loadConfig() {
        Context context = CameraApp.Companion.getContext();
        InputStream configInputStream = SyncFacade.INSTANCE.openStream(getAssetName());
        try {
            if (configInputStream != null) {
                String configJsonString = readStream(configInputStream);
                if (!configJsonString.isEmpty()) {
                    JSONObject configJsonObject = new JSONObject(configJsonString);
                    loadFromJson(configJsonObject);
                }
            }
        } catch (Exception ignored) {
        } finally {
            // A failure to close is rethrown unchecked through sneakyThrow, unlike read and parse
            // failures, which the empty catch discards.
            if (configInputStream != null) {
                try {
                    configInputStream.close();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        try {
            // The asset is read if the stream was missing, empty or unparsable, or if it parsed to
            // null. On a repeated call with no stream, a config from earlier is kept and the asset
            // is skipped.
            if (getConfig() == null) {
                String configString = readAsset(getAssetName(),context);
                if (!configString.isEmpty()) {
                    JSONObject configObject = new JSONObject(configString);
                    loadFromJson(configObject);
                }
            }
        } catch (Exception ignored) {}
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // method never returns; its return type only lets the caller write throw.
        throw (E) thrown;
    }
}
