/*
 * Ad callback pair covering dismissal and errors described by a TypeInfo value.
 */
package ads.listener;

import app.ui.TypeInfo;

public interface AdEventListener {
    void onAdDismissed();
    void onAdError(TypeInfo typeInfo);
}
