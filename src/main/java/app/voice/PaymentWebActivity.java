package app.voice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.webview.WebChromeHandler;

import com.data.VipOrder;
import com.google.gson.Gson;
import com.qq.e.R;

import app.main.base.BaseActivity;
import client.common.config.host.HostUrls;
import common.util.codec.StringDecoder;
import core.app.util.state.TabState;
import camera.app.ui.vip.view.PageView;
import camera.app.ui.vip.view.TabListView;
import app.main.module.vip.presenter.VipOrderHandler;
import app.ui.emoji.ContentItem;
import sdk.web.bridge.EventCallback;
import sdk.web.bridge.EventData;
import core.web.jsbridge.base.impl.WebBridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.alex.alexplugin.AlexChaosPlugin;
import org.json.JSONException;
import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

public final class PaymentWebActivity
extends BaseActivity
implements TabListView {
    public final Lazy apiServiceLazy = LazyKt.lazy(ApiServiceProvider.INSTANCE);
    public LoadingView loadingBar;
    public static final String ordersEvent;
    public final Lazy orderListLazy = LazyKt.lazy(OrderListProvider.INSTANCE);
    public VipOrderHandler orderViewModel;
    public RelativeLayout overlayLayout;
    public static final String resetAction;
    public final String startUrl = HostUrls.getRefundHost();
    public TextView statusText;
    public static final String appInfoEvent;
    public static final String closeAction;
    public WebBridge webBridge;
    public TercelWebView webView;
    public static final String paymentResultEvent;
    public static final String updateOrderAction;
    public static final String copyAction;
    public static final String refreshAction;

    public PaymentWebActivity() {
        new LinkedHashMap<>();
    }

    public final void bindViews() {
        this.webView = (TercelWebView)this.findViewById(R.id.web_view);
        TextView textView = (TextView)this.findViewById(R.id.title);
        this.overlayLayout = (RelativeLayout)this.findViewById(R.id.webview_overlay_layer);
        this.loadingBar = (LoadingView)this.findViewById(R.id.loading_bar);
        this.statusText = (TextView)this.findViewById(R.id.status_text);
        this.findViewById(R.id.btn_close).setOnClickListener(view -> onCloseClick(this, view));
        RelativeLayout relativeLayout = this.overlayLayout;
        if (relativeLayout == null) return;
        relativeLayout.setVisibility(8);
    }

    public final void copyToClipboard(Context context, String string2) {
        Object object = context.getSystemService(StringDecoder.decode(""));
        if (object == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(""), string2);
        ((ClipboardManager)object).setPrimaryClip(clipData);
        ContentItem.showMessage(context, 2131821275);
    }

    public final void finishActivity() {
        this.onBackPressed();
    }

    public final CoroutineScope getApiService() {
        return (CoroutineScope)this.apiServiceLazy.getValue();
    }

    public final List<VipOrder> getOrders() {
        return (List)this.orderListLazy.getValue();
    }

    /**
     * Dispatches an action sent by the page's script and acknowledges it through the callback.
     */
    public static final String handleJsEvent(PaymentWebActivity activity, String event, JSONObject params, EventCallback eventCallback) {
        if (event != null) {
            switch (event.hashCode()) {
                case -1852246256:
                    if (!event.equals(resetAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> resetOrders(activity));
                    break;
                case -1326349497:
                    if (!event.equals(closeAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> closePage(activity));
                    break;
                case -97883237:
                    if (!event.equals(refreshAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> retryOrders(activity));
                    break;
                case 1527777674:
                    if (!event.equals(copyAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> copyOrderId(params, activity));
                    break;
                case 2060016590:
                    if (!event.equals(updateOrderAction)) {
                        break;
                    }
                    activity.runOnUiThread(() -> updateOrder(params, activity));
                    break;
                default:
                    break;
            }
        }
        if (eventCallback != null) {
            eventCallback.onEvent(new EventData(EventData.Status.OK, StringDecoder.decode("")));
        }
        return StringDecoder.decode("");
    }

    public static final void retryOrders(PaymentWebActivity activity) {
        PageView presenter = activity.orderViewModel;
        if (presenter != null) {
            presenter.onRetry();
        }
    }

    public static final TextView getStatusText(PaymentWebActivity activity) {
        return activity.statusText;
    }

    public static final void onPayFailed(PaymentWebActivity activity) {
        ContentItem.showMessage(activity, 2131820947);
    }

    public static final void onCloseClick(PaymentWebActivity activity, View view) {
        activity.finishActivity();
    }

    public static final void onNoOrders(PaymentWebActivity activity) {
        ContentItem.showMessage(activity, 2131821154);
    }

    public static final LoadingView getLoadingView(PaymentWebActivity activity) {
        return activity.loadingBar;
    }

    public static final void copyOrderId(JSONObject params, PaymentWebActivity activity) {
        try {
            activity.copyToClipboard(activity,
                    params.getJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode("")));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void closePage(PaymentWebActivity activity) {
        activity.finishActivity();
    }

    public static final void showLoadingMessage(PaymentWebActivity activity) {
        ContentItem.showMessage(activity, 2131820947);
    }

    public static final void onPaySuccess(PaymentWebActivity activity) {
        ContentItem.showMessage(activity, 2131821157);
    }

    public static final void resetOrders(PaymentWebActivity activity) {
        activity.getOrders().clear();
        PageView presenter = activity.orderViewModel;
        if (presenter != null) {
            presenter.onRefresh();
        }
        activity.sendAppInfo();
    }

    public static final void updateOrder(JSONObject params, PaymentWebActivity activity) {
        try {
            JSONObject payload = params.getJSONObject(StringDecoder.decode(""));
            String orderId = payload.optString(StringDecoder.decode(""));
            String firstField = payload.optString(StringDecoder.decode(""));
            String secondField = payload.optString(StringDecoder.decode(""));
            int numberField = payload.optInt(StringDecoder.decode(""));
            String thirdField = payload.optString(StringDecoder.decode(""));
            String fourthField = payload.optString(StringDecoder.decode(""));
            Iterator<VipOrder> iterator = activity.getOrders().iterator();
            VipOrder found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!Intrinsics.areEqual(found.getOrderId(), orderId));
            VipOrder order = found;
            if (order != null) {
                VipOrderHandler presenter = activity.orderViewModel;
                if (presenter != null) {
                    presenter.onOrderClick(order, firstField, secondField, thirdField, numberField, fourthField);
                }
            } else {
                activity.runOnUiThread(() -> onOrderNotFound(activity));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void onOrderNotFound(PaymentWebActivity activity) {
        ContentItem.showMessage(activity, 2131820947);
    }

    public static final void onPayResultSent(String result) {
    }

    public static final void onAppInfoSent(String result) {
    }

    public static final void onOrdersSent(String result) {
    }

    @Override
    public int getLayoutId() {
        return 2131492906;
    }

    @Override
    public void onBackPressed() {
        this.getOrders().clear();
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView != null && tercelWebView.canGoBack()) {
            TercelWebView tercelWebView2 = this.webView;
            if (tercelWebView2 != null) {
                tercelWebView2.goBack();
            }
            return;
        }
        this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.bindViews();
        this.setupWebView();
        VipOrderHandler vipOrderHandler = new VipOrderHandler();
        this.addCallback(vipOrderHandler);
        this.orderViewModel = vipOrderHandler;
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView == null) return;
        tercelWebView.loadUrl(this.startUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.getApiService(), null);
        WebBridge webBridge = this.webBridge;
        if (webBridge != null) {
            webBridge.destroy();
        }
        this.webBridge = null;
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView == null) return;
        tercelWebView.zE2FE();
    }

    @Override
    public void onPause() {
        super.onPause();
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView == null) return;
        tercelWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView == null) return;
        tercelWebView.onResume();
    }

    @Override
    public void showOrders(boolean firstFlag, boolean secondFlag, List<VipOrder> list) throws JSONException {
        this.getOrders().addAll(list);
        String ordersJson = new Gson().toJson(this.getOrders());
        WebBridge webBridge = this.webBridge;
        if (webBridge != null) {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = jSONObject.put(StringDecoder.decode(""), ordersJson);
            webBridge.sendEvent(ordersEvent, jSONObject2, PaymentWebActivity::onOrdersSent);
        }
        if (!list.isEmpty()) return;
        this.runOnUiThread(() -> onNoOrders(this));
    }

    @Override
    public void setLoading(boolean loading) {
        this.runOnUiThread(() -> showLoadingMessage(this));
    }

    @Override
    public void setTabVisible(boolean visible) {
        try {
            if (visible) {
                TabState.INSTANCE.setVisible(true);
                this.runOnUiThread(() -> onPaySuccess(this));
                this.getOrders().clear();
            } else {
                this.runOnUiThread(() -> onPayFailed(this));
            }
            WebBridge webBridge = this.webBridge;
            if (webBridge == null) return;
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = jSONObject.put(StringDecoder.decode(""), visible);
            webBridge.sendEvent(paymentResultEvent, jSONObject2, PaymentWebActivity::onPayResultSent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void sendAppInfo() {
        try {
            WebBridge webBridge = this.webBridge;
            if (webBridge == null) return;
            JSONObject jSONObject = new JSONObject();
            String string2 = this.getResources().getString(R.string.app_name);
            JSONObject jSONObject2 = jSONObject.put(StringDecoder.decode(""), string2);
            webBridge.sendEvent(appInfoEvent, jSONObject2, PaymentWebActivity::onAppInfoSent);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setupWebView() {
        TercelWebView tercelWebView = this.webView;
        if (tercelWebView != null) {
            tercelWebView.setBrowserCallback(new PaymentWebViewClient(this));
        }
        WebChromeClient chromeClient = null;
        WebSettings settings;
        if (tercelWebView == null) {
            settings = null;
        } else {
            settings = tercelWebView.getSettings();
        }
        if (settings != null) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        WebBridge bridge = new WebBridge();
        this.webBridge = bridge;
        if (bridge == null) {
            return;
        }
        bridge.setWebView(tercelWebView);
        bridge.setActivity(this);
        bridge.setWebViewClient(tercelWebView == null ? null : tercelWebView.getTercelWebViewCient());
        bridge.setWebChromeClient(tercelWebView != null ? tercelWebView.getTercelWebChromeClient() : chromeClient);
        bridge.addInterface(StringDecoder.decode(""), AlexChaosPlugin.class);
        bridge.setJsEventHandler((event, params, eventCallback) -> handleJsEvent(this, event, params, eventCallback));
        bridge.init();
    }

    /**
     * Rethrows the given throwable without declaring it as a checked exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        StringDecoder.decode("");
        ordersEvent = StringDecoder.decode("");
        appInfoEvent = StringDecoder.decode("");
        paymentResultEvent = StringDecoder.decode("");
        resetAction = StringDecoder.decode("");
        updateOrderAction = StringDecoder.decode("");
        closeAction = StringDecoder.decode("");
        copyAction = StringDecoder.decode("");
        refreshAction = StringDecoder.decode("");
    }

    public final class PaymentWebViewClient
    extends WebChromeHandler {
        public Context context;

        public PaymentWebViewClient(Context context) {
            this.context = context;
        }

        public static final void hideLoading(PaymentWebActivity activity) {
            LoadingView loadingBar = PaymentWebActivity.getLoadingView(activity);
            if (loadingBar != null) {
                loadingBar.hide();
            }
            TextView textView = PaymentWebActivity.getStatusText(activity);
            if (textView != null) {
                textView.setVisibility(8);
            }
        }

        public final Context getContext() {
            return this.context;
        }

        @Override
        public void onPageFinished(WebView webView, String string2) {
            super.onPageFinished(webView, string2);
            FrameLayout layout = PaymentWebActivity.getLoadingView(PaymentWebActivity.this);
            if (layout == null) return;
            PaymentWebActivity activity = PaymentWebActivity.this;
            layout.postDelayed(() -> hideLoading(activity), 1000L);
        }

        @Override
        public void onPageStarted(WebView webView, String string2, Bitmap bitmap) {
            super.onPageStarted(webView, string2, bitmap);
            LoadingView loadingBar = PaymentWebActivity.getLoadingView(PaymentWebActivity.this);
            if (loadingBar != null) {
                loadingBar.show();
            }
            TextView textView = PaymentWebActivity.getStatusText(PaymentWebActivity.this);
            if (textView == null) return;
            textView.setVisibility(0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String string2) {
            return super.shouldOverrideUrlLoading(webView, string2);
        }
    }

}
