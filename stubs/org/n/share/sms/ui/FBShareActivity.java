package org.n.share.sms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.share.handler.FacebookMessageHandler;
import app.core.share.handler.FacebookShareHandler;
import app.core.share.handler.IntentShareHandler;
import app.share.ShareHelper;

/**
 * Stand-in for the share SDK's Facebook relay activity (the SDK is not served): it takes the ShareHelper handed
 * to it, shares through the Facebook handler (Messenger's for Messenger's package; the Facebook SDK is itself a
 * stand-in), or through Android's share intent (IntentShareHandler) when that can't show, hands activity results
 * back to the helper, and closes.
 */
public class FBShareActivity extends Activity {
    public static ShareHelper shareData;

    public static void setShareData(ShareHelper helper) {
        shareData = helper;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FBShareActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareHelper helper = shareData;
        if (helper == null || helper.options == null) {
            finish();
            return;
        }
        helper.shareHandler = "com.facebook.orca".equals(helper.options.packageName)
                ? new FacebookMessageHandler(this, helper.options) : new FacebookShareHandler(this, helper.options);
        try {
            helper.shareHandler.execute();
        } catch (Exception e) {
            helper.shareHandler = new IntentShareHandler(helper.options);
            try {
                helper.shareHandler.execute();
            } catch (Exception e2) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareData != null) {
            shareData.deliverResult(requestCode, resultCode, data);
        }
        shareData = null;
        finish();
    }
}
