/*
 * Progress hooks that VipManager.login forwards: start, a success message, then finish.
 */
package camera.core.common;

import androidx.annotation.NonNull;

public interface LoadCallback {

    void onStart();

    void onSuccess(@NonNull String msg);

    void onFinish();
}
