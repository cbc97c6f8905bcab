/*
 * A WebView subclass. Its constructor first lets ReflectiveWebView apply compatibility setup, then
 * applies a fixed set of WebSettings and scrollbar options. Empty loadUrl calls are ignored. File
 * access starts off and can be switched afterwards with setWebViewFileAccess.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import common.util.codec.StringDecoder;

public class ConfiguredWebView extends ReflectiveWebView {

	public ConfiguredWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after the super constructor, so these settings override any change initCompat made
		// to the same settings object.
		configureSettings(context);
	}

	@Override
	public void loadUrl(String url) {
		// Null or empty URLs are dropped instead of being passed on to WebView.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		super.loadUrl(url);
	}

	/**
	 * configureSettings runs in the constructor and disables file access, so any call here comes
	 * later and wins.
	 */
	public void setWebViewFileAccess(boolean enabled) {
		getSettings().setAllowFileAccess(enabled);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	public final void configureSettings(Context context) {
		WebSettings settings = this.getSettings();

		// Wrapped on its own so that a failure to enable JavaScript does not stop the remaining
		// settings.
		try {
			settings.setJavaScriptEnabled(true);
		} catch (Exception ex) {
		}
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setSaveFormData(true);
		settings.setDatabaseEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);



		final PackageManager pm = context.getPackageManager();
		// On-screen zoom buttons are hidden when the device reports either of these two features
		// and shown otherwise. Pinch zoom stays on through setBuiltInZoomControls.
		final boolean isDisplayZoom = pm.hasSystemFeature(StringDecoder.decode("")) ||
				pm.hasSystemFeature(StringDecoder.decode(""));
		settings.setDisplayZoomControls(!isDisplayZoom);

		this.setVerticalScrollBarEnabled(true);
		this.setVerticalScrollbarOverlay(true);
		this.setHorizontalScrollBarEnabled(false);
		this.setHorizontalScrollbarOverlay(false);
		this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// The path call and both version-gated calls share one try block, so a throw from
		// setAppCachePath skips the two calls after it.
		try {
			settings.setAppCachePath(context.getCacheDir().toString());
			if (android.os.Build.VERSION.SDK_INT < 17) {
				settings.setEnableSmoothTransition(true);
			}
			if (android.os.Build.VERSION.SDK_INT < 19) {
				settings.setDatabasePath(context.getCacheDir() + StringDecoder.decode(""));
			}
		} catch (Exception ex) {
		}

		try {
			if (android.os.Build.VERSION.SDK_INT > 16) {
				settings.setMediaPlaybackRequiresUserGesture(true);
			}
		} catch (Throwable e2) {

		}

		settings.setAppCacheEnabled(true);
		settings.setGeolocationDatabasePath(context.getFilesDir().toString());
		settings.setAllowFileAccess(false);
		settings.setSupportZoom(true);
		settings.setAllowContentAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setDefaultTextEncodingName(StringDecoder.decode(""));
		if (android.os.Build.VERSION.SDK_INT >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		settings.setSupportMultipleWindows(false);
		try {
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}
		} catch (Exception ignore) {
		}
		// Third-party cookies are accepted for this view only on API 21 and up. On older versions
		// the call is not made.
		try {
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
			}
		} catch (Exception ex) {
		}
	}
}
