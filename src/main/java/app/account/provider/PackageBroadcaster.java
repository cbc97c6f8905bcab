package app.account.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用内广播
 *
 */
public abstract class PackageBroadcaster extends BroadcastReceiver {

    /**
     * 向本应用发送广播
     * @param action 广播Action
     */
    public static void sendPackageBroadcast(Context context, String action) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

}
