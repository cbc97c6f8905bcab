package app.base.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of string resources. */
public final class ToastUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
