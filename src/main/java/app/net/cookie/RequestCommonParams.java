package app.net.cookie;

import java.io.Closeable;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.sdk.core.util.IoUtils;

/**
 * The account SDK's common request settings: the login types it was set up with (none until its
 * set-up adds them), and quiet closing of its cursors and streams.
 */
public final class RequestCommonParams {
    public static final Set<Integer> loginTypes = new CopyOnWriteArraySet<>();

    public static boolean containsCode(int loginType) {
        return loginTypes.contains(loginType);
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
