/*
 * Base WebView that applies version-specific adjustments during construction. It calls non-public
 * methods found through reflection and applies a user agent change from WebViewHelper. Every step
 * swallows its own failures, so construction continues even when a target method is absent.
 */
package app.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import java.lang.reflect.Method;

import browser.tersearch.ui.WebViewHelper;

import common.util.codec.StringDecoder;

public class ReflectiveWebView extends WebView {

	public ReflectiveWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initCompat();
	}

	/**
	 * Runs the legacy setter, then the user agent change, then the accessibility step. A failure
	 * in one does not prevent the next.
	 */
	public final void initCompat() {
		this.applyLegacyWebViewFix();
		try {
			WebViewHelper.fixUserAgent(this.getSettings());
		} catch (Throwable ex) {
		}
		this.applyAccessibilityWorkaround();
	}

	@Override
	public boolean isPrivateBrowsingEnabled() {
		// On API 15 with no settings object, returns false instead of calling the platform method.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && getSettings() == null) {
			return false;
		}
		return super.isPrivateBrowsingEnabled();
	}

	public final boolean applyLegacyWebViewFix() {
		try {
			// Applies only on API 11 through 16. Returns true once the setter call has been
			// attempted, even if invokeWebViewSetter failed silently inside.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				final String setterName = StringDecoder.decode("");
				final String value = StringDecoder.decode("");

				invokeWebViewSetter(setterName, value);
				return true;
			}
		} catch (Exception ex) {
		}
		return false;
	}

	public final void invokeWebViewSetter(String methodName, String param) {
		try {
			// getDeclaredMethod finds only methods declared on WebView itself, not inherited ones.
			// A missing method throws here and is ignored.
			Method m = WebView.class.getDeclaredMethod(methodName, String.class);
			if (m != null) {
				m.setAccessible(true);
				m.invoke(this, param);
			}
		} catch (Exception ex) {
		}
	}

	public final void applyAccessibilityWorkaround() {
		// Runs only on API 17, and only when the accessibility manager reports itself enabled. It
		// then invokes a declared one-int method on that manager with 0.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Context c = getContext();
			if (c == null) return;

			try {
				AccessibilityManager am = (AccessibilityManager) c.getSystemService(StringDecoder.decode(""));
				if (!am.isEnabled()) return;

				Method m = am.getClass().getDeclaredMethod(StringDecoder.decode(""), int.class);
				m.setAccessible(true);
				m.invoke(am, 0);
			} catch (Exception ex) {
			}
		}
	}

}
