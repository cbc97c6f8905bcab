package app.core.base.lifecycle;

import android.content.Context;

/**
 * A screen (activity or fragment) that callbacks and observers report to.
 */
public interface CommonView {
    Context getHostContext();
}
