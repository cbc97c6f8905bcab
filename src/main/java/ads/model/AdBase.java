/*
 * Base of the ad objects. It holds a key, a typed AdRecord and app details that are looked up
 * lazily through a loader factory. getAdapterOptional looks the details up, caches them and copies
 * package and version into the record. isBlocked combines a block rule with a status report.
 */
package ads.model;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.HashSet;

import ads.loader.AdLoaderFactory;
import ads.predicate.AdBlockRules;
import app.check.impl.StatusReporter;
import app.info.AppInfo;
import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/**
 广告统一抽象
 */
public abstract class AdBase<Parmeter extends AdRecord> {
    public String key;
    public String name;
    public AppInfo appInfo;
    public Parmeter record;
    public Long cacheDuration;
    public Long loadedAt;

    public AdBase() {
        new HashSet<>();
        new HashSet<>();
    }

    @CallSuper
    public boolean isBlocked() {
        // This short-circuits. The status report is made only when the block rules have not
        // already blocked the key, and the report's boolean result then decides.
        return AdBlockRules.getInstance().isBlocked(this.key) || StatusReporter.getInstance(SdkFacade.getContext()).reportEvent(this.key, StringDecoder.decode("LBcRFioBTR8RNhMVBwQHFw=="));
    }

    @Deprecated
    @Nullable
    public AppInfo getAdapterDeprecated() {
        return this.getAdapterOptional().orNull();
    }

    @NonNull
    public Optional<AppInfo> getAdapterOptional() {
        // A failed lookup leaves appInfo null, so the factory is asked again on the next call.
        // Once the details are found they are not refreshed.
        if (this.appInfo == null) {
            Optional<AppInfo> optional = getLoaderFactory().getAdapter(this);
            if (optional.isPresent()) {
                final AppInfo info = optional.get();
                final Parmeter current = this.record;
                if (current != null) {
                    current.packageName = info.packageName;
                    current.versionName = info.versionName;
                    current.versionCode = info.versionCode;
                }
                this.appInfo = info;
            }
        }
        return Optional.fromNullable(this.appInfo);
    }

    @NonNull
    public Optional<String> getTitleOptional() {
        final Parmeter current = this.record;
        if (current != null) {
            return Optional.fromNullable(current.title);
        }
        return Optional.absent();
    }

    @NonNull
    public AdLoaderFactory<?> getLoaderFactory() {
        return AdLoaderFactory.DEFAULT;
    }

    public abstract String getName();
}
