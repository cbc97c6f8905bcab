/*
 * Gives callers one ad object whichever implementation holds it: one of the four ad fields is set,
 * along with optional listeners, and each method checks them in the fixed order presenterAd,
 * typedAd, nativeAd, templateAd. If none is set, lookups fall back to an empty name, absent status
 * or false.
 */
package ads.cache;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import ads.model.AdBase;
import ads.nativead.NativeAdPresenter;
import ads.presenter.AdPresenterBase;
import ads.view2.AdViewTyped;
import ads.view.AdViewTemplate;
import ads.listener.AdDismissListener;
import ads.listener.AdEventListener;
import app.check.api.StatusProbe;

// Wraps one of several ad implementations and delegates to the first one that is set.
public class AdContainer extends AdBase implements StatusProbe {
    public AdPresenterBase presenterAd;
    public AdViewTyped typedAd;
    public NativeAdPresenter nativeAd;
    public AdViewTemplate templateAd;
    public AdDismissListener dismissListener;
    public AdEventListener adListener;

    public AdDismissListener getListener() {
        return dismissListener;
    }

    /**
     * nativeAd has no branch here, so a container holding only a native ad shows nothing;
     * viewGroup reaches templateAd alone.
     */
    public void show(ViewGroup viewGroup) {
        if (presenterAd != null) {
            presenterAd.onShow();
        } else if (typedAd != null) {
            typedAd.onShow();
        } else if (templateAd != null) {
            templateAd.showAd(viewGroup);
        }
    }

    /**
     * Only the first non-null delegate is torn down and the ad fields stay set; the listeners are
     * cleared, so getListener and getAdListener return null afterwards.
     */
    public void destroy() {
        if (presenterAd != null) {
            presenterAd.onDestroy();
        } else if (typedAd != null) {
            typedAd.onDestroy();
        } else if (nativeAd != null) {
            nativeAd.destroy();
        } else if (templateAd != null) {
            templateAd.dismiss();
        }
        dismissListener = null;
        adListener = null;
    }

    @Override
    @NonNull
    public Optional<Integer> getStatusCode() {
        StatusProbe statusProbe = presenterAd;
        StatusProbe statusProbe2 = typedAd;
        StatusProbe statusProbe3 = nativeAd;
        StatusProbe statusProbe4 = templateAd;
        // For example, presenterAd null and typedAd set returns typedAd's code even if templateAd
        // is also set; all four null gives Optional.absent().
        return statusProbe != null ? statusProbe.getStatusCode() : statusProbe2 != null ? statusProbe2.getStatusCode() : statusProbe3 != null ? statusProbe3.getStatusCode() : statusProbe4 != null ? statusProbe4.getStatusCode() : Optional.absent();
    }

    public AdEventListener getAdListener() {
        return adListener;
    }

    @Override
    public String getName() {
        if (presenterAd != null) {
            return presenterAd.getName();
        }
        if (typedAd != null) {
            return typedAd.getName();
        }
        return nativeAd != null ? nativeAd.getName() : templateAd != null ? templateAd.getName() : "";
    }

    @Override
    public boolean isEnabled() {
        StatusProbe statusProbe = presenterAd;
        StatusProbe statusProbe2 = typedAd;
        StatusProbe statusProbe3 = nativeAd;
        StatusProbe statusProbe4 = templateAd;
        if (statusProbe != null) {
            return statusProbe.isEnabled();
        }
        if (statusProbe2 != null) {
            return statusProbe2.isEnabled();
        }
        if (statusProbe3 != null) {
            return statusProbe3.isEnabled();
        }
        if (statusProbe4 != null) {
            return statusProbe4.isEnabled();
        }
        return false;
    }

    public String getAdName() {
        // Reads each delegate's name field instead of calling getName(), so the result can differ
        // from getName when an implementation overrides that method.
        return presenterAd != null ? presenterAd.name : typedAd != null ? typedAd.name : nativeAd != null ? nativeAd.name : templateAd != null ? templateAd.name : "";
    }
}
