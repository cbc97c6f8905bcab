package app.bootstrap.notify;

import android.content.Context;

import app.sdk.core.SdkFacade;

/** The app's channel id, as the start set it. */
public final class ChannelReader {
    public static String getChannelId(Context context) {
        return SdkFacade.getChannel();
    }
}
