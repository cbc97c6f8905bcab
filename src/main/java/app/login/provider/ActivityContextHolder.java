package app.login.provider;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * [上下文持有]
 */
public class ActivityContextHolder implements ContextProvider {
    public Activity activity;

    public ActivityContextHolder(Context context) {
        this.activity = (Activity) context;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(final Intent intent, final int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(@NonNull String[] permission, int requestCode) {
        activity.requestPermissions(permission, requestCode);
    }

}
