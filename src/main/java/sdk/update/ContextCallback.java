package sdk.update;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

// A result handed over with a context: the one it was made with, or the activity it is delivered on.
public abstract class ContextCallback<T> {
    public final Context host;

    public ContextCallback(Context host) {
        this.host = host;
    }

    public abstract void onResult(Context context, T result);

    public void call(T result) {
        onResult(host, result);
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void deliverOnActivity(final Activity activity, final T result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onResult(activity, result);
            }
        });
    }
}
