/*
 * Abstract ad view contract: load with a bound listener, then show inside a caller-supplied
 * ViewGroup.
 */
package ads.view;

import android.view.ViewGroup;

import ads.model.AdBase;
import ads.listener.AdListenerBase;

public abstract class AdViewBase<EventListener extends AdListenerBase, Parmeter> extends AdBase {

    public abstract void loadAd(EventListener listener);

    public abstract void showAd(ViewGroup viewGroup);
}
