package app.tags.config;

import com.common.app.Attribution;

import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/**
 * The user's attribution as a status (0 organic, 1 non-organic, -1 not known yet), and the broadcast
 * action that tells of a change of it.
 */
public final class SettingsManager {
    public static final String prefsName = StringDecoder.decode("");

    public static int getStatus() {
        Attribution.Type type = Attribution.Companion.resolve(SdkFacade.getContext());
        return type == null ? -1 : type.ordinal();
    }
}
