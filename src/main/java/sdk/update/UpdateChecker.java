package sdk.update;

import android.content.Context;

import sdk.update.model.UpdateInfo;
import sdk.update.receiver.UpdateReceiver;

// The update check that the main screen starts (OnStartCoroutine): asks the update server, through
// UpdateReceiver, whether a newer version of this app is out; the worker downloads it, and an update that is
// ready is handed to UpdateReceiver.tryInstallUpdate. No answer on the screen when there is none.
public final class UpdateChecker {
    public static void check() {
        final UpdateReceiver receiver = UpdateReceiver.getInstance();
        final Context context = receiver.getContext();
        receiver.checkForUpdate(context, context.getPackageName(), new BaseUpdateWorker(context, null) {
            @Override
            public void onUpdateReady(UpdateInfo info) {
                receiver.tryInstallUpdate(context, info);
            }
        }, null, new ContextCallback<Context>(context) {
            @Override
            public void onResult(Context host, Context result) {
            }
        });
    }
}
