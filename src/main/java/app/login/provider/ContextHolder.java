package app.login.provider;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * [上下文持有]
 */
public class ContextHolder implements ContextProvider {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void startActivity(Intent intent) {

    }

    public void startActivityForResult(Intent intent, int requestCode) {

    }

    public void requestPermissions(@NonNull String[] permission, int requestCode) {

    }

}
