package browser.tersearch.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.web.chooser.EmailLauncher;
import app.sdk.core.util.PackageStateCache;
import common.util.codec.StringDecoder;

public class UrlLauncher {

    public static boolean checkInstalled(Context ctx, String pkg) {
        return PackageStateCache.isEnabled(ctx, pkg);
    }

    public static boolean tryOpenIntentLink(Context ctx, String url) {
        String scheme = StringDecoder.decode("");
        String param1 = StringDecoder.decode("");
        String packageName = StringDecoder.decode("");
        return handleKeyedLink(ctx, url, scheme, param1, packageName);
    }

    public static boolean tryOpenSecondLink(Context ctx, String url) {
        String scheme = StringDecoder.decode("");
        String param1 = StringDecoder.decode("");
        String packageName = StringDecoder.decode("");
        return handleKeyedLink(ctx, url, scheme, param1, packageName);
    }

    public static boolean handleUrlOverride(Context ctx, WebView view, String url) {
        boolean handled = handleAnyLink(ctx, url)
                || handleEncodedLink(ctx, url)
                || tryOpenIntentLink(ctx, url)
                || tryOpenSecondLink(ctx, url)
                || handleLinkPrefix(ctx, url);
        if (handled && view != null)
            view.stopLoading();
        return handled;
    }

    public static void sendIntent(Context ctx, String message, String subject, Uri imageUri, String packageName) {
        final Intent sendIntent = new Intent(StringDecoder.decode(""));

        if (imageUri != null) {
            sendIntent.setType(StringDecoder.decode(""));
            sendIntent.putExtra(StringDecoder.decode(""), imageUri);
        } else {
            sendIntent.setType(StringDecoder.decode(""));
        }
        sendIntent.setPackage(packageName);

        if (!TextUtils.isEmpty(subject))
            sendIntent.putExtra(StringDecoder.decode(""),
                    subject);

        if (!TextUtils.isEmpty(message)) {
            sendIntent.putExtra(StringDecoder.decode(""),
                    message);
            if (imageUri != null) {
                sendIntent.putExtra(StringDecoder.decode(""),
                        message);
                sendIntent.putExtra(StringDecoder.decode(""),
                        message);
            }
        }

        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(sendIntent);
        } catch (Exception e) {
        }
    }

    @SuppressLint("LongLogTag")
    public static boolean handleEncodedLink(Context ctx, String url) {
        String payloadPrefix = StringDecoder.decode("");
        if (!url.startsWith(payloadPrefix)) return false;

        String packageName = StringDecoder.decode("");
        if (!checkInstalled(ctx, packageName)) return false;

        try {
            String payload = url.substring(21);
            String decoded = URLDecoder.decode(payload, StringDecoder.decode(""));
            sendIntent(ctx, decoded, "", null, packageName);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressLint("LongLogTag")
    public static boolean handleKeyedLink(Context ctx, String url,
                                          String queryContains, String pairSeparator, String packageName) {
        if (!checkInstalled(ctx, packageName)) return false;
        try {
            if (!url.contains(queryContains)) return false;
            String sepSplit = StringDecoder.decode("");
            String[] splitted = url.split(sepSplit);
            if (splitted != null && splitted.length == 2) {
                String[] pairs = splitted[1].split(StringDecoder.decode(""));
                for (int i = 0; i < pairs.length; i++) {
                    String pair = pairs[i];
                    if (!TextUtils.isEmpty(pair) && pair.startsWith(pairSeparator)) {
                        String payload = pair.substring(2);
                        try {
                            payload = URLDecoder.decode(payload, StringDecoder.decode(""));
                        } catch (Exception e) {
                        }
                        sendIntent(ctx, payload, "", null, packageName);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean handleLinkPrefix(Context ctx, String url) {
        String sourcePrefix = StringDecoder.decode("");
        if (url.startsWith(sourcePrefix)) {
            String targetPrefix = StringDecoder.decode("");
            String to = url.substring(targetPrefix.length());
            try {
                String recipient = URLDecoder.decode(to, StringDecoder.decode(""));
                EmailLauncher.sendEmail(ctx, recipient);
                return true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean handleAnyLink(Context ctx, String url) {
        String q1 = StringDecoder.decode("");
        String q2 = StringDecoder.decode("");
        String q3 = StringDecoder.decode("");

        String p1 = StringDecoder.decode("");
        String p2 = StringDecoder.decode("");
        String p3 = StringDecoder.decode("");

        String pkg = StringDecoder.decode("");

        return handleKeyedLink(ctx, url, q1, p1, pkg)
                || handleKeyedLink(ctx, url, q2, p2, pkg)
                || handleKeyedLink(ctx, url, q3, p3, pkg);
    }
}
