package app.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import chat.core.feature.router.DeepLinkRouter;

/**
 * Takes a deep link (from DeepLinkHolder's launcher or from outside the app) and starts the screen that
 * RouteTable names for its path, with the link's query parameters as extras.
 */
public final class DeepLinkRouterActivity extends Activity {
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent routed = DeepLinkRouter.INSTANCE.routeIntent(this, getIntent());
        if (routed != null) {
            startActivity(routed);
        }
        finish();
    }

    public static final class Companion {
        public final boolean navigate(Context context, String route, int flags, String url, boolean isVip) {
            Intent intent = new Intent(context, DeepLinkRouterActivity.class);
            intent.setData(Uri.parse(route));
            if (flags != -1) {
                intent.addFlags(flags);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
