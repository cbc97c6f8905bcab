package app.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import errors.CodedException;
import app.login.provider.LoginListener;
import app.login.provider.LoginProvider;
import records.RecordStore;
import records.ResultItem;
import app.http.call.RequestCallback;
import common.util.codec.StringDecoder;

public class WeChatLogin {

    public Activity activity;
    public IWXAPI wxApi;
    public boolean receiverRegistered;

    public LoginProvider apiClient;
    public RequestCallback<ResultItem> callback;
    public LoginListener failure;
    public long startTime = 0;

    public int loginStage;

    public WeChatLogin(Activity activity) {
        this.activity = activity;
    }

    public void login(LoginListener listener) {
        this.failure = listener;
        this.loginStage = 1024;
        this.sendAuthRequest();
    }

    public void release() {
        if (receiverRegistered) {
            try {
                activity.unregisterReceiver(resultReceiver);
            } catch (Exception e) {

            }
        }
    }

    public final void sendAuthRequest() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(
                    StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(resultReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, WeChatRegistry.appId, false);
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        wxApi.sendReq(req);
    }

    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // only act on the action registered for this receiver
            if (intent.getAction().equals(StringDecoder.decode(""))) {
                String code = intent.getStringExtra(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(code)) {
                    long milliSeconds = System.currentTimeMillis() - startTime;
                    if (loginStage == 1024) {
                        fetchAccessToken(code);
                    } else if (loginStage == 1025) {
                        sendCodeToServer(code);
                    }
                } else {
                    if (failure != null) {
                        failure.onLoginFailed(-100, StringDecoder.decode(""));
                    }
                    if (callback != null) {
                        callback.onError(-100, StringDecoder.decode(""));
                    }
                }
            }
        }

    };


    public final void fetchAccessToken(String code) {
        try {
            apiClient = LoginProvider.LoginProviderFactory.create(activity, 9);
            Bundle in = new Bundle();
            in.putString(StringDecoder.decode(""), code);
            apiClient.restore(in, failure);
        } catch (CodedException e) {
            e.printStackTrace();
            if (failure != null) {
                failure.onLoginFailed(-100, e.getMessage());
            }
        }
    }

    public final void sendCodeToServer(String code) {
        RecordStore service = new RecordStore(activity);
        service.send(9, null, code, null, null, null, null, callback);
    }

}
