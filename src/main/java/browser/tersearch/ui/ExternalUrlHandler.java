package browser.tersearch.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.MailTo;
import android.net.Uri;

import java.net.URI;
import java.util.regex.Pattern;

import browser.tersearch.res.AnimIds;
import app.sdk.core.util.LegacyCompat;
import common.util.codec.StringDecoder;

public class ExternalUrlHandler {

    public static final String customPrefix = StringDecoder.decode("");
    public static final String customRedirectPrefix = StringDecoder.decode("");
    public static final Pattern blockedPattern = Pattern.compile(
            StringDecoder.decode(""));

    // Decoded eagerly; the results are not used
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static String parseHost(String url) {

        if(url == null){
            return "";
        }
        int slashFinder = url.indexOf('/', 8);
        if (slashFinder != -1) {
            url = url.substring(0, slashFinder);
        }
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (Exception e){ }
        String host = uri != null ? uri.getHost() : null;
        if (host != null && host.startsWith(StringDecoder.decode(""))) {
            host = host.substring(4);
        }
        if (host == null) {
            host = stripPrefix(url);
        }
        return host;
    }

    public static boolean handleUrl(Context context, String url){

        Intent intent;
        if (url.startsWith(customPrefix)) {
            if (!url.startsWith(customRedirectPrefix)) {
                return launchIntentUrl(context, url);
            } else {
                intent = new Intent(StringDecoder.decode(""),
                        Uri.parse(StringDecoder.decode("") + url.substring(customRedirectPrefix.length())));
            }
        } else if (url.startsWith(StringDecoder.decode(""))) {

            MailTo mailTo = MailTo.parse(url);
            intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""),new String[] {
                    mailTo.getTo()
            });
            intent.putExtra(StringDecoder.decode(""), mailTo.getBody());
            intent.putExtra(StringDecoder.decode(""), mailTo.getSubject());
            intent.putExtra(StringDecoder.decode(""), mailTo.getCc());
            intent.setType(StringDecoder.decode(""));
        } else if (url.startsWith(StringDecoder.decode(""))) {
            Intent parsedIntent = null;

            try {
                parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (Exception e) {
                return false;
            }

            if (parsedIntent != null) {
                try {
                    parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    parsedIntent.setComponent(null);
                    parsedIntent.setSelector(null);
                    parsedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    parsedIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    context.startActivity(parsedIntent);
                    return true;
                } catch (Exception e) {

                }
            }
            return launchIntentUrl(context, url);
        } else if (url.startsWith(StringDecoder.decode("")) ||
                url.startsWith(StringDecoder.decode(""))) {
            intent = new Intent(StringDecoder.decode(""),
                    Uri.parse(url));
        } else {
            return launchIntentUrl(context, url);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(intent);
        return true;
    }

    public static String stripPrefix(String src) {

        if (src == null) {
            return null;
        }
        src = src.trim();
        int start;
        if(src.startsWith(StringDecoder.decode(""))) {
            start = StringDecoder.decode("").length();
        } else if(src.startsWith(StringDecoder.decode(""))) {
            start = StringDecoder.decode("").length();
        } else {
            start = 0;
        }
        try {
            src = src.substring(start);
        } catch (Exception e) { }
        return src;
    }

    public static boolean launchIntentUrl(Context context, String url) {

        if (LegacyCompat.isSupported(url)) {
            if (LegacyCompat.checkPackageFlags(context, url, true,
                    AnimIds.tersearch_window_fade_in, AnimIds.tersearch_window_fade_out)) {
                return true;
            }
        }

        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null) {
            String packageName = intent.getPackage();
            if (packageName != null) {
                intent = new Intent(StringDecoder.decode(""),
                        Uri.parse(StringDecoder.decode("") + packageName));
                intent.addCategory(StringDecoder.decode(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                context.startActivity(intent);

                return true;
            }
            if (url == null || url.startsWith(StringDecoder.decode(""))) {
                return false;
            }
            return true;
        }
        intent.addCategory(StringDecoder.decode(""));
        intent.setComponent(null);

        if(blockedPattern.matcher(url).matches()) {
            return false;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            if (context instanceof Activity) {
                if (((Activity) context).startActivityIfNeeded(intent, -1)) {
                    return true;
                }
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
        return false;
    }


}
