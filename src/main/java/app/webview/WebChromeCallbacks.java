/*
 * A single callback contract for a WebView host that merges page loading, request interception,
 * JavaScript dialogs, SSL errors, windows and media events. WebChromeHandler is the implementation
 * given here. Boolean results follow the pattern used there: true means the implementer handled
 * the event itself, and false leaves it to default behavior.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebChromeCallbacks {

    /**
     * WebChromeHandler returns true here only after handing result to a dialog, which then becomes
     * responsible for completing it.
     */
    boolean onJsAlert(WebView webView, String msg, String content, JsResult result);

    void onReceivedTitle(WebView webView, String title);

    void onReceivedLoginRequest(WebView webView, String realm, String account, String args);

    void onPageCommitVisible(WebView webView, String url);

    void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed);

    void onPermissionRequest(PermissionRequest permissionRequest);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    /**
     * In WebChromeHandler the last argument carries the page URL. Its host decides whether to
     * proceed without asking.
     */
    void onSslErrorPrompt(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError, String content);

    void onUpdateVisitedHistory(WebView webView, String url, boolean isReload);

    void onProgressChanged(WebView webView, int newProgress);

    View getVideoLoadingProgressView();

    void onFormResubmission(WebView webView, Message dontResend, Message resend);

    void onFormResubmissionFallback(WebView webView, Message dontResend, Message resend);

    void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm);

    /**
     * Takes no WebView, unlike onReceivedError further down, which also uses a different argument
     * order.
     */
    @Deprecated
    void onReceivedErrorLegacy(String desc, int errorCode, String failingUrl);

    void onCloseWindow(WebView window);

    void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest);

    /**
     * Returning false, as WebChromeHandler does, means the implementer opens no new window.
     */
    boolean onCreateWindow(WebView webView, boolean dialog, boolean userGesture, Message message);

    /**
     * The URL-string variant; shouldInterceptRequest at the end takes the request object instead.
     * A null return from either means there is no substitute response.
     */
    WebResourceResponse shouldInterceptRequestUrl(WebView view, String url);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void onScaleChanged(WebView view, float oldScale, float newScale);

    boolean onJsPrompt(WebView webView, String msg, String content, String defaultValue, JsPromptResult result);

    boolean onJsConfirm(WebView webView, String msg, String content, JsResult result);

    /**
     * Receives only the download's URL and metadata. The boolean reports whether the implementer
     * took the download.
     */
    boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    void onPageFinished(WebView webView, String url);

    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    void onReceivedError(WebView webView, int errorCode, String msg, String dataString);

    boolean shouldOverrideUrlLoading(WebView webView, String url);

    boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);

    void onUnhandledKeyEvent(WebView view, KeyEvent event);

    Bitmap getDefaultVideoPoster();

    void onReceivedIcon(WebView webView, Bitmap bitmap);

    void onRequestFocus(WebView webView);

    void onLoadResource(WebView webView, String url);

    void onHideCustomView();

    boolean onJsBeforeUnload(WebView webView, String msg, String content, JsResult result);

    /**
     * Receives a String array callback rather than Uri values.
     */
    void onShowFileChooser(ValueCallback<String[]> valueCallback);

    WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest);
}
