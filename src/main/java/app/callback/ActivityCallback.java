/*
 * Callback contract, serializable, that receives an Activity once one is available.
 */
package app.callback;

import android.app.Activity;

import java.io.Serializable;

public interface ActivityCallback extends Serializable {
    void onActivityReady(Activity activity);
}
