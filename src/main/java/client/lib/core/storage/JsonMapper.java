package client.lib.core.storage;

import com.google.gson.Gson;

/** The one Gson that the wallpaper code reads its saved JSON settings with. */
public final class JsonMapper {
    private static final Gson GSON = new Gson();

    private JsonMapper() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
