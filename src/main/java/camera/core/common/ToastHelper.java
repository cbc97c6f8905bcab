/*
 * Shows the message through ContentItem.showMessage; the duration argument is not passed on.
 */
package camera.core.common;

import android.content.Context;

import app.ui.emoji.ContentItem;

public class ToastHelper {

    public static void showToast(Context context, String message, int duration) {
        ContentItem.showMessage(context, message);
    }

}
