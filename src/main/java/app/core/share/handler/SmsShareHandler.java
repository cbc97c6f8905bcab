package app.core.share.handler;

import android.content.Intent;
import android.text.TextUtils;

import app.share.ShareHelper;
import share.util.ShareUtils;

/**
 * SMS 分享处理器
 * 使用系统短信应用发送分享内容
 */
public class SmsShareHandler implements ShareHandler {
    public ShareHelper.ShareOptions params;

    public SmsShareHandler(ShareHelper.ShareOptions params) {
        this.params = params;
    }

    @Override
    public void execute() throws Exception {
        String message = params.buildText();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // 不指定收件人
        ShareUtils.sendSms(params.context, message, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SMS 分享不需要处理结果
    }
}
