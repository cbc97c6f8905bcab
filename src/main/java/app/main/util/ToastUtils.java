package app.main.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void show(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }
}
