/*
 * Keeps one process-wide IntentHandler in a volatile static field and sends deep-link strings
 * through it. Helper.attach must run before navigate or openDeepLink, or openDeepLink throws an
 * UninitializedPropertyAccessException. navigate goes through the single static helper, which
 * passes the caller's context, link and trace id to IntentHandler.Defaults.openUrl.
 */
package lib.base.common.deeplink;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;

import lib.base.common.navigation.IntentHandler;

/**
 * 描述: 深度链接的跳转处理对象
 */

public final class DeepLinkHolder {
    /**
     * Volatile, so a handler stored by attach on one thread is seen by openDeepLink on another
     * without locking.
     */
    public static volatile IntentHandler sDeepLinkNavigationObject;
    public static final Helper helper = new Helper(null);

    public static final void navigate(String deepLinkValue, Context activity, String traceId) {
        helper.openDeepLink(deepLinkValue, activity, traceId);
    }

    public static final IntentHandler getMDeepLinkNavigationObject() {
        return sDeepLinkNavigationObject;
    }

    public static final void setMDeepLinkNavigationObject(IntentHandler v) {
        sDeepLinkNavigationObject = v;
    }

    public static final class Helper {

        public Helper() {
        }

        /**
         * The lock is held only while storing, and readers do not take it, so visibility comes
         * from the volatile field.
         */
        public final synchronized void attach(IntentHandler navigator) {
            setMDeepLinkNavigationObject(navigator);
        }

        /**
         * 处理深度链接
         */
        public final void openDeepLink(String deepLinkValue, Context activity, String traceId) {
            IntentHandler navigator = getMDeepLinkNavigationObject();
            if (navigator == null) {
                // This Kotlin intrinsic always throws, naming the field, so the following throw
                // null never runs and only ends the branch.
                Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
                throw null;
            }
            sanitizeLink(deepLinkValue);
            IntentHandler.Defaults.openUrl(navigator, activity, deepLinkValue, -1, traceId, false, 16, null);
        }

        public final String sanitizeLink(String deepLinkValue) {
            // the check has no effect; the link is returned unchanged
            if (!StringsKt.isBlank(deepLinkValue) && StringsKt.startsWith(deepLinkValue, "com.example.app", false)) {
            }
            return deepLinkValue;
        }

        /**
         * Ignores the marker and delegates to the no-arg constructor; the static helper field is
         * built through it with null.
         */
        public Helper(DefaultConstructorMarker marker) {
            this();
        }
    }


}
