/*
 * Wraps a NativeAdPresenter and binds it into a container described by RenderOptions, and also
 * observes a java.util.Observable so that a matching key notification destroys the presenter. A
 * bind proceeds only if the view is not blocked (by ConfigGate or the presenter), not hidden
 * (presenter missing or destroyed) and GlobalConfig.isAvailable is false. After binding, the CTA
 * effect text is refreshed from the presenter title and each registered ViewPlugin gets onPrepare.
 * process hands a dismissal callback to every plugin and then to the presenter.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.diversion.utility.ui.AnimationEffectButton;

import ads.listener.AdDismissedCallback;
import ads.model.ConfigGate;
import ads.nativead.NativeAdPresenter;
import ads.nativead.NativeViewHolder;

import common.util.codec.StringDecoder;

public class TextObserverView extends ConfigGate implements Observer {

    /**
     * Compared against update notifications; separate from getKey, which reads the presenter's
     * key.
     */
    public String key;
    /**
     * Set true at construction; while false, update ignores every notification.
     */
    public boolean active;
    public NativeAdPresenter itemHolder;


    public TextObserverView(Context context, NativeAdPresenter provider) {
        StringDecoder.decode("JgMOGEUrDwILBQ4kCg==");
        this.active = true;
        context.getApplicationContext();
        this.itemHolder = provider;
    }

    /**
     * Has an effect only when both presenter and holder exist and the CTA view is an
     * AnimationEffectButton; its effect text becomes the title, or "" when there is none.
     */
    public final void refreshButtonEffect() {
        if (itemHolder != null && itemHolder.getHolderInstance() != null) {
            TextView cta = itemHolder.getHolderInstance().ctaView;
            if (cta instanceof AnimationEffectButton) {
                ((AnimationEffectButton) cta).setEffectText(getKeyText());
            }
        }
    }

    public void bindView(@NonNull RenderOptions options) {
        bindViewInternal(options, null, "");
    }

    public String getKeyText() {
        if (itemHolder != null && !TextUtils.isEmpty(itemHolder.getSafeTitle())) {
            return itemHolder.getSafeTitle();
        } else {
            return "";
        }
    }

    /**
     * Once destroyPresenter has run, this reads true, so bindViewInternal exits early from then
     * on.
     */
    public boolean isHidden() {
        return itemHolder == null || itemHolder.isDestroyed();
    }


    public void bindViews(@NonNull RenderOptions options, @NonNull List<View> clickableViews) {
        bindViewInternal(options, clickableViews, "");
    }

    @Override
    public String getKey() {

        return itemHolder == null ? "" : itemHolder.key;
    }


    /**
     * Gate order: blocked, hidden, global flag; any of them returns before NativeViewHolder.bind,
     * so no plugin is told about the attempt.
     */
    public void bindViewInternal(@NonNull RenderOptions options, @NonNull List<View> clickableViews, String clickType) {
        if (isBlocked()) {
            return;
        }
        if (isHidden()) {
            return;
        }
        if (GlobalConfig.isAvailable()) {
            return;
        }
        NativeViewHolder holder = NativeViewHolder.bind(options.container, options);
        if (itemHolder != null) {
            // Stamps the click type on the presenter's record before bindView, so bind-time code
            // sees the source; both public wrappers pass "".
            if(itemHolder.record != null){
                itemHolder.record.setSource(clickType);
            }
            itemHolder.bindView(holder, clickableViews);
        }
        refreshButtonEffect();
        // Runs only after the presenter has bound and the CTA text is set, so plugins see the
        // finished view; the list comes from the shared ObserverRegistry.
        for (ViewPlugin adViewAssist : ObserverRegistry.getInstance().getObservers()) {
            adViewAssist.onPrepare(this, options, clickableViews);
        }
    }

    /**
     * Reacts only to a non-empty String argument equal to this view's key field; anything else, or
     * an inactive view, is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!active) {
            return;
        }

        String key = null;
        if (arg instanceof String) {
            key = (String) arg;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.key.equals(key)) {
            destroyPresenter();
        }
    }

    public String getDescription(){
        if(itemHolder != null && !TextUtils.isEmpty(itemHolder.name)){
            return itemHolder.name;
        }
        return "";
    }

    /**
     * Destroys the presenter; the view then reads as hidden and later binds are skipped.
     */
    public void destroyPresenter() {
        // A second call returns here because the presenter already reports destroyed.
        if (isHidden()) {
            return;
        }
        if (itemHolder != null) {
            itemHolder.destroy();
        }
    }

    /**
     * The ConfigGate check comes first; with no presenter only that check decides.
     */
    @Override
    public boolean isBlocked() {
        if (super.isBlocked()) {
            return true;
        }
        if (itemHolder == null) {
            return false;
        }
        return itemHolder.isBlocked();
    }

    public NativeAdPresenter getViewHolder() {
        return itemHolder;
    }

    /**
     * Each plugin's onProcess is called with the current title as clickText; the callback passed
     * to the presenter is the argument as given.
     */
    public void process(@Nullable AdDismissedCallback callback) {
        for (ViewPlugin itemInterceptor : ObserverRegistry.getInstance().getObservers()) {
            itemInterceptor.onProcess(this, callback, getKeyText());
        }
        if (itemHolder != null) {
            itemHolder.setDismissedCallback(callback);
        }
    }

}
