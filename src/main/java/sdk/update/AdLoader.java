package sdk.update;

import android.content.Context;

// Run after an update's cleanup (UpdateReceiver.scheduleInstallCleanup).
public interface AdLoader {
    void clear(Context context);
}
