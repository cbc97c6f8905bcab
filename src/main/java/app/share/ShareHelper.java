package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import org.n.share.sms.ui.FBShareActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.sdk.core.util.AppInstallInfo;
import app.account.sdk.config.DeviceInfo;
import app.core.share.handler.SmsShareHandler;
import app.core.share.handler.IntentShareHandler;
import app.core.share.handler.ShareHandler;
import common.util.codec.StringDecoder;

public class ShareHelper {

    public static class ShareOptions {

        public String prefix;

        public String body;

        public String text;

        public String tag;

        public Context context;

        public Uri imageUri;

        public String packageName;

        public FallbackListener fallbackListener;

        public ShareOptions(Context ctx) {
            this.context = ctx;
        }

        public ShareOptions withPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public ShareOptions withText(String text) {
            this.text = text;
            return this;
        }

        public String buildText() {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(prefix)) {
                sb.append(prefix);
            }
            if (!TextUtils.isEmpty(body)) {
                sb.append(body);
            }
            if (!TextUtils.isEmpty(tag)) {
                sb.append(StringDecoder.decode(""));
                sb.append(tag);
                sb.append(StringDecoder.decode(""));
            }
            return sb.toString();
        }

        public ShareOptions withPackage(String pkgName) {
            this.packageName = pkgName;
            return this;
        }

        public ShareOptions withBody(String body) {
            this.body = body;
            return this;
        }

        public ShareOptions withFallbackListener(FallbackListener fallbackListener) {
            this.fallbackListener = fallbackListener;
            return this;
        }

        public ShareOptions withTag(String tag) {
            this.tag = tag;
            return this;
        }

    }

    public ShareOptions options;

    public ShareHandler shareHandler;

    public ShareHelper(ShareOptions options) {
        this.options = options;
    }

    public static void share(ShareOptions opts) {
        ShareHelper helper = new ShareHelper(opts);
        helper.dispatch();
    }

    public static ShareOptions createOptions(Context ctx) {
        return new ShareOptions(ctx);
    }

    // Puts a subject, a text and files (by path, shared through the app's FileProvider) into a send intent.
    public static void attachFiles(Context context, String subject, String text, List<String> paths, Intent intent) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(context, context.getPackageName(), new File(path)));
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public final void handleNoApp() {

        // try and notify the user the app is not installed
        if (TextUtils.equals(options.packageName, StringDecoder.decode(""))
                && !AppInstallInfo.isPackageInstalled(options.context, StringDecoder.decode(""))) {
            DeviceInfo.getErrorReporter().report(options.context.getApplicationContext(), -4116, options.context.getResources().getString(StringRes.invite_friend_no_app));
            if (options.fallbackListener != null) {
                options.fallbackListener.onNotInstalled(options.context.getApplicationContext(), options.packageName);
            }
            return;
        }

        FBShareActivity.setShareData(this);
        FBShareActivity.launch(options.context);
    }

    public void deliverResult(int requestCode, int resultCode, Intent data) {
        if (shareHandler != null) {
            shareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatch() {

        if (options == null) {
            return;
        }

        if (options.context == null) {
            return;
        }

        if (TextUtils.isEmpty(options.packageName)) {
            shareHandler = new IntentShareHandler(options);
        } else if (StringDecoder.decode("").equals(options.packageName)
                && ShareSettings.getInstance(options.context).isFirstRelayEnabled()) {
            handleNoApp();
            return;
        } else if (StringDecoder.decode("").equals(options.packageName)
                && ShareSettings.getInstance(options.context).isSecondRelayEnabled()) {
            handleNoApp();
            return;
        } else if (StringDecoder.decode("").equals(options.packageName)) {
            shareHandler = new SmsShareHandler(options);
        } else {
            if (!AppInstallInfo.isPackageInstalled(options.context, options.packageName)) {
                // notify the user that the app is not installed
                DeviceInfo.getErrorReporter().report(options.context.getApplicationContext(), -4116, options.context.getResources().getString(StringRes.invite_friend_no_app));
                if (options.fallbackListener != null) {
                    options.fallbackListener.onNotInstalled(options.context.getApplicationContext(), options.packageName);
                }
            } else {
                shareHandler = new IntentShareHandler(options);
            }
        }

        if (shareHandler != null) {
            try {
                shareHandler.execute();
            } catch (Exception e) {
                try {
                    new IntentShareHandler(options).execute();
                } catch (Exception e2) {
                }
            }
        }

    }

}
