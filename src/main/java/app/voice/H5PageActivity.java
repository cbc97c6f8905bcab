package app.voice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.json.JSONObject;
import org.tercel.libexportedwebview.webview.TercelWebView;

import app.jsbridge.JsBridge;
import app.webview.WebChromeHandler;
import browser.tersearch.res.TerSearchViewIds;
import browser.tersearch.res.WebViewIds;
import browser.tersearch.ui.DialogHelper;
import browser.tersearch.ui.ExternalUrlHandler;
import browser.tersearch.ui.UrlLauncher;
import core.web.jsbridge.base.impl.WebBridge;
import sdk.web.bridge.EventCallback;
import sdk.web.bridge.EventData;
import sdk.web.bridge.action.JsActionInvoker;
import sdk.web.bridge.action.JsActionNames;

/**
 * A web page in the app's WebView: "url" and "title" come as extras (the deep link route "h5page" gives its
 * query parameters as extras). JS dialogs, the SSL prompt, permission prompts and downloads go through
 * WebChromeHandler; links that are not web pages go to UrlLauncher and ExternalUrlHandler; a page that the app
 * opens itself gets JsBridge as "JsBridge", and the bridge's actions (JsActionNames) through WebBridge.
 */
public final class H5PageActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String BRIDGE_NAME = "JsBridge";
    public static final int REQUEST_FILE_CHOOSER = 4375;

    public TercelWebView webView;
    public ProgressBar progressBar;
    public View errorView;
    public JsBridge jsBridge;
    public WebBridge webBridge;
    public boolean titleGiven;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TerSearchViewIds.tersearch_webview_component);
        webView = findViewById(WebViewIds.lite_webview);
        progressBar = findViewById(WebViewIds.progress_bar);
        errorView = findViewById(WebViewIds.error_retry_view);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleGiven = !TextUtils.isEmpty(title);
        if (titleGiven) {
            setTitle(title);
        }
        PageCallbacks callbacks = new PageCallbacks();
        callbacks.setActivity(this);
        webView.setBrowserCallback(callbacks);

        jsBridge = new JsBridge(this);
        webBridge = new WebBridge();
        webBridge.setWebView(webView);
        webBridge.setActivity(this);
        webBridge.setWebViewClient(webView.getTercelWebViewCient());
        webBridge.setWebChromeClient(webView.getTercelWebChromeClient());
        // A page whose address came in a link (the deep link route leaves the link as the intent's data) gets no bridge.
        if (getIntent().getData() == null) {
            webBridge.addInterface(BRIDGE_NAME, JsBridge.class);
            webBridge.setJsEventHandler(new JsActionInvoker() {
                @Override
                public String invoke(String action, JSONObject params, EventCallback callback) {
                    return handleAction(action, params, callback);
                }
            });
        }
        webBridge.init();

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                webView.reload();
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    // The page's bridge actions that JsBridge answers, and closing the page.
    public final String handleAction(String action, JSONObject params, EventCallback callback) {
        String result;
        if (JsActionNames.CLEAN_CACHE.equals(action)) {
            jsBridge.cacheClean();
            result = "";
        } else if (JsActionNames.CHECK_IS_INSTALLED.equals(action)) {
            result = String.valueOf(jsBridge.isPackageInstalled(params.optString("packageName")));
        } else if (JsActionNames.GET_SYSTEM_INFO.equals(action)) {
            result = jsBridge.getInfo();
        } else if (JsActionNames.CLOSE_PAGE.equals(action)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            result = "";
        } else {
            callback.onEvent(new EventData(EventData.Status.ERROR, action));
            return "";
        }
        callback.onEvent(new EventData(EventData.Status.OK, result));
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            webView.onFileChooserResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        webBridge.destroy();
        webView.destroy();
        super.onDestroy();
    }

    public final class PageCallbacks extends WebChromeHandler {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            errorView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!titleGiven) {
                setTitle(title);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String msg, String failingUrl) {
            errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            DialogHelper.showMediaPermissionPrompt(H5PageActivity.this, request);
        }

        // Web pages load here; other links (intent:, mailto:, share links) go to the apps that take them.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (URLUtil.isNetworkUrl(url)) {
                return false;
            }
            try {
                return UrlLauncher.handleUrlOverride(H5PageActivity.this, view, url)
                        || ExternalUrlHandler.handleUrl(H5PageActivity.this, url);
            } catch (Exception e) {
                return true;
            }
        }
    }
}
