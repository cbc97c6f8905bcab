package client.main.ui.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.voice.PaymentWebActivity;

public final class ActivityStarter {
    /**
     * 启动 PaymentWebActivity
     * 在非Activity上下文中启动时添加FLAG_ACTIVITY_NEW_TASK
     */
    public static final void start(Context $this$startPayWeb) {
        var intent = new Intent($this$startPayWeb, PaymentWebActivity.class);

        if (!($this$startPayWeb instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        $this$startPayWeb.startActivity(intent);
    }
}
