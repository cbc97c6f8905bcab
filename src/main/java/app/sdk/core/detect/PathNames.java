package app.sdk.core.detect;

/**
 * Hidden names of the hook check, kept as bytes (NibbleDecoder reads them): the hook framework's class and
 * the marker its frames carry. The code hides them; they stay hidden.
 */
public final class PathNames {
    public static final byte[] CLASS_NAME = new byte[0];
    public static final byte[] HOOK_MARKER = new byte[0];
}
