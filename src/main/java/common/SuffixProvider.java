package common;

import app.sdk.core.util.ProcessNames;

/**
 * The suffix of this process's name (the part after ':', as in "com.ai.app:push"); empty in the
 * app's main process. Keys that differ per process append it.
 */
public final class SuffixProvider {
    public static final Companion Companion = new Companion();

    public static String getSuffix() {
        String name = ProcessNames.getProcessName();
        int colon = name == null ? -1 : name.indexOf(':');
        return colon < 0 ? "" : name.substring(colon + 1);
    }

    public static final class Companion {
        public String getSuffix() {
            return SuffixProvider.getSuffix();
        }
    }
}
