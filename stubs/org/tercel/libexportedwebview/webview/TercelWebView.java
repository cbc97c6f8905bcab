/*
 * Stand-in for the Tercel exported-WebView library (org.tercel.libexportedwebview), which no registry serves.
 * A ConfiguredWebView whose WebViewClient, WebChromeClient and download listener hand each event to one
 * WebChromeCallbacks (setBrowserCallback), and which picks files for <input type=file> through the app's
 * FileChooserHelper. Only the members that the app calls.
 */
package org.tercel.libexportedwebview.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.chooser.FileChooserHelper;
import app.webview.ConfiguredWebView;
import app.webview.WebChromeCallbacks;
import browser.tersearch.ui.DialogHelper;

public class TercelWebView extends ConfiguredWebView {

    public WebChromeCallbacks browserCallback;
    public FileChooserHelper fileChooser;

    public final WebViewClient tercelWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return browserCallback != null && browserCallback.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (browserCallback != null) browserCallback.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (browserCallback != null) browserCallback.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (browserCallback != null) browserCallback.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (browserCallback != null) {
                browserCallback.onSslErrorPrompt(view, handler, error, error.getUrl());
            } else {
                handler.cancel();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return browserCallback == null ? null : browserCallback.shouldInterceptRequest(view, request);
        }
    };

    public final WebChromeClient tercelWebChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return browserCallback != null && browserCallback.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return browserCallback != null && browserCallback.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return browserCallback != null && browserCallback.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (browserCallback != null) browserCallback.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (browserCallback != null) browserCallback.onReceivedTitle(view, title);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (browserCallback != null) browserCallback.onPermissionRequest(request);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (getContext() instanceof Activity) {
                DialogHelper.showGeolocationPrompt((Activity) getContext(), origin, callback);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return browserCallback != null && browserCallback.onConsoleMessage(consoleMessage);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return browserCallback == null ? null : browserCallback.getVideoLoadingProgressView();
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            fileChooser = new FileChooserHelper((Activity) getContext());
            fileChooser.showFileChooser(filePathCallback, params);
            return true;
        }
    };

    public TercelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(tercelWebViewClient);
        setWebChromeClient(tercelWebChromeClient);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (browserCallback != null) {
                    browserCallback.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
                }
            }
        });
    }

    public void setBrowserCallback(WebChromeCallbacks callback) {
        this.browserCallback = callback;
    }

    public WebViewClient getTercelWebViewCient() {
        return tercelWebViewClient;
    }

    public WebChromeClient getTercelWebChromeClient() {
        return tercelWebChromeClient;
    }

    // The file chooser's answer (request 4375), passed on by the activity.
    public void onFileChooserResult(int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.deliverResult(resultCode, data);
            fileChooser = null;
        }
    }

    // destroy(), under the name the refund page calls it by.
    public void zE2FE() {
        destroy();
    }
}
