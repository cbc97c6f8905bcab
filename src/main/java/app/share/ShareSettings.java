package app.share;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.core.store.BaseCookieStore;
import app.account.sdk.config.DeviceInfo;
import common.util.codec.StringDecoder;

public class ShareSettings extends BaseCookieStore {

    static {
        // decoded at class load; the value is not kept
        StringDecoder.decode("");
    }

    public static final String firstRelayKey = StringDecoder.decode("");
    public static final String secondRelayKey = StringDecoder.decode("");

    public static ShareSettings instance;

    public ShareSettings(Context context, boolean isDev) {
        super(context, StringDecoder.decode(""), StringDecoder.decode(""), isDev);
    }

    public static ShareSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareSettings.class) {
                if (instance == null) {
                    instance = new ShareSettings(context.getApplicationContext(), DeviceInfo.isDebug());
                }
            }
        }
        return instance;
    }

    public boolean isFirstRelayEnabled() {
        String val = getString(firstRelayKey, StringDecoder.decode(""));
        if (!TextUtils.isEmpty(val)) {
            return StringDecoder.decode("").equals(val);
        }
        return false;
    }

    public boolean isSecondRelayEnabled() {
        String val = getString(secondRelayKey, StringDecoder.decode(""));
        if (!TextUtils.isEmpty(val)) {
            return StringDecoder.decode("").equals(val);
        }
        return false;
    }

}
