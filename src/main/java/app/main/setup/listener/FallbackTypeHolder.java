/*
 * Provides one shared share-result listener, reached through INSTANCE. The private constructor
 * prevents other instances, and the class adds no members of its own.
 */
package app.main.setup.listener;

import sdk.share.event.listener.ShareResultListener;

public final class FallbackTypeHolder implements ShareResultListener {
    public static final FallbackTypeHolder INSTANCE = new FallbackTypeHolder();

    private FallbackTypeHolder() {
    }
}
