package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog: hands the link to the Facebook app through Android's share intent
 * (so it shows only when that app is installed) and reports the outcome through the registered callback.
 */
public class ShareDialog {
    public final Activity activity;
    public final String targetPackage;
    public int requestCode = 0xface;

    public ShareDialog(Activity activity) {
        this(activity, "com.facebook.katana");
    }

    ShareDialog(Activity activity, String targetPackage) {
        this.activity = activity;
        this.targetPackage = targetPackage;
    }

    public boolean canShow(ShareLinkContent content) {
        return content != null && content.contentUrl != null
                && buildIntent(content).resolveActivity(activity.getPackageManager()) != null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.requestCode = requestCode;
        if (callbackManager instanceof CallbackManager.Impl) {
            ((CallbackManager.Impl) callbackManager).callbacks.put(requestCode, callback);
        }
    }

    public void show(ShareLinkContent content) {
        activity.startActivityForResult(buildIntent(content), requestCode);
    }

    Intent buildIntent(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(targetPackage);
        if (!TextUtils.isEmpty(content.contentTitle)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, content.contentTitle);
        }
        String text = content.contentUrl == null ? "" : content.contentUrl.toString();
        if (!TextUtils.isEmpty(content.contentDescription)) {
            text = content.contentDescription + " " + text;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
