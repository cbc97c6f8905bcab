/*
 * Turns a ShareParams into a WeChat SendMessageToWX request and sends it. sendToWx registers the
 * API, checks that WeChat is installed, builds a media message whose content depends on the
 * share-type key in the extras, and picks the timeline or chat scene from the params type. The
 * fill methods write into both the message and the request, giving it a timestamp-based
 * transaction id. One shared sender is built lazily through SenderFactory and reached through the
 * static holder.
 */
package sdk.share.wechat.sender;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sdk.share.wechat.ImageCompressor;
import sdk.share.wechat.ShareParams;

public final class WxShareSender {

    /**
     * Static accessor; holder.getSender() returns the lazily built shared sender.
     */
    public static final SenderHolder holder = new SenderHolder(null);
    /**
     * Kotlin's lazy defaults to synchronized initialization, so SenderFactory runs at most once
     * even across threads.
     */
    public static final Lazy<WxShareSender> lazyInstance = LazyKt.lazy(SenderFactory.instance);

    public WxShareSender() {
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public boolean sendToWx(Context context, ShareParams params, Function0<Unit> callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "", true);
        api.registerApp("");
        boolean share;
        // without a callback the request is still sent when WeChat is missing
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.invoke();
            }
            if (callback != null) {
                // With a callback present, the missing-app case ends here after notifying; no
                // other path invokes the callback.
                return false;
            }
        }
        share = params.getType() == 1;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Besides building the message, the fill methods set request.transaction as a side effect.
        request.message = buildMessage(request, params.getExtras());
        // Null means the share type is unknown or a web page share has no bitmap.
        if (request.message == null) {
            return false;
        }
        // Type 1 posts to the timeline; any other type goes to a chat session.
        request.scene = share ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The result of sendReq is ignored, so returning true only means a request was built and
        // handed to the API.
        api.sendReq(request);
        return true;
    }

    public void sendToWxSimple(Context context, ShareParams param) {
        sendToWx(context, param, null);
    }

    public final boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public final WXMediaMessage buildMessage(SendMessageToWX.Req request, Bundle bundle) {
        WXMediaMessage message = new WXMediaMessage();
        boolean failed = false;
        // share types: 2 = text, 3 = image, 6 = web page
        switch (bundle.getInt("key_wx_share_type")) {
            case 2:
                failed = !fillTextMessage(request, message, bundle);
                break;
            case 3:
                failed = !fillImageMessage(request, message, bundle);
                break;
            case 6:
                failed = !fillWebpageMessage(request, message, bundle);
                break;
            default:
                failed = true;
                break;
        }
        // If a fill method returned false, the partly filled message is discarded.
        return failed ? null : message;
    }

    public final boolean fillTextMessage(SendMessageToWX.Req request, WXMediaMessage message, Bundle bundle) {
        // A missing text key leaves both text and description null, and the method still reports
        // success.
        String text = bundle.getString("key_wx_text");
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        message.mediaObject = textObj;
        message.description = text;
        request.transaction = ImageCompressor.instance.buildUniqueName("text");
        return true;
    }

    public final boolean fillImageMessage(SendMessageToWX.Req request, WXMediaMessage message, Bundle bundle) {
        Bitmap bitmap = bundle.getParcelable("key_wx_bitmap");
        String bitmapPath = bundle.getString("key_wx_bitmap_path");
        // An in-memory bitmap takes priority over a path, and only this branch produces a
        // thumbnail, limited to 128 KB.
        if (bitmap != null) {
            WXImageObject imageObj = new WXImageObject(bitmap);
            message.mediaObject = imageObj;
            message.thumbData = ImageCompressor.instance.compressToLimit(bitmap, 128);
        } else {
            boolean valid;
            if (bitmapPath != null && bitmapPath.length() > 0) {
                valid = true;
            } else {
                valid = false;
            }
            // With neither a bitmap nor a non-empty path, mediaObject stays unset and success is
            // still returned.
            if (valid) {
                WXImageObject imageObj = new WXImageObject();
                imageObj.imagePath = bitmapPath;
                message.mediaObject = imageObj;
            }
        }
        request.transaction = ImageCompressor.instance.buildUniqueName("img");
        return true;
    }

    public final boolean fillWebpageMessage(SendMessageToWX.Req request, WXMediaMessage message, Bundle bundle) {
        Bitmap bitmap = bundle.getParcelable("key_wx_bitmap");
        // The bitmap is required because it becomes the thumbnail; without it buildMessage returns
        // null and nothing is sent.
        if (bitmap == null) {
            return false;
        }
        String url = bundle.getString("key_wx_web_url");
        String title = bundle.getString("key_wx_title");
        String summary = bundle.getString("key_wx_summary");
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = url;
        message.title = title;
        message.description = summary;
        // Web page thumbnails use a tighter 32 KB limit than image shares do.
        message.thumbData = ImageCompressor.instance.compressToLimit(bitmap, 32);
        message.mediaObject = webObj;
        request.transaction = ImageCompressor.instance.buildUniqueName("webpage");
        return true;
    }

    /**
     * Constructor called by SenderFactory with null; the marker argument is ignored.
     */
    public WxShareSender(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class SenderHolder {
        public final WxShareSender getSender() {
            // The cast is needed because getLazyInstance returns a raw Lazy.
            return (WxShareSender) getLazyInstance().getValue();
        }

        public SenderHolder() {
        }

        public SenderHolder(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
