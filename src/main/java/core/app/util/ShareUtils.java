package core.app.util;

import android.content.Context;
import android.content.Intent;

// Shares a picture by its address through the system's share sheet.
public final class ShareUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void shareImage(Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            Intent chooser = Intent.createChooser(intent, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
