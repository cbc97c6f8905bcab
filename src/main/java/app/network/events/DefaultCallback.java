package app.network.events;

import app.sdk.core.util.FileUtils;

/**
 * Singleton implementation of {@link FileUtils.FileCallback}.
 *
 * <p>It is registered via {@link FileUtils#registerCallback(FileUtils.FileCallback)}
 * during startup and overrides no callback methods.
 */
public final class DefaultCallback implements FileUtils.FileCallback {

    /**
     * Singleton instance of {@link DefaultCallback}.
     */
    public static final DefaultCallback INSTANCE = new DefaultCallback();
}
