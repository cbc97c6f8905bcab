package app.core.share.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.share.ShareHelper;
import common.util.codec.StringDecoder;

/**
 * Facebook 分享处理器
 * 使用 Facebook SDK 的 ShareDialog 分享链接
 */
public class FacebookShareHandler implements ShareHandler {
    public ShareHelper.ShareOptions params;
    public CallbackManager callbackManager;
    public Activity activity;
    public FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
        }
        
        @Override
        public void onCancel() {
        }
        
        @Override
        public void onError(FacebookException error) {
        }
    };
    
    public FacebookShareHandler(Activity activity, ShareHelper.ShareOptions params) {
        this.params = params;
        this.activity = activity;
    }
    
    @Override
    public void execute() throws Exception {
        if (activity == null) {
            throw new Exception(StringDecoder.decode(""));
        }

        callbackManager = CallbackManager.Factory.create();
        
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
        builder.setContentTitle(params.prefix);
        builder.setContentDescription(params.body);
        builder.setContentUrl(Uri.parse(params.tag));

        ShareDialog dialog = new ShareDialog(activity);
        ShareLinkContent item = builder.build();
        
        if (!dialog.canShow(item)) {
            throw new Exception(StringDecoder.decode(""));
        }

        dialog.registerCallback(callbackManager, callback, 101);
        dialog.show(item);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
