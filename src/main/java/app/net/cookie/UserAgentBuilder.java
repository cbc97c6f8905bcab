package app.net.cookie;

import android.os.Build;

import java.util.Locale;

import common.util.codec.StringDecoder;

// 生成 userAgent
public class UserAgentBuilder {

    public static String cachedUserAgent;

    /**
     * 过滤非打印字符
     */
    public static String stripNonPrintable(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch >= 0x20 && ch <= 0x7E)
                sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * 生成并缓存 userAgent
     */
    public static synchronized String getUserAgent() {
        String userAgent = cachedUserAgent;
        if (userAgent != null)
            return userAgent;

        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        String version = Build.VERSION.RELEASE;
        if (version.length() > 0)
            sb.append(version);
        else
            sb.append(StringDecoder.decode(""));

        sb.append(StringDecoder.decode(""));
        sb.append(Locale.getDefault().toString());

        sb.append(StringDecoder.decode(""));
        String model = Build.MODEL;
        if (model.length() > 0)
            sb.append(model);
        sb.append(StringDecoder.decode(""));
        sb.append(Build.ID);
        sb.append(StringDecoder.decode(""));
        cachedUserAgent = stripNonPrintable(sb.toString());
        return cachedUserAgent;
    }
}
