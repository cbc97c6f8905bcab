package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.download.cache.AbstractDownloader;
import core.notify.UpdateNotifier;
import sdk.update.AdCallback;
import sdk.update.AdLoader;
import sdk.update.download.CacheCleaner;
import sdk.update.model.UpdateInfo;

/**
 * The app update's configuration (AdProviderConfig is the app's): its look, its downloader, the update
 * site, and the hooks that UpdateReceiver asks for.
 */
public abstract class AdProvider {

    public abstract int getThemeColor();

    public abstract Drawable getBackground(Context context);

    public abstract AbstractDownloader createDownloader();

    public abstract String getOfficialUrl();

    public abstract boolean isEnabled(Context context);

    public abstract AdCallback getAdCallback();

    // After a finished update's cleanup: the update notification goes.
    public AdLoader getAdLoader() {
        return new AdLoader() {
            @Override
            public void clear(Context context) {
                UpdateNotifier.clear(context, null);
            }
        };
    }

    public CacheCleaner getCacheCleaner() {
        return new CacheCleaner();
    }

    // Whether the app takes the update in its own way instead of opening its link.
    public boolean shouldReload(Context context, UpdateInfo info) {
        return false;
    }

    public boolean isInstallAllowed(Context context) {
        return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
    }
}
