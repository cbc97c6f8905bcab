package app.callback.config;

import android.content.Context;

import org.json.JSONObject;

import app.share.FallbackListener;
import app.share.ShareHelper;

import common.util.codec.StringDecoder;

public class CrashConfigLoader {

    public Context context;

    public CrashConfigLoader(Context context) {
        this.context = context;
    }

    public void load(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        try {
            String pkg = jsonObject.optString(StringDecoder.decode(""));
            String prefix = jsonObject.optString(StringDecoder.decode(""));
            String body = jsonObject.optString(StringDecoder.decode(""));
            String tag = jsonObject.optString(StringDecoder.decode(""));
            String text = jsonObject.optString(StringDecoder.decode(""));

            ShareHelper.ShareOptions options = ShareHelper.createOptions(context);
            options.withPackage(pkg);
            options.withPrefix(prefix);
            options.withBody(body);
            options.withTag(tag);
            options.withText(text);

            options.withFallbackListener(new FallbackListener() {
                @Override
                public void onNotInstalled(Context context, String pkg) {

                }
            });

            ShareHelper.share(options);
        } catch (Exception e) {
        }
    }

}
