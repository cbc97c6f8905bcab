/*
 * Default implementation of WebChromeCallbacks in which most callbacks do nothing or return false
 * or null, leaving the WebView's own handling in place. The callbacks with behavior need an
 * Activity set through setActivity. JavaScript alert, confirm, prompt and before-unload dialogs go
 * to DialogHelper, the video loading view is inflated from the activity, and downloads are handed
 * to WebViewHelper. SSL errors are resolved per host. Hosts the user accepted are remembered in a
 * static list shared by every instance for the life of the process.
 */
package app.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.List;

import browser.tersearch.res.TerSearchViewIds;
import browser.tersearch.ui.DialogHelper;
import browser.tersearch.ui.ExternalUrlHandler;
import browser.tersearch.ui.WebViewHelper;

import common.util.codec.StringDecoder;

public class WebChromeHandler implements WebChromeCallbacks {

	/**
	 * Holds String.hashCode values of hosts, not of certificates. It is created on the first SSL
	 * prompt with a non-empty URL and is only ever appended to, after the user chooses to proceed.
	 */
	public static List<Integer> trustedCertHashes;

	/**
	 * Null until setActivity is called. The dialog callbacks check it and return false while it is
	 * null.
	 */
	public Activity activity;

	public WebChromeHandler() {
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if (activity != null) {
			// Alerts go through showJsConfirm, the same helper that confirm and prompt use.
			DialogHelper.showJsConfirm(activity, url, message, result);
			return true;
		}
		return false;
	}

    @Override
    public void onReceivedTitle(WebView view, String title) {
	}

    @Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
	}

    @Override
	public void onPageCommitVisible(WebView view, String url) {
	}

    @Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
	}

    @Override
	public void onPermissionRequest(PermissionRequest permissionRequest) {
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Returning false leaves console messages to the default handling.
		return false;
	}

	@Override
	public void onSslErrorPrompt(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError, String url) {
		// An empty URL returns here before the handler is either proceeded or cancelled.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (trustedCertHashes == null) {
			trustedCertHashes = new ArrayList<Integer>();
		}
		final String host = ExternalUrlHandler.parseHost(url);
		// Example: the user proceeds past an error for a host, so its hash is stored. The next
		// error for the same host proceeds at once with no dialog.
		if (trustedCertHashes.contains(Integer.valueOf(host.hashCode()))) {
			sslErrorHandler.proceed();
		} else {
			DialogHelper.showSslErrorDialog(activity, new DialogHelper.SslErrorCallback() {
				@Override
				public void proceed() {
					sslErrorHandler.proceed();
					// The hash is stored only on this path. Both cancel paths leave the list
					// unchanged, so a declined host is asked about again next time.
					trustedCertHashes.add(Integer.valueOf(host.hashCode()));
				}
				@Override
				public void onCancel() {
					sslErrorHandler.cancel();
				}
				@Override
				public void cancel() {
					sslErrorHandler.cancel();
				}
			});
		}
	}

	@Override
	public void onUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Requires activity to be set, because the inflater is built from it. The inflated view
		// has no parent.
		return LayoutInflater.from(activity).inflate(TerSearchViewIds.tersearch_video_loading_progress, null);
	}

	@Override
	public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
	}

	@Override
	public void onFormResubmissionFallback(WebView webView, Message dontResend, Message resend) {
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
	}

	@Override
	public void onReceivedErrorLegacy(String desc, int errorCode, String failingUrl) {

	}

	@Override
	public void onCloseWindow(WebView window) {

	}

	@Override
	public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
	}

	@Override
	public boolean onCreateWindow(WebView webView, boolean dialog, boolean userGesture, Message message) {
		// No new windows are created for page requests.
		return false;
	}

	@Override
	public WebResourceResponse shouldInterceptRequestUrl(WebView webView, String url) {
		return null;
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
	}

	@Override
	public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
		if (activity != null) {
			// Passes the JsPromptResult to the same confirm helper that alerts use.
			DialogHelper.showJsConfirm(activity, url, message, result);
			return true;
		}
		return false;
	}

	@Override
	public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
		if (activity != null) {
			DialogHelper.showJsConfirm(activity, url, message, result);
			return true;
		}
		return false;
	}

	@Override
	public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		// Returns whatever WebViewHelper.openUrlWithFallback returns for the activity, the URL and
		// a decoded third argument. The other download details are not used.
		return WebViewHelper.openUrlWithFallback(activity, url, StringDecoder.decode(""));
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String msg, String dataString) {

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Returning false lets the WebView load every URL itself.
		return false;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return false;
	}

	/**
	 * Can be called again to switch activities. Passing null turns the dialog callbacks back to
	 * returning false.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {

	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		return null;
	}

	@Override
	public void onReceivedIcon(WebView webView, Bitmap bitmap) {
	}

	@Override
	public void onRequestFocus(WebView webView) {
	}

	@Override
	public void onLoadResource(WebView webView, String url) {
	}

	@Override
	public void onHideCustomView() {
	}

	@Override
	public boolean onJsBeforeUnload(WebView webView, String msg, String content, JsResult result) {
		if (activity != null) {
			// Unlike the other JavaScript dialogs, before-unload uses showJsAlert, passing msg and
			// content in that order.
			DialogHelper.showJsAlert(activity, msg, content, result);
			return true;
		}
		return false;
	}

	@Override
	public void onShowFileChooser(ValueCallback<String[]> valueCallback) {
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
		// Returning null means every request is fetched normally.
		return null;
	}
}
