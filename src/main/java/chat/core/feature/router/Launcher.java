/*
 * Implements IntentHandler by passing each open call unchanged to DeepLinkRouterActivity's
 * navigate and returning its boolean result.
 */
package chat.core.feature.router;

import android.content.Context;

import app.voice.DeepLinkRouterActivity;

import lib.base.common.navigation.IntentHandler;

public final class Launcher implements IntentHandler {
    @Override
    public boolean open(Context context, String route, int flags, String url, boolean isVip) {
        return DeepLinkRouterActivity.Companion.navigate(context, route, flags, url, isVip);
    }
}
