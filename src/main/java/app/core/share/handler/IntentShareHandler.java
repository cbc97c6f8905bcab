package app.core.share.handler;

import android.content.Intent;
import android.text.TextUtils;

import app.share.ShareHelper;
import app.share.StringRes;
import common.util.codec.StringDecoder;

/**
 * Intent 分享处理器
 * 使用 Android Intent 分享到指定应用或系统分享面板
 */
public class IntentShareHandler implements ShareHandler {
    public ShareHelper.ShareOptions params;
    
    public IntentShareHandler(ShareHelper.ShareOptions params) {
        this.params = params;
    }
    
    @Override
    public void execute() throws Exception {
        try {
            String message = params.buildText();
            if (TextUtils.isEmpty(message)) {
                return;
            }
            
            Intent intent = new Intent(StringDecoder.decode(""));
            if (TextUtils.isEmpty(params.text)){
                intent.setType(StringDecoder.decode(""));
            } else {
                intent.setType(params.text);
            }
            intent.putExtra(StringDecoder.decode(""), params.prefix);
            intent.putExtra(StringDecoder.decode(""), message);
            if (params.imageUri != null) {
                intent.putExtra(StringDecoder.decode(""), params.imageUri);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            // 根据 packageName 设置不同的分享方式
            if (TextUtils.isEmpty(params.packageName)) {
                // 没有指定 packageName，使用系统分享面板
                String title = params.context.getString(StringRes.share);
                params.context.startActivity(Intent.createChooser(intent, title));
            } else {
                intent.setPackage(params.packageName);
                params.context.startActivity(intent);
            }
        } catch (Exception e) {
            // 忽略分享失败
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Intent 分享不需要处理结果
    }
}
