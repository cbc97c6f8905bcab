package app.net.cookie;

import android.content.Context;

import app.account.provider.ProviderValueStore;
import common.util.codec.StringDecoder;

public class TokenReader {

    public static final String TOKEN_KEY;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        TOKEN_KEY = StringDecoder.decode("");
    }

    /**
     * 读取 Token
     */
    public static String getToken(Context context) {
        return ProviderValueStore.getValue(context, TOKEN_KEY);
    }
}
