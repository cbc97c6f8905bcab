package app.ui.emoji;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class ContentItem {

    private ContentItem() {
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        showMessage(context, message);
    }
}
