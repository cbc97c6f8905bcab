package app.net.cookie;

import android.content.Context;
import android.text.TextUtils;

import app.account.sdk.config.DeviceInfo;
import app.sdk.core.store.BaseCookieStore;
import common.util.codec.StringDecoder;

public class TokenCookieStore extends BaseCookieStore {

    private static final String name = StringDecoder.decode("");
    public static final String hostKey = StringDecoder.decode("");
    public static TokenCookieStore instance;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public TokenCookieStore(Context context, boolean debug) {
        super(context, name, StringDecoder.decode(""), debug);
    }

    public static TokenCookieStore getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenCookieStore.class) {
                if (instance == null) {
                    instance = new TokenCookieStore(context.getApplicationContext(), DeviceInfo.isDebug());
                }
            }
        }
        return instance;
    }

    @Override
    public String resolveToken() {
        String sessionToken = DeviceInfo.getInstance().getSessionToken();
        if (!TextUtils.isEmpty(sessionToken)) {
            return sessionToken;
        }
        String host = DeviceInfo.getInstance().getHost();
        return resolveValue(hostKey, host);
    }
}
