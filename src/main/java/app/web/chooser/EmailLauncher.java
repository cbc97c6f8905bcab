package app.web.chooser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands an address to the user's mail app.
 */
public class EmailLauncher {

    public static void sendEmail(Context context, String recipient) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
