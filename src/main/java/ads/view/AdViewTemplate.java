/*
 * Ad view that fixes the listener type to AdListenerBase and adds dismiss and StatusProbe
 * reporting.
 */
package ads.view;

import ads.listener.AdListenerBase;
import app.check.api.StatusProbe;

public abstract class AdViewTemplate<T> extends AdViewBase<AdListenerBase, Object> implements StatusProbe {
    public abstract void dismiss();
}
