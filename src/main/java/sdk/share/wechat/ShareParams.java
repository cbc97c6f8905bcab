/*
 * Pairs a share target with its payload: the int type selects the audience, and the extras Bundle
 * holds the keys the WeChat sender reads. The put helpers skip the write when the bundle is null
 * or the key is empty, and putString also skips empty values, so those entries read back as
 * absent.
 */
package sdk.share.wechat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

public class ShareParams {
    public final int type;
    public final Bundle extras;

    public ShareParams(int type) {
        this.type = type;
        this.extras = new Bundle();
    }

    public static void putInt(Bundle bundle, String key, int value) {
        if (bundle != null && !TextUtils.isEmpty(key)) {
            bundle.putInt(key, value);
        }
    }

    public static void putString(Bundle bundle, String key, String value) {
        if (bundle != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    public static void putBitmap(Bundle bundle, String key, Bitmap value) {
        if (bundle != null && !TextUtils.isEmpty(key)) {
            // Unlike putString, a null bitmap is still written under the key.
            bundle.putParcelable(key, value);
        }
    }

    public static ShareParams createImageParams(boolean isCircle, Bitmap share, String path) {
        // Type 1 marks a timeline share and 0 a chat share; WxShareSender compares the type with 1
        // to pick the scene.
        ShareParams params = new ShareParams(isCircle ? 1 : 0);
        // Share type 3 sends the bundle down the image branch of WxShareSender.buildMessage.
        putInt(params.getExtras(), "key_wx_share_type", 3);
        putString(params.getExtras(), "key_wx_bitmap_path", path);
        putBitmap(params.getExtras(), "key_wx_bitmap", share);
        return params;
    }

    public int getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }
}
