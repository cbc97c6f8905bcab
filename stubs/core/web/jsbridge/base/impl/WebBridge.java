/*
 * Stand-in for the web JS bridge library (core.web.jsbridge), which no registry serves. It puts the named
 * interface classes on a WebView (each made with the activity, or without arguments), and one dispatcher,
 * "WebBridge": the page calls WebBridge.postMessage(action, paramsJson, callbackId), the handler set by
 * setJsEventHandler answers, and the answer goes back through window.WebBridge.onCallback(callbackId, status,
 * data). sendEvent calls window.WebBridge.onEvent(event, data) in the page. Only the members that the app calls.
 */
package core.web.jsbridge.base.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import sdk.web.bridge.EventCallback;
import sdk.web.bridge.EventData;
import sdk.web.bridge.action.JsActionInvoker;
import sdk.web.bridge.base.JsBridgeBase;

public class WebBridge extends JsBridgeBase {
    public static final String NAME = "WebBridge";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<String, Class<?>> interfaces = new LinkedHashMap<>();
    public WebView webView;
    public Activity activity;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    public JsActionInvoker jsEventHandler;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
    }

    public void addInterface(String name, Class<?> type) {
        interfaces.put(name, type);
    }

    public void setJsEventHandler(JsActionInvoker handler) {
        this.jsEventHandler = handler;
    }

    public void init() {
        if (webView == null) {
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        for (Map.Entry<String, Class<?>> entry : interfaces.entrySet()) {
            webView.addJavascriptInterface(create(entry.getValue()), entry.getKey());
        }
        webView.addJavascriptInterface(new Dispatcher(), NAME);
    }

    public final Object create(Class<?> type) {
        try {
            return type.getConstructor(android.content.Context.class).newInstance(activity);
        } catch (NoSuchMethodException e) {
            try {
                return type.getConstructor().newInstance();
            } catch (Exception e2) {
                throw new IllegalArgumentException(type.getName(), e2);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public void sendEvent(String event, JSONObject data, ValueCallback<String> callback) {
        evaluate("window." + NAME + " && window." + NAME + ".onEvent && window." + NAME + ".onEvent("
                + JSONObject.quote(event) + "," + data + ")", callback);
    }

    public final void evaluate(final String script, final ValueCallback<String> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript(script, callback);
                }
            }
        });
    }

    public void destroy() {
        if (webView != null) {
            for (String name : interfaces.keySet()) {
                webView.removeJavascriptInterface(name);
            }
            webView.removeJavascriptInterface(NAME);
        }
        webView = null;
        activity = null;
        jsEventHandler = null;
    }

    public final class Dispatcher {
        @JavascriptInterface
        public String postMessage(String action, String params, final String callbackId) {
            JsActionInvoker handler = jsEventHandler;
            if (handler == null) {
                return "";
            }
            JSONObject json;
            try {
                json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            } catch (Exception e) {
                answer(callbackId, new EventData(EventData.Status.ERROR, String.valueOf(e.getMessage())));
                return "";
            }
            return handler.invoke(action, json, new EventCallback() {
                @Override
                public void onEvent(EventData data) {
                    answer(callbackId, data);
                }
            });
        }
    }

    public final void answer(String callbackId, EventData data) {
        if (callbackId == null) {
            return;
        }
        evaluate("window." + NAME + " && window." + NAME + ".onCallback && window." + NAME + ".onCallback("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(data.status.name()) + ","
                + JSONObject.quote(data.data) + ")", null);
    }
}
