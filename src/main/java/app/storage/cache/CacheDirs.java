package app.storage.cache;

import android.content.Context;

import java.io.File;

/** Where the SDK's cache directories are: the provider that the event hub sets at its start. */
public final class CacheDirs {
    public interface Provider {
        File resolve(Context context, String name);
    }

    public static volatile Provider provider;

    public static void setProvider(Provider p) {
        provider = p;
    }
}
