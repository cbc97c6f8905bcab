package ads.loader;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import ads.model.AdBase;
import app.info.AppInfo;

/**
 * Stand-in for the mediation SDK's ad loader factory: no ad network adapter is loaded, so an ad
 * has no adapter details (as with an empty fill).
 */
public class AdLoaderFactory<T> {
    public static final AdLoaderFactory<Object> DEFAULT = new AdLoaderFactory<>();

    @NonNull
    public Optional<AppInfo> getAdapter(AdBase<?> ad) {
        return Optional.absent();
    }
}
